/*
 * Bound service that hands every binding client the same RemoteOrderBinder instance.
 */
package br.com.jalvaro.orderservice.service

import android.app.Service
import android.content.Intent

class RemoteOrderService : Service() {

    private val binder: RemoteOrderBinder = RemoteOrderBinder()

    override fun onBind(intent: Intent): RemoteOrderBinder {
        return binder
    }
}
