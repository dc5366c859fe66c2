/*
 * Builds one PrinterManager on the first getInstance call and returns that same instance
 * afterwards, so later contexts are not used.
 */
package com.brinono.lio.uriappclient.infrastructure

import android.content.Context
import cielo.sdk.printer.PrinterManager

object PrinterManagerSingleton {
    private lateinit var printerManager: PrinterManager

    fun getInstance(context: Context): PrinterManager {

        if (!::printerManager.isInitialized) {
            printerManager = PrinterManager(context)
        }

        return printerManager
    }
}
