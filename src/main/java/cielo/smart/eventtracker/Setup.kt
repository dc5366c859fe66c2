package cielo.smart.eventtracker

import android.content.Context
import android.util.Log
import com.datadog.android.Datadog
import com.datadog.android.core.configuration.Configuration
import com.datadog.android.log.Logs
import com.datadog.android.log.LogsConfiguration
import com.datadog.android.privacy.TrackingConsent
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Starts false, and no code here sets it back to false after setup.
 */
internal val setupComplete = MutableStateFlow(false)

/**
 * Initializes the SDK with the given clientToken, service, and environment.
 *
 * @param context The context whose application context is used.
 * @param clientToken The unique client token for Datadog authentication.
 * @param service The service name used in Datadog.
 * @param production Whether the environment is production or not.
 *
 * @return Unit
 */
suspend fun setupEventTracker(
    context: Context,
    clientToken: String,
    service: String,
    production: Boolean,
) {
    with(context) {
        val config = Configuration.Builder(
            clientToken = clientToken,
            env = if (production) "prod" else "sbox", // name of the app environment
            service = service, // name of the service within the application
        ).build()
        val appContext = applicationContext
        Datadog.initialize(appContext, config, TrackingConsent.GRANTED)
        Datadog.setVerbosity(Log.INFO)

        val loggerConfig = LogsConfiguration.Builder().build()
        // Logs are enabled before waiting events are released, so the lazily built logger is
        // created only after this step.
        Logs.enable(loggerConfig)

        // If initialization fails, setupComplete stays false and tracked events keep waiting.
        if (Datadog.isInitialized()) {
            setupComplete.emit(true)
        }
    }
}

fun setEventTrackerUserInfo(
    merchantCode: String?,
    terminalNumber: String?,
    serialNumber: String,
    manufacturer: String,
    model: String,
    extraInfo: Map<String, String> = emptyMap(),
) {
    // With a merchant code, the id is "<merchantCode>-<terminalNumber>", so "123" and "45" give
    // "123-45", and a null terminal gives "123-null". Otherwise the serial number is the id. Keys
    // in extraInfo replace the built-in keys with the same name.
    Datadog.setUserInfo(
        id = merchantCode?.let { "$it-$terminalNumber" } ?: serialNumber,
        name = null,
        email = null,
        extraInfo = mapOf(
            "merchantId" to merchantCode,
            "terminalNumber" to terminalNumber,
            "serialNumber" to serialNumber,
            "manufacturer" to manufacturer,
            "model" to model,
        ) + extraInfo,
    )
}
