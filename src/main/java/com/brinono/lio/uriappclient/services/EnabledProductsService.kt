/*
 * Reads the payment codes enabled on the terminal from the payment SDK and returns them to the
 * integrator as Base64-encoded JSON. A null result sends no callback. Any exception becomes an
 * error response carrying the exception message.
 */
package com.brinono.lio.uriappclient.services

import android.util.Base64

import cielo.sdk.monitoring.Category
import cielo.sdk.order.payment.PaymentCode

import com.brinono.lio.uriappclient.domain.ProductsRequest
import com.google.gson.Gson

class EnabledProductsService : OrderService<ProductsRequest>(ProductsRequest::class) {
    override fun execute() {
        try {

            eventTracker.trackEvent(Category.ORDER, "Calling SDK to retrieve enabled products")

            val result = orderManager?.retrieveEnabledProducts()
            encodeResultProducts(result)?.also {
                sendTransactionResult(it)
            }
        } catch (ex: Exception) {
            eventTracker.trackEvent(Category.ORDER, "Error to get products: ${ex.message}")
            sendErrorResponse("Erro ao buscar os produtos: ${ex.message}")
        }
    }

    private fun encodeResultProducts(enabledProducts: List<PaymentCode>?): String? {
        return enabledProducts
            ?.let { Gson().toJson(it) }
            ?.toByteArray()
            ?.let {
                // Base64.DEFAULT wraps lines, so the encoded text contains line breaks, which
                // Uri.encode then escapes.
                Base64.encodeToString(it, Base64.DEFAULT)
            }
    }
}
