/*
 * Handles the single reply to a Mifare service call, turning the broadcast's result, detail and
 * data extras into a MifareResponse for the callback.
 */
package cielo.sdk.mifare

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class MifareReceiver(private val id: String,
                     private val callback: MifareCallback
) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        intent?.takeIf { it.action == id }?.let {
            callback.onComplete(MifareResponse(
                    result = it.getStringExtra("result").orEmpty(),
                    detail = it.getStringExtra("detail").orEmpty(),
                    data = it.getByteArrayExtra("data")
            ))
        }

        // Runs whether or not the action matched, so the receiver stops after its first broadcast.
        context?.unregisterReceiver(this)
    }
}
