package cielo.sdk.mifare

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import cielo.sdk.monitoring.Category
import cielo.sdk.monitoring.EventTracker
import cielo.sdk.monitoring.defaultEventTracker
import java.util.UUID

/**
 * Every request intent is limited to this package, so only that app's service receives it.
 */
private const val PACKAGE_CIELO_LIO = "cielo.lio.cashless"
private const val MIFARE_DETECT = "cielo.lio.cashless.mifare.DETECT"
private const val MIFARE_AUTHENTICATE = "cielo.lio.cashless.mifare.AUTHENTICATE"
private const val MIFARE_READ = "cielo.lio.cashless.mifare.READ"
private const val MIFARE_WRITE = "cielo.lio.cashless.mifare.WRITE"
private const val MIFARE_INCREMENT = "cielo.lio.cashless.mifare.INCREMENT"
private const val MIFARE_DECREMENT = "cielo.lio.cashless.mifare.DECREMENT"
private const val MIFARE_DEACTIVATE = "cielo.lio.cashless.mifare.DEACTIVATE"
private const val MIFARE_BACKUP = "cielo.lio.cashless.mifare.BACKUP"
private const val MIFARE_RESTORE = "cielo.lio.cashless.mifare.RESTORE"

/**
 * The Mifare class is the main class used to Mifare operations via the SDK.
 *
 * To use it, create a new instance of the class.
 *
 * ```kotlin
 * val instance = Mifare(context)
 * ```
 *
 * @property context        Application's Context.
 * @property eventTracker   Tracker where SDK events will be logged.
 */
class Mifare @JvmOverloads constructor(
        private val context: Context,
        private val eventTracker: EventTracker = defaultEventTracker()
) {

    /**
     * Detect the mifare card.
     *
     * @param callback Callback that will receive the detection result.
     */
    fun detect(callback: MifareCallback) {
        callService(MIFARE_DETECT, callback)
    }

    /**
     * Authenticate a block of plain card.
     *
     * @param request  Request with the block authentication data.
     * @param callback Callback that will receive an empty array of bytes.
     */
    fun authenticate(request: MifareRequest, callback: MifareCallback) {
        // Only sector, key and keyType are sent; no block index goes with authentication.
        callService(MIFARE_AUTHENTICATE, callback) {
            putExtra("sector", request.sector)
            putExtra("key", request.key)
            putExtra("keyType", request.keyType)
        }
    }

    /**
     * Read data from block of plain card.
     *
     * @param request  Request with data necessary to read fron mifare card.
     * @param callback Callback that will receive an array with data read from mifare card.
     */
    fun readData(request: MifareRequest, callback: MifareCallback) {
        callService(MIFARE_READ, callback) {
            putExtra("sector", request.sector)
            putExtra("block", request.block)
        }
    }

    /**
     * Write data to block of plain card.
     *
     * @param request  Request with data necessary to write to mifare card.
     * @param callback Callback that will receive an empty array of bytes.
     */
    fun writeData(request: MifareRequest, callback: MifareCallback) {
        callService(MIFARE_WRITE, callback) {
            putExtra("sector", request.sector)
            putExtra("block", request.block)
            putExtra("data", request.data)
        }
    }

    /**
     * Increment value to block of plain card.
     *
     * @param request  Request with data necessary to increment value for mifare card.
     * @param callback Callback that will receive an empty array of bytes.
     */
    fun increment(request: MifareRequest, callback: MifareCallback) {
        callService(MIFARE_INCREMENT, callback) {
            putExtra("sector", request.sector)
            putExtra("block", request.block)
            putExtra("value", request.value)
        }
    }

    /**
     * Decrement value to block of plain card.
     *
     * @param request  Request with data necessary to decrement value for mifare card.
     * @param callback Callback that will receive an empty array of bytes.
     */
    fun decrement(request: MifareRequest, callback: MifareCallback) {
        callService(MIFARE_DECREMENT, callback) {
            putExtra("sector", request.sector)
            putExtra("block", request.block)
            putExtra("value", request.value)
        }
    }

    /**
     * Deactivate mifare card.
     *
     * @param callback Callback that will receive success or error message of deactivate.
     */
    fun deactivate(callback: MifareCallback) {
        callService(MIFARE_DEACTIVATE, callback)
    }

    /**
     * Backup value from a block to the destination block.
     *
     * @param request  Request with data necessary to backup value from mifare card.
     * @param callback Callback that will receive an empty array of bytes.
     */
    fun backup(request: MifareRequest, callback: MifareCallback) {
        callService(MIFARE_BACKUP, callback) {
            putExtra("sector", request.sector)
            putExtra("block", request.block)
            putExtra("destinationBlock", request.destinationBlock)
        }
    }

    /**
     * Restore value from a block to the destination block.
     *
     * @param request  Request with data necessary to restore value to mifare card.
     * @param callback Callback that will receive an empty array of bytes.
     */
    fun restore(request: MifareRequest, callback: MifareCallback) {
        callService(MIFARE_RESTORE, callback) {
            putExtra("sector", request.sector)
            putExtra("block", request.block)
            putExtra("destinationBlock", request.destinationBlock)
        }
    }

    /**
     * Each call registers a one-shot receiver on a fresh action and then starts the service. The
     * service is told where to reply through the cb* extras.
     */
    private fun callService(action: String, callback: MifareCallback, intentConfig: Intent.() -> Unit = {}) {
        // A random action per call keeps concurrent operations from receiving each other's
        // replies.
        val callbackIntent = UUID.randomUUID().toString()
        // The receiver is registered before the service starts, so an early reply is not missed.
        // The tracking wrapper logs the result before the caller's callback sees it.
        context.registerReceiver(MifareReceiver(callbackIntent, MifareTrackingCallback(callback, eventTracker)), IntentFilter(callbackIntent))

        val intent = Intent(action)
                .setPackage(PACKAGE_CIELO_LIO)
                .putExtra("cbType", 'B')
                .putExtra("cbPackage", context.packageName)
                .putExtra("cbAction", callbackIntent)
                .apply { intentConfig(this) }

        // The logged URI includes every extra set on the intent.
        eventTracker.trackEvent(Category.MIFARE, "Chamando serviço", intent.toUri(0))

        // From API 26, startForegroundService is used because startService is restricted for
        // background callers. The target service must then call startForeground promptly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent)
        } else {
            context.startService(intent)
        }

        // This only records that the start request was sent; the result arrives later through the
        // receiver.
        eventTracker.trackEvent(Category.MIFARE, "Serviço chamado")
    }

}
