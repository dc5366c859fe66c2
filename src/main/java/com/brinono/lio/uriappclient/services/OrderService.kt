/*
 * Base service that reads an order request from the start intent's data URI, decodes it from
 * Base64, parses the JSON with Gson into the subclass's request type and validates it. It then
 * binds an OrderManager with the request's credentials and calls the subclass's execute() once
 * binding succeeds. The bound flag is shared between the start coroutine and the bind listener:
 * the listener sets it on success and clears it, cancelling the pending bindJob, on unbind or
 * error. onDestroy unbinds and cancels the scope.
 */
package com.brinono.lio.uriappclient.services

import android.content.Intent
import android.util.Base64
import android.util.Log
import cielo.orders.domain.Credentials
import cielo.sdk.monitoring.Category
import cielo.sdk.order.OrderManager
import cielo.sdk.order.ServiceBindListener
import cielo.sdk.order.payment.PaymentError
import com.brinono.lio.uriappclient.R
import com.brinono.lio.uriappclient.activities.MainActivity
import com.brinono.lio.uriappclient.domain.ErrorResponse
import com.brinono.lio.uriappclient.domain.OrderServiceRequest
import com.brinono.lio.uriappclient.infrastructure.AppComponents
import com.brinono.lio.uriappclient.infrastructure.URL_CALLBACK_KEY
import com.google.gson.Gson
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Query parameter that carries the Base64-encoded JSON request.
 */
private const val REQUEST_KEY = "request"

/**
 * requestType gives Gson the concrete class at runtime, which the type parameter T alone cannot
 * supply.
 */
abstract class OrderService<T : OrderServiceRequest>(private val requestType: KClass<T>) :
    BaseService() {
    /**
     * Set only after decoding and validation succeed, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var orderRequest: T

    /**
     * Created on the first bindService call and reused on later binds.
     */
    var orderManager: OrderManager? = null

    /**
     * Indica se binding com sucesso ao OrderManager
     */
    private val bound = MutableStateFlow(false)

    /**
     * Identifica um processo de bind em andamento
     */
    private var bindJob: Job? = null

    /**
     * Runs the bind and wait coroutine and the listener's emits; cancelling it in onDestroy ends
     * any pending wait.
     */
    private val scope = CoroutineScope(AppComponents.provideDefaultDispatcher())

    private val bindListener = BindListener()

    abstract fun execute()

    override fun onServiceStart(intent: Intent) {
        Log.i(MainActivity.TAG, "Service onStartCommand()")
        // Without a data URI there is no request to read, so the service stops itself.
        val uri = intent.data ?: run {
            stopSelf()
            return
        }

        try {
            request = uri.getQueryParameter(REQUEST_KEY).toString()
            urlCallback = uri.getQueryParameter(URL_CALLBACK_KEY).toString()
            originalCaller = intent.getStringExtra("ORIGINAL_CALLER")

            val orderStr = String(Base64.decode(request, Base64.DEFAULT))
            eventTracker.trackEvent(Category.ORDER, "${this.javaClass.simpleName} starting", orderStr)
            val orderReq = Gson().fromJson(orderStr, requestType.java)

            // Any exception from decoding, parsing or validate() falls into the catch below, so no
            // bind is attempted for a bad request.
            orderReq.validate()
            orderRequest = orderReq

            bindJob = scope.launch {
                // When an earlier start already bound the service, execute() runs at once without
                // binding again.
                if (!bound.value) {
                    bindService(Credentials(orderRequest.clientID, orderRequest.accessToken))
                    waitUntilServiceBound()
                }
                execute()
            }
        } catch (e: Exception) {
            sendErrorResponse("Parâmetros inválidos: ${e.message}")
        }
    }

    override fun onDestroy() {
        eventTracker.trackEvent(Category.CHECKOUT, "Service onDestroy")
        orderManager?.unbind()
        scope.cancel()
    }

    /**
     * Suspends until bound becomes true. If binding fails, only cancelBind() cancelling bindJob,
     * or onDestroy cancelling the scope, ends the wait, so execute() never runs.
     */
    private suspend fun waitUntilServiceBound() = bound.first { it }

    private fun bindService(credentials: Credentials) {
        if (orderManager == null) {
            orderManager = OrderManager(credentials, this)
            orderManager?.bind(this, bindListener)
        } else {
            orderManager?.bind(this, bindListener)
        }
    }

    protected fun responsePaymentError(paymentError: PaymentError) {
        Log.e(MainActivity.TAG, "responsePaymentError=${paymentError.description}")
        // PAYMENT_ERROR is used only when the error carries an order.
        val errorResponse = if (paymentError.order == null) {
            ErrorResponse(message = paymentError.description)
        } else {
            ErrorResponse(ErrorResponse.PAYMENT_ERROR, paymentError.description, paymentError.order)
        }
        sendErrorResponse(errorResponse)
    }

    /**
     * Binds without starting bindJob, so a bind made here does not itself trigger execute().
     */
    protected fun processRequest(isValid: Boolean, clientID: String, accessToken: String) {
        if (isValid) {
            bindService(Credentials(clientID, accessToken))
        } else {
            sendErrorResponse(getString(R.string.invalid_request))
        }
    }

    private inner class BindListener : ServiceBindListener {
        override fun onServiceBound() {
            eventTracker.trackEvent(Category.ORDER, "Service bound")
            // The listener callbacks are not suspend functions, so the emit is launched in the
            // scope.
            scope.launch { bound.emit(true) }
        }

        override fun onServiceUnbound() {
            eventTracker.trackEvent(Category.ORDER, "Service unbound")
            scope.launch { cancelBind() }
        }

        override fun onServiceBoundError(throwable: Throwable) {
            val msg = "${throwable.javaClass.simpleName}: ${throwable.message}"
            eventTracker.trackEvent(Category.ORDER, "Authentication error", msg)
            // The error response is sent first, then cancelBind ends the coroutine that is waiting
            // for the bind.
            sendErrorResponse(ErrorResponse(ErrorResponse.AUTHENTICATION_ERROR, msg))
            scope.launch { cancelBind() }
        }
    }

    /**
     * Implementa cancelamento do bind
     */
    private suspend fun cancelBind() {
        bound.emit(false)
        bindJob?.let { job ->
            if (job.isActive) {
                job.cancel()
            }
        }
    }

}
