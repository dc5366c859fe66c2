package cielo.sdk.utils

import android.content.Context
import android.content.Intent
import android.os.Build

/**
 * Sends the SDK's intents to the package that serves the terminal's order service.
 */
class SendIntentHandler(private val context: Context) {

    /**
     * The installed package whose service handles cielo.launcher.REMOTE_ORDER, or null when none does.
     */
    fun getServicePackageName(): String? =
        context.packageManager.queryIntentServices(Intent("cielo.launcher.REMOTE_ORDER"), 0)
            .firstOrNull()?.serviceInfo?.packageName

    /**
     * Starts the activity of that package that handles the intent, or else its service.
     */
    fun callActivityOrService(intent: Intent) {
        intent.setPackage(getServicePackageName())
        if (context.packageManager.queryIntentActivities(intent, 0).isNotEmpty()) {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } else {
            startService(intent)
        }
    }

    fun callService(intent: Intent) {
        startService(intent.setPackage(getServicePackageName()))
    }

    private fun startService(intent: Intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent)
        } else {
            context.startService(intent)
        }
    }
}
