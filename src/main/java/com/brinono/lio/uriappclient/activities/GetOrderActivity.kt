/*
 * Forwards single-order lookups: onCreate logs a GETORDERS event and passes the data URI of a VIEW
 * intent to GetOrderService. It then finishes right away, and onStart keeps the window hidden.
 */
package com.brinono.lio.uriappclient.activities

import android.content.Intent
import android.os.Build
import android.os.Bundle
import cielo.sdk.monitoring.Category
import com.brinono.lio.uriappclient.services.GetOrderService

class GetOrderActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        eventTracker.trackEvent(Category.GETORDERS, "Get Order Starting...")

        // Only a VIEW intent starts the service; any other action just finishes.
        if (Intent.ACTION_VIEW == intent.action) {
            val getOrderIntent = Intent(this, GetOrderService::class.java)
            getOrderIntent.data = intent.data

            // API 26 and later need startForegroundService; earlier releases use startService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(getOrderIntent)
            } else {
                startService(getOrderIntent)
            }
        }

        finish()
    }

    override fun onStart() {
        super.onStart()
        setVisible(false)
    }
}
