/*
 * Handles the reply to one print request, mapping its result string to a single listener callback
 * and then unregistering itself.
 */
package cielo.sdk.printer.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import cielo.sdk.printer.PrinterServiceListener
import cielo.sdk.printer.network.model.PrinterIntentDataResponse

class PrinterServiceReceiver(private val id: String,
                             private val printerServiceListener: PrinterServiceListener)
    : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {

        // A broadcast with another action triggers no callback but still reaches the unregister
        // call below.
        if (intent?.action == id) {

            // Missing extras default to empty strings, so a reply without a result becomes onError
            // with an empty message.
            val printerIntentDataResponse = PrinterIntentDataResponse(
                printerClientOperationResult = intent.getStringExtra("printerClientOperationResult") ?: "",
                errorDetails = intent.getStringExtra("errorDetails") ?: ""
            )

            when (printerIntentDataResponse.printerClientOperationResult) {
                "Success" -> {
                    printerServiceListener.onPrintSuccess()
                }
                "WithoutPaper" -> {
                    printerServiceListener.onWithoutPaper()
                }
                else -> {
                    // Any result other than "Success" or "WithoutPaper" is reported as an error
                    // carrying errorDetails as its message.
                    printerServiceListener.onError(Throwable(printerIntentDataResponse.errorDetails))
                }
            }
        }

        // Unregistering after the first delivered broadcast limits each request to at most one
        // callback; a null context skips this step.
        context?.unregisterReceiver(this)
    }
}
