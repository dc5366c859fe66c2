/*
 * Forwards order-listing requests: onCreate logs a GETORDERS event and hands the data URI of a
 * VIEW intent to GetOrdersService. It then finishes at once, with the window hidden in onStart.
 */
package com.brinono.lio.uriappclient.activities

import android.content.Intent
import android.os.Build
import android.os.Bundle
import cielo.sdk.monitoring.Category
import com.brinono.lio.uriappclient.services.GetOrdersService

class GetOrdersActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        eventTracker.trackEvent(Category.GETORDERS, "List Orders Starting...")

        // A missing or different action skips the service start; finish still runs.
        if (Intent.ACTION_VIEW == intent.action) {
            val getOrdersIntent = Intent(this, GetOrdersService::class.java)
            getOrdersIntent.data = intent.data

            // Chooses startForegroundService from Android O (API 26) on, and startService below
            // it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(getOrdersIntent)
            } else {
                startService(getOrdersIntent)
            }
        }

        finish()
    }

    override fun onStart() {
        super.onStart()
        setVisible(false)
    }
}
