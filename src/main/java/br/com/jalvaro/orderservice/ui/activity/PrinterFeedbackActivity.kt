/*
 * Shows a screen where the user reports how a print ended, then sends that result back through
 * sendCallback and closes. Each of three buttons maps to a PrintResult, and the two failure
 * buttons also pass a Throwable. If the don't-ask-again box is checked, the result is first stored
 * in Config. All of this runs on one background thread.
 */
package br.com.jalvaro.orderservice.ui.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import br.com.jalvaro.orderservice.databinding.ActivityPrinterFeedbackBinding
import br.com.jalvaro.orderservice.util.printer.Config
import br.com.jalvaro.orderservice.util.printer.PrintResult
import br.com.jalvaro.orderservice.util.printer.extractPrinterData
import br.com.jalvaro.orderservice.util.printer.sendCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import java.util.concurrent.Executors

class PrinterFeedbackActivity : AppCompatActivity() {

    private lateinit var printerFeedbackBinding: ActivityPrinterFeedbackBinding
    private lateinit var config: Config
    /**
     * One thread backs the scope, so callbacks from several taps run one at a time, in the order
     * they were launched.
     */
    private val singleThreadDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    private val singleThreadScope = CoroutineScope(singleThreadDispatcher)

    override fun onCreate(savedInstanceState: Bundle?) {
        config = Config(this)
        super.onCreate(savedInstanceState)
        printerFeedbackBinding = ActivityPrinterFeedbackBinding.inflate(layoutInflater)
        setContentView(printerFeedbackBinding.root)

        printerFeedbackBinding.buttonSuccess.setOnClickListener {
            sendCallbackFromActivity(PrintResult.PRINTING_DONE)
        }

        printerFeedbackBinding.buttonError.setOnClickListener {
            sendCallbackFromActivity(PrintResult.PRINTING_ERROR, Throwable("PRINT ERROR"))
        }

        printerFeedbackBinding.buttonWithoutPaper.setOnClickListener {
            sendCallbackFromActivity(PrintResult.WITHOUT_PAPER, Throwable("WITHOUT PAPER"))
        }

        // INVISIBLE rather than GONE keeps the info block's space in the layout while the box is
        // unchecked.
        printerFeedbackBinding.cbDontAskAgain.setOnCheckedChangeListener { buttonView, isChecked ->
            printerFeedbackBinding.clPrinterInfo.visibility = if (isChecked) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * Stores the result only when the box is checked; otherwise any earlier stored choice is left
     * unchanged.
     */
    private fun saveTheLastChoice(value: PrintResult) {
        if (printerFeedbackBinding.cbDontAskAgain.isChecked) {
            config.optionResponsePrinting = value
        }
    }

    private fun sendCallbackFromActivity(result: PrintResult, errorDetails: Throwable? = null) {
        singleThreadScope.launch {
            saveTheLastChoice(result)
            intent.extractPrinterData { request ->
                val action = intent.getStringExtra("action").orEmpty()
                applicationContext.sendCallback(action, request, result.value, errorDetails) {
                    finish()
                }
            }
        }
        // Runs right after launch without waiting for the coroutine, so the activities are
        // finished while the callback may still be in progress.
        finishAffinity()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The callback already launched still runs; then the thread ends.
        singleThreadDispatcher.close()
    }
}
