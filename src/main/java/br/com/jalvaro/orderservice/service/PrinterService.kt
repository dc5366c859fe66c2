/*
 * Runs print requests delivered by intent on one background thread and answers each with a result
 * chosen from Config. start builds a fresh Config, then, when the intent carries a non-blank
 * action, launches a job that pulls the request out of the intent, passes it to executeRequest and
 * finally calls scheduleStop. executeRequest shows the foreground notification and a toast. It
 * then either sends a success, error or no-paper callback that ends with stopSelf, or opens
 * PrinterFeedbackActivity with the request copied into extras.
 */
package br.com.jalvaro.orderservice.service

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast

import br.com.jalvaro.orderservice.data.PrinterIntentDataRequest
import br.com.jalvaro.orderservice.ui.activity.PrinterFeedbackActivity
import br.com.jalvaro.orderservice.util.printer.Config
import br.com.jalvaro.orderservice.util.printer.NOTIFICATION_PRINTER_TITLE
import br.com.jalvaro.orderservice.util.printer.PRINTER_FINISH
import br.com.jalvaro.orderservice.util.printer.PRINTER_SERVICE_NOTIFICATION_ID
import br.com.jalvaro.orderservice.util.printer.PRINT_ON_ERROR
import br.com.jalvaro.orderservice.util.printer.PRINT_ON_SUCCESS
import br.com.jalvaro.orderservice.util.printer.PRINT_ON_WITHOUT_PAPER
import br.com.jalvaro.orderservice.util.printer.PrintResult
import br.com.jalvaro.orderservice.util.printer.extractPrinterData
import br.com.jalvaro.orderservice.util.printer.sendCallback

import java.util.concurrent.Executors

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch

class PrinterService : BaseService() {

    /**
     * Set at the top of every start call; executeRequest reads it, so executeRequest must not run
     * before start has run once.
     */
    private lateinit var config: Config
    override val notificationId: Int = PRINTER_SERVICE_NOTIFICATION_ID

    override val notificationTitle: String = NOTIFICATION_PRINTER_TITLE
    /**
     * Lazy so the service is used as a Context only after the system has attached it; the intent
     * addresses this same service class with the PRINTER_FINISH action.
     */
    override val stopIntent: Intent by lazy { Intent(this, this::class.java).setAction(PRINTER_FINISH) }

    /**
     * One thread means jobs launched by successive start calls run one after another in arrival
     * order, never in parallel.
     */
    private val singleThreadDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    private val singleThreadScope = CoroutineScope(singleThreadDispatcher)

    override fun start(intent: Intent): Int {
        config = Config(this)
        // A null or blank action launches nothing, though the Config is still rebuilt and
        // START_NOT_STICKY is still returned.
        intent.action?.takeIf { it.isNotBlank() }?.let { receivedAction ->
            singleThreadScope.launch {
                intent.extractPrinterData { request ->
                    executeRequest(request, receivedAction)
                }
                // Reached once extractPrinterData returns, whether or not it invoked the lambda,
                // so a stop is scheduled either way.
                scheduleStop()
            }
        }
        return START_NOT_STICKY
    }

    fun executeRequest(request: PrinterIntentDataRequest, receivedAction: String) {
        openForegroundNotification()
        Log.d("BaseService", " Action: $receivedAction e PrinterIntentDataRequest: $request")

        // Toasts need a Looper, which the executor thread lacks, so the toast is posted to the
        // main thread while the rest continues on the worker.
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(this, "PrinterService - Action: $receivedAction recebido!", Toast.LENGTH_LONG).show()
        }
        // Example: a config value of WITHOUT_PAPER sends PRINT_ON_WITHOUT_PAPER with a Throwable;
        // any value outside the three listed hands the request to the feedback activity instead,
        // and no callback is sent from here.
        when (config.optionResponsePrinting) {
            PrintResult.PRINTING_DONE -> sendCallbackFromService(receivedAction, request, PRINT_ON_SUCCESS)
            PrintResult.PRINTING_ERROR -> sendCallbackFromService(receivedAction, request, PRINT_ON_ERROR, Throwable("PRINT ERROR"))
            PrintResult.WITHOUT_PAPER -> sendCallbackFromService(receivedAction, request, PRINT_ON_WITHOUT_PAPER, Throwable("WITHOUT PAPER"))
            else -> callPrinterFeedbackActivity(receivedAction, request)
        }
    }

    private fun callPrinterFeedbackActivity(action: String, printerIntentDataRequest: PrinterIntentDataRequest) {
        Intent(this, PrinterFeedbackActivity::class.java).apply {
            putExtrasInIntent(this, action, printerIntentDataRequest)
            // Required because a Service is not an Activity context; without this flag
            // startActivity throws.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(this)
        }
    }

    private fun sendCallbackFromService(receivedAction: String, request: PrinterIntentDataRequest, value: String, error: Throwable? = null) {
        // stopSelf is passed as the lambda that sendCallback receives, so when the stop happens is
        // left to sendCallback; the callback goes out through the application context.
        applicationContext.sendCallback(receivedAction, request, value, error) { stopSelf() }
    }

    /**
     * Keys are plain strings, so whatever reads these extras must use the same spellings; the
     * action plus eleven request fields are copied.
     */
    private fun putExtrasInIntent(printerIntent: Intent, action: String, printerIntentDataRequest: PrinterIntentDataRequest) {
        printerIntent.putExtra("action", action)
        printerIntent.putExtra("callbackId", printerIntentDataRequest.callbackId)
        printerIntent.putExtra("text", printerIntentDataRequest.text)
        printerIntent.putExtra("styleMapString", printerIntentDataRequest.styleMapString)
        printerIntent.putExtra("stringArray", printerIntentDataRequest.stringArray)
        printerIntent.putExtra("styleListString", printerIntentDataRequest.styleListString)
        printerIntent.putExtra("imageBitmapPath", printerIntentDataRequest.imageBitmapPath)
        printerIntent.putExtra("align", printerIntentDataRequest.align)
        printerIntent.putExtra("width", printerIntentDataRequest.width)
        printerIntent.putExtra("height", printerIntentDataRequest.height)
        printerIntent.putExtra("showContent", printerIntentDataRequest.showContent)
        printerIntent.putExtra("size", printerIntentDataRequest.size)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Work already handed to the thread still runs; then the thread ends.
        singleThreadDispatcher.close()
    }
}
