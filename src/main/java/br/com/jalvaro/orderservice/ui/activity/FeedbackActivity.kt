/*
 * Lets the user choose the outcome of an operation and returns it to the calling activity. Each
 * button puts its constant in the type extra, sets RESULT_OK and finishes. Back presses are
 * swallowed, so the screen closes only through one of the three buttons.
 */
package br.com.jalvaro.orderservice.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import br.com.jalvaro.orderservice.databinding.ActivityFeedbackBinding

class FeedbackActivity : AppCompatActivity() {
    private lateinit var binding: ActivityFeedbackBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.buttonSuccess.setOnClickListener { sendResult(SUCCESS) }
        binding.buttonCancel.setOnClickListener { sendResult(CANCELED) }
        binding.buttonError.setOnClickListener { sendResult(ERROR) }

        onBackPressedDispatcher.addCallback(this) {
            // Nothing to do
        }
    }

    private fun sendResult(type: Int) {
        Intent().apply {
            putExtra("type", type)
            setResult(RESULT_OK, this)
        }
        finish()
    }

    companion object {
        /**
         * Distinct values that the caller reads back from the type extra to choose its branch.
         */
        const val SUCCESS = 1_000
        const val CANCELED = 2_000
        const val ERROR = 3_000
    }
}
