/*
 * Forwards terminal-info requests: onCreate logs an ORDER event and hands the data URI of a VIEW
 * intent to TerminalInfoService. It then finishes immediately, with the window hidden in onStart.
 */
package com.brinono.lio.uriappclient.activities

import android.content.Intent
import android.os.Build
import android.os.Bundle
import cielo.sdk.monitoring.Category
import com.brinono.lio.uriappclient.services.TerminalInfoService

class TerminalInfoActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        eventTracker.trackEvent(Category.ORDER, "Get Terminal Info Starting...")
        // Without a VIEW action no service starts; finish still runs.
        if (Intent.ACTION_VIEW == intent.action) {
            val terminalInfo = Intent(this, TerminalInfoService::class.java)
            terminalInfo.data = intent.data
            // API 26 and later use startForegroundService; lower versions use startService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(terminalInfo)
            } else {
                startService(terminalInfo)
            }
        }
        finish()
    }

    override fun onStart() {
        super.onStart()
        setVisible(false)
    }
}
