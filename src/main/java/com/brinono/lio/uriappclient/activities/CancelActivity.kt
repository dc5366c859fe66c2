/*
 * Acts as an invisible pass-through for cancel requests. It logs a tracking event, forwards the
 * data URI of a VIEW intent unchanged to CancelService, and finishes at once whatever the incoming
 * action was.
 */
package com.brinono.lio.uriappclient.activities

import android.content.Intent
import android.os.Build
import android.os.Bundle
import cielo.sdk.monitoring.Category
import com.brinono.lio.uriappclient.services.CancelService

class CancelActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        eventTracker.trackEvent(Category.CANCEL, "Cancel Order Starting...")

        if (Intent.ACTION_VIEW == intent.action) {
            val cancelOrderIntent = Intent(this, CancelService::class.java)
            cancelOrderIntent.data = intent.data

            // startForegroundService exists only from Android O (API 26), so older versions fall
            // back to startService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(cancelOrderIntent)
            } else {
                startService(cancelOrderIntent)
            }
        }

        finish()
    }

    override fun onStart() {
        super.onStart()
        setVisible(false)
    }
}
