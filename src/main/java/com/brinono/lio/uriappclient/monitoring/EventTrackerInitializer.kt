/*
 * Starts event-tracker setup on a background coroutine so the caller returns at once. Within that
 * coroutine, setup runs first, and then the tracker is tagged with the merchant code, logic number
 * and the terminal's serial number, manufacturer and model.
 */
package com.brinono.lio.uriappclient.monitoring

import android.content.Context
import cielo.smart.eventtracker.setEventTrackerUserInfo
import cielo.smart.eventtracker.setupEventTracker
import com.brinono.lio.uriappclient.BuildConfig
import com.brinono.lio.uriappclient.infrastructure.AppComponents
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object EventTrackerInitializer {

    private val scope = CoroutineScope(AppComponents.provideDefaultDispatcher())

    fun initializeEventTracker(context: Context) {

        scope.launch {

            setupEventTracker(
                context,
                BuildConfig.DD_CLIENT_TOKEN,
                BuildConfig.DD_SERVICE,
                true
            )

            // Settings and hardware info are read inside the coroutine, off the calling thread,
            // only after setupEventTracker has returned.
            val infoManager = AppComponents.provideInfoManager()
            val settings = infoManager.getSettings(context)
            val terminalHardwareInfo = AppComponents.provideTerminalHardwareInfo(context)

            setEventTrackerUserInfo(
                settings.merchantCode,
                settings.logicNumber,
                terminalHardwareInfo.retrieveSerialNumber(),
                terminalHardwareInfo.retrieveManufacturer(),
                terminalHardwareInfo.retrieveModel()
            )
        }
    }
}
