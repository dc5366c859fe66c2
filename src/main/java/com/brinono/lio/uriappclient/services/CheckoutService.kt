/*
 * Creates an order and takes payment for it through the payment SDK. execute opens a draft order
 * under the request's reference and checks that items exist before copying them in. It then builds
 * the SDK checkout request, setting only the optional fields that have values, and places and
 * checks out the order. paymentListener turns the SDK outcome into a callback: the paid order as
 * Base64 JSON, a code-1 error payload on user cancel, or responsePaymentError on failure. Any
 * exception while building or starting checkout becomes an error response.
 */
package com.brinono.lio.uriappclient.services

import android.os.RemoteException
import android.util.Base64
import android.util.Log

import cielo.orders.domain.Order
import cielo.sdk.monitoring.Category
import cielo.sdk.order.payment.PaymentError
import cielo.sdk.order.payment.PaymentListener

import com.brinono.lio.uriappclient.activities.MainActivity
import com.brinono.lio.uriappclient.domain.CheckoutRequest
import com.brinono.lio.uriappclient.domain.ErrorResponse
import com.brinono.lio.uriappclient.infrastructure.RequestValidationUtils
import com.brinono.lio.uriappclient.infrastructure.errorResponseSerializer
import com.google.gson.Gson

/**
 * Reference for the draft order when the request gives none.
 */
const val DEFAULT_REFERENCE = "Order"

class CheckoutService : OrderService<CheckoutRequest>(CheckoutRequest::class) {

    override fun execute() {
        try {

            val requestOrder = orderManager?.createDraftOrder(orderRequest.reference ?: DEFAULT_REFERENCE)
            // A null orderManager also lands here, because the safe call yields null.
            if(requestOrder == null) {
                Log.e(MainActivity.TAG, "Erro na criação da ordem: Ordem nula.")
                sendErrorResponse(ErrorResponse(message = "Erro na criação da ordem: Ordem nula."))
            } else if(!RequestValidationUtils.checkRequestHasItems(orderRequest)) {
                sendErrorResponse(ErrorResponse(message = "É preciso informar pelo menos um item."))
            } else {
                orderRequest.items.forEach {
                    requestOrder.addItem(it.sku, it.name, it.unitPrice, it.quantity, it.unitOfMeasure)
                    Log.i(MainActivity.TAG, "Add Item=${it.name} to order ${requestOrder.id}")
                }

                Log.i(MainActivity.TAG, "Build order...")
                val checkoutRequestBuilder = cielo.orders.domain.CheckoutRequest.Builder()
                checkoutRequestBuilder.orderId(requestOrder.id)
                checkoutRequestBuilder.amount(orderRequest.value)

                orderRequest.merchantCode?.also {
                    if(it.isNotEmpty()) {
                        checkoutRequestBuilder.ec(it)
                    }
                }

                // Installments are sent only above 1: a request with 1 or 0 omits the field, while
                // one with 3 calls installments(3).
                orderRequest.installments.takeIf { it > 1 }?.let {
                    checkoutRequestBuilder.installments(it)
                }

                orderRequest.paymentCode?.also {
                    checkoutRequestBuilder.paymentCode(it)
                }

                // Email is always set, and a null email becomes the empty string.
                checkoutRequestBuilder.email(orderRequest.email.orEmpty())
                orderRequest.subAcquirer?.also {
                    checkoutRequestBuilder.subAcquirer(it)
                }
                // The integrator's original caller is forwarded as an ORIGINAL_CALLER option when
                // it is known.
                originalCaller?.also { originalCaller ->
                    checkoutRequestBuilder.options(hashMapOf(Pair("ORIGINAL_CALLER", originalCaller)))
                }

                val checkoutRequest = checkoutRequestBuilder.build()

                Log.i(MainActivity.TAG, "Calling SDK Order=${requestOrder.id}")
                eventTracker.trackEvent(Category.CHECKOUT, "Calling sdk")

                startCheckout(requestOrder, checkoutRequest, paymentListener)
            }

            // Reached on every branch that does not throw, including both error responses above.
            Log.i(MainActivity.TAG, "Draft Order...ok")

        } catch (ex: Exception) {
            Log.e(MainActivity.TAG, "onServiceBound() error", ex)
            sendErrorResponse(ErrorResponse(message = "Erro ao criar a ordem: ${ex.message}"))
        }
    }

    /**
     * One listener per service instance, created during construction so it already exists when
     * execute passes it to startCheckout.
     */
    private val paymentListener = object : PaymentListener {
        override fun onPayment(order: Order) {

            Log.w(MainActivity.TAG, "onPayment Order=${order.id}")
            // The order is marked paid and saved before it is serialized, so the JSON carries the
            // paid status.
            order.markAsPaid()
            orderManager?.updateOrder(order)

            Log.w(MainActivity.TAG, "mark order as paid=${order.status}${order.id}")

            val encodedOrder = Gson().toJson(order).toByteArray().let {
                Base64.encodeToString(it, Base64.NO_WRAP)
            }

            sendTransactionResult(encodedOrder)
        }

        override fun onStart() {
            // Nothing to do here...
        }

        override fun onCancel() {
            // Fixed text here, unlike CancelService, which reads its cancel message from
            // resources.
            val cancelMessage = "CANCELADO PELO USUÁRIO"
            Log.w(MainActivity.TAG, "onCancel $cancelMessage")
            val errorResult = errorResponseSerializer(1, cancelMessage)
            sendTransactionResult(errorResult)
        }

        override fun onError(paymentError: PaymentError) {
            Log.e(MainActivity.TAG, "ERROR=${paymentError.description}")
            responsePaymentError(paymentError)
        }
    }

    @Throws(RemoteException::class)
    private fun startCheckout(order: Order, checkoutRequest: cielo.orders.domain.CheckoutRequest, paymentListener: PaymentListener) {
        Log.i(MainActivity.TAG, "startCheckout Order=${order.id}")
        // The order is placed before checkout starts; with a null orderManager both calls are
        // skipped and the listener never fires.
        orderManager?.placeOrder(order)
        orderManager?.checkoutOrder(checkoutRequest, paymentListener)
    }
}
