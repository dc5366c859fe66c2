package cielo.sdk.info

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import cielo.orders.domain.DeviceModel
import cielo.orders.domain.Settings
import cielo.sdk.utils.SingleLineQueryProvider
import com.google.gson.Gson

/**
 * Provider row whose MERCHANT_DATA column holds the Settings JSON.
 */
internal const val URI_MERCHANT_INFO = "content://cielo.merchant.consult.provider/merchantInfo"
internal const val COLUMN_MERCHANT_DATA = "MERCHANT_DATA"

/**
 * The InfoManager class gives access to information about the device and its settings.
 *
 * To use it, create a new instance of the class.
 *
 * ```kotlin
 * val instance = InfoManager()
 * ```
 *
 */
class InfoManager {

    /**
     * Get Cielo LIO Settings.
     *
     * @param context   Context used to query the merchant info provider.
     *
     * @return          [Settings] read from the merchant info, or default [Settings] when none is available.
     */
    fun getSettings(context: Context): Settings {
        val resolver = context.contentResolver
        val query = SingleLineQueryProvider(resolver)
        // Only the MERCHANT_DATA column is read; a missing column or null value leaves settings
        // null.
        val result = query.retrieveData(URI_MERCHANT_INFO)
        val settings = result[COLUMN_MERCHANT_DATA]?.toString()

        // Missing or blank data returns default Settings instead of being passed to Gson.
        return if (!settings.isNullOrBlank()) {
            // Gson returns null for the JSON literal null, so the fallback keeps the result
            // non-null.
            Gson().fromJson(settings, Settings::class.java) ?: Settings()
        } else {
            Settings()
        }
    }

    /**
     * Get the [DeviceModel] of the device.
     *
     * @return [DeviceModel] of the device.
     */
    fun getDeviceModel(): DeviceModel = DeviceModel.LIO_V3

    /**
     * Get the battery level of the device.
     *
     * @param context   Context used to read the battery status.
     *
     * @return Battery level as level divided by scale, or 1 when the status is unavailable.
     */
    fun getBatteryLevel(context: Context): Float = with(context) {
        val intentFilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        // A null receiver only reads the sticky battery broadcast and registers nothing.
        val batteryStatus: Intent? = registerReceiver(null, intentFilter)

        val level = batteryStatus?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        val scale = batteryStatus?.getIntExtra(BatteryManager.EXTRA_SCALE, -1)

        // Level 45 at scale 100 gives 0.45. A missing status returns 1, and missing extras give -1
        // / -1, which is also 1.
        return@with if (scale != null && level != null) level.toFloat() / scale else 1f
    }
}
