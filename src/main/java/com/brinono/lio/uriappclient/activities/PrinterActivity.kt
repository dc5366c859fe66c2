/*
 * Forwards print requests: onCreate logs a PRINTER event and calls callPrinterService, which
 * passes the data URI of a VIEW intent to PrinterService. The activity then finishes, and its
 * window is hidden in onStart.
 */
package com.brinono.lio.uriappclient.activities

import android.content.Intent
import android.os.Build
import android.os.Bundle
import cielo.sdk.monitoring.Category
import com.brinono.lio.uriappclient.services.PrinterService

class PrinterActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        eventTracker.trackEvent(Category.PRINTER, "PrinterActivity Starting")
        callPrinterService()
        finish()
    }

    /**
     * Logs a second PRINTER event even when the action is not VIEW and nothing is started.
     */
    private fun callPrinterService() {
        eventTracker.trackEvent(Category.PRINTER, "Calling Printer Service")
        if (Intent.ACTION_VIEW == intent.action) {
            val printerIntent = Intent(this, PrinterService::class.java)
            printerIntent.data = intent.data
            // From API 26 (O) the service must be started with startForegroundService; older
            // versions use startService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(printerIntent)
            } else {
                startService(printerIntent)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        setVisible(false)
    }
}
