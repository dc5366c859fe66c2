/*
 * Checks the app's start-up wiring and some of its screens without calling Host.setUp. The first
 * test waits for Datadog to be initialized by the application. It then sends an event through the
 * event tracker and waits for a log line that holds the event as JSON. The other tests cover crash
 * report info failing without a Firebase project, the main and test result screens staying open,
 * and the checkout activity finishing for an action other than its own.
 */
package com.brinono.lio.uriappclient

import android.content.Intent
import android.widget.ProgressBar
import android.widget.RelativeLayout
import cielo.orders.domain.Settings
import cielo.sdk.monitoring.Category
import cielo.sdk.monitoring.JalvaRoEventTracker
import com.brinono.lio.uriappclient.activities.CheckoutActivity
import com.brinono.lio.uriappclient.activities.MainActivity
import com.brinono.lio.uriappclient.activities.TestResultActivity
import com.brinono.lio.uriappclient.infrastructure.setCrashReportsUserInfo
import com.datadog.android.Datadog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import support.Host

@RunWith(RobolectricTestRunner::class)
class MonitoringAndScreensTest {

    @Test
    fun appStartSetsUpEventTrackingAndEventsReachTheLogger() {
        assertTrue(Host.app is UriAppApplication)
        // Polls, because initialization may complete after the application has started.
        Host.runUntil { Datadog.isInitialized() }
        JalvaRoEventTracker().trackEvent(Category.PRINTER, "test event", "details here")
        Host.runUntil { ShadowLog.getLogs().any { it.msg.contains("test event") } }
        val logged = ShadowLog.getLogs().first { it.msg.contains("test event") }.msg
        // The logged message holds the category and details as JSON fields.
        assertTrue(logged.contains("\"category\":\"PRINTER\"") && logged.contains("\"details\":\"details here\""))
    }

    @Test
    fun crashReportInfoFailsQuietlyWithoutAFirebaseProject() {
        val result = setCrashReportsUserInfo(Settings("123", "45"))
        // setCrashReportsUserInfo returns a Result rather than throwing; without a default
        // Firebase app, that Result holds the error.
        assertTrue(result.exceptionOrNull()!!.message!!.startsWith("Default FirebaseApp is not initialized"))
    }

    @Test
    fun mainScreenShowsItsProgressBarAndTestResultOpens() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val layout = main.findViewById<RelativeLayout>(R.id.mainLayout)!!
        // The main layout's first child is a progress bar.
        assertTrue(layout.getChildAt(0) is ProgressBar)
        assertFalse(main.isFinishing)
        assertFalse(Robolectric.buildActivity(TestResultActivity::class.java).setup().get().isFinishing)
    }

    @Test
    fun invisibleActivitiesFinishAndStartNothingForOtherActions() {
        // Started with ACTION_MAIN, CheckoutActivity finishes during setup and starts no service.
        val checkout = Robolectric.buildActivity(CheckoutActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        assertTrue(checkout.isFinishing)
        assertNull(shadowOf(Host.app).nextStartedService)
    }
}
