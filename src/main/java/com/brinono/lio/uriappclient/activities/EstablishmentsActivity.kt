/*
 * Forwards establishment requests: onCreate logs an ORDER event, hands the data URI of a VIEW
 * intent to EstablishmentsService, and finishes immediately. onStart hides the window.
 */
package com.brinono.lio.uriappclient.activities

import android.content.Intent
import android.os.Build
import android.os.Bundle
import cielo.sdk.monitoring.Category
import com.brinono.lio.uriappclient.services.EstablishmentsService

class EstablishmentsActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        eventTracker.trackEvent(Category.ORDER, "Get Establishments Starting...")
        // Non-VIEW intents are ignored, but the activity still finishes.
        if (Intent.ACTION_VIEW == intent.action) {
            val getEstablishments = Intent(this, EstablishmentsService::class.java)
            getEstablishments.data = intent.data
            // startForegroundService is only available from API 26 (O).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(getEstablishments)
            } else {
                startService(getEstablishments)
            }
        }

        finish()
    }

    override fun onStart() {
        super.onStart()
        setVisible(false)
    }
}
