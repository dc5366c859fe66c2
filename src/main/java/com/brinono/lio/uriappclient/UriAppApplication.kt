/*
 * Initializes the event tracker in Application.onCreate, before any activity or service is
 * created.
 */
package com.brinono.lio.uriappclient

import android.app.Application
import com.brinono.lio.uriappclient.monitoring.EventTrackerInitializer

class UriAppApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        EventTrackerInitializer.initializeEventTracker(this)
    }
}
