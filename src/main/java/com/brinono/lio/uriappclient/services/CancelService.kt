/*
 * Cancels an earlier transaction through the payment SDK. The parsed CancelRequest becomes a
 * CancellationRequest, the SDK runs it, and the listener reports the outcome through BaseService's
 * callback methods. On success the cancelled order is sent as Base64 JSON. A user abort sends an
 * error payload with code 1, and SDK errors go to responsePaymentError.
 */
package com.brinono.lio.uriappclient.services

import android.util.Base64
import android.util.Log

import cielo.orders.domain.CancellationRequest
import cielo.orders.domain.Order
import cielo.sdk.monitoring.Category
import cielo.sdk.order.cancellation.CancellationListener
import cielo.sdk.order.payment.PaymentError

import com.brinono.lio.uriappclient.R
import com.brinono.lio.uriappclient.activities.MainActivity
import com.brinono.lio.uriappclient.domain.CancelRequest
import com.brinono.lio.uriappclient.infrastructure.errorResponseSerializer
import com.google.gson.Gson

class CancelService : OrderService<CancelRequest>(CancelRequest::class) {

    override fun execute() {
        val logMessage = "Cancel OrderId=${orderRequest.id} cielo=${orderRequest.cieloCode} auth=${orderRequest.authCode} merchant=${orderRequest.merchantCode} value=${orderRequest.value}"
        eventTracker.trackEvent(Category.CANCEL, logMessage)

        val cancelRequestBuilder = CancellationRequest.Builder()
                cancelRequestBuilder.orderId(orderRequest.id)
                cancelRequestBuilder.authCode(orderRequest.authCode)
                cancelRequestBuilder.cieloCode(orderRequest.cieloCode)
                cancelRequestBuilder.value(orderRequest.value)

        // The merchant code is passed only when present; the other four fields are always set.
        orderRequest.merchantCode?.apply {
            cancelRequestBuilder.ec(this)
        }
        val cancellationRequest = cancelRequestBuilder.build()

        eventTracker.trackEvent(Category.CANCEL, "Calling sdk")

        // When orderManager is null the request is skipped and no callback is sent.
        orderManager?.cancelOrder(cancellationRequest, object : CancellationListener {
            override fun onSuccess(canceledOrder: Order) {

                // The order is marked cancelled and saved before it is serialized, so the JSON
                // sent back reflects its state after cancel().
                canceledOrder.cancel()
                orderManager?.updateOrder(canceledOrder)
                Log.w(MainActivity.TAG, "mark order as cancel=${canceledOrder.status}${canceledOrder.id}")

                // One unwrapped Base64 line; sendTransactionResult escapes it for the URL.
                val encodedResponse =
                    Gson().toJson(canceledOrder).toByteArray().let {
                        Base64.encodeToString(it, Base64.NO_WRAP)
                    }

                sendTransactionResult(encodedResponse)
            }

            override fun onCancel() {
                val cancelMsg = getString(R.string.cancel_by_user)
                // Code 1 with the localized cancel_by_user text, still sent through
                // sendTransactionResult rather than sendErrorResponse.
                val cancelResponse = errorResponseSerializer(1, cancelMsg)

                sendTransactionResult(cancelResponse)
            }

            override fun onError(paymentError: PaymentError) {
                responsePaymentError(paymentError)
            }
        })
    }

}
