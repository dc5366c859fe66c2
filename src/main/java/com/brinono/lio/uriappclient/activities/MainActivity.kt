/*
 * Shows the base layout and its progress bar with the window visible, and logs a start message
 * under TAG. It neither starts a service nor finishes itself.
 */
package com.brinono.lio.uriappclient.activities

import android.os.Bundle
import android.util.Log

class MainActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.i(TAG, "MainActivity started.")
    }

    override fun onStart() {
        super.onStart()
        setVisible(true)
    }

    companion object {
        @JvmStatic
        var TAG = "URIAPP_CLIENT"
    }
}
