/*
 * Builds a terminal snapshot when started with a data URI that carries a callback URL. The
 * snapshot holds merchant code and logic number from the info manager's settings, the battery
 * level, and the model, serial and IMEI from the hardware repository. It is turned into JSON,
 * Base64-encoded and sent with sendTransactionResult. A missing URI or callback ends the request
 * quietly, and any exception while gathering data becomes an error response.
 */
package com.brinono.lio.uriappclient.services

import android.content.Intent
import android.util.Base64
import cielo.orders.domain.Settings
import cielo.sdk.monitoring.Category
import cielo.sdk.repository.local.TerminalHardwareInfoRepository
import com.brinono.lio.uriappclient.domain.TerminalInfo
import com.brinono.lio.uriappclient.infrastructure.AppComponents
import com.brinono.lio.uriappclient.infrastructure.URL_CALLBACK_KEY
import com.google.gson.Gson

class TerminalInfoService : BaseService() {

    /**
     * Lazy, so the repository is created on first use inside the try block of onServiceStart, and
     * a failure there is caught like the other lookups.
     */
    private val terminalInfo: TerminalHardwareInfoRepository by lazy {
        AppComponents.provideTerminalHardwareInfo(this)
    }

    override fun onServiceStart(intent: Intent) {
        // Without a data URI the service returns at once, before even the start event is tracked.
        val uriData = intent.data ?: return
        eventTracker.trackEvent(Category.ORDER, "$tag: Service start")

        try {
            // A missing callback URL leaves no place to reply to, so the request ends with only a
            // tracked event.
            urlCallback = uriData.getQueryParameter(URL_CALLBACK_KEY) ?: run {
                eventTracker.trackEvent(
                    Category.ORDER,
                    "Request with null callback url. Exiting"
                )
                return
            }

            // Settings are read before the info is built, so a failure here skips the other
            // lookups and goes straight to the error response.
            val settings: Settings = infoManager.getSettings(this)
            eventTracker.trackEvent(Category.ORDER, "Calling info manager to get terminal info")

            val encodedTerminalInfo = parseResponse(
                info = TerminalInfo(
                    merchantCode = settings.merchantCode,
                    logicNumber = settings.logicNumber,
                    batteryLevel = infoManager.getBatteryLevel(this),
                    deviceModel = terminalInfo.retrieveModel(),
                    serialNumber = terminalInfo.retrieveSerialNumber(),
                    imeiNumber = terminalInfo.retrieveImeiNumber()
                )
            )

            if (encodedTerminalInfo != null) {
                sendTransactionResult(encodedTerminalInfo)
            }
        } catch (ex: Exception) {
            eventTracker.trackEvent(
                Category.ORDER,
                "Invalid Params: ${ex.message}"
            )
            // Any exception from the settings, battery or hardware lookups ends up here, with its
            // message added to the error text.
            sendErrorResponse("Parâmetros inválidos: " + ex.message)
        }

    }

    private fun parseResponse(info: TerminalInfo?): String? {
        return info?.let {
            val json = Gson().toJson(it)
            Base64.encodeToString(json.toByteArray(Charsets.UTF_8), Base64.DEFAULT)
        }
    }
}
