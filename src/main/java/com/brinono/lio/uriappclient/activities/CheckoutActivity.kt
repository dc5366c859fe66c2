/*
 * Turns checkout request URIs into a CheckoutService start without showing UI. onCreate tracks two
 * events and starts the service only for VIEW intents, copying the data URI and the referrer host.
 * It then finishes whether or not a service was started.
 */
package com.brinono.lio.uriappclient.activities

import android.content.Intent
import android.os.Build
import android.os.Bundle
import cielo.sdk.monitoring.Category
import com.brinono.lio.uriappclient.services.CheckoutService

class CheckoutActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        eventTracker.trackEvent(Category.CHECKOUT, "uri app checkout request")

        callCheckoutService()

        finish()
    }

    private fun callCheckoutService() {
        eventTracker.trackEvent(Category.CHECKOUT, "Checkout Order starting...")

        if (Intent.ACTION_VIEW == intent.action) {
            val checkoutIntent = Intent(this, CheckoutService::class.java)
            checkoutIntent.data = intent.data
            // referrer can be null, and its host can be null too; in either case the
            // ORIGINAL_CALLER extra is stored as null.
            checkoutIntent.putExtra("ORIGINAL_CALLER", referrer?.host)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(checkoutIntent)
            } else {
                startService(checkoutIntent)
            }
        }
    }

    /**
     * setVisible(false) keeps the window hidden while the already-finishing activity goes through
     * its lifecycle.
     */
    override fun onStart() {
        super.onStart()
        setVisible(false)
    }

}
