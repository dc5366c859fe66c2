/*
 * Asks the order manager for the product list, turns it into JSON and Base64-encodes it, then
 * returns it with sendTransactionResult. Any exception is tracked and sent as an error response
 * instead.
 */
package com.brinono.lio.uriappclient.services

import android.util.Base64
import cielo.orders.domain.product.PrimaryProduct
import cielo.sdk.monitoring.Category
import com.brinono.lio.uriappclient.domain.ProductsRequest
import com.google.gson.Gson

class ProductsService : OrderService<ProductsRequest>(ProductsRequest::class) {

    override fun execute() {
        try {
            eventTracker.trackEvent(Category.ORDER, "Calling SDK to retrieve products")
            val products = orderManager?.retrievePaymentType(this)
            val result = encodeResultProducts(products)
            // A null product list, either from a null orderManager or a null result, sends neither
            // a result nor an error.
            if (result != null) {
                sendTransactionResult(result)
            }
        } catch (ex: Exception) {
            eventTracker.trackEvent(Category.ORDER, "Error to get products: ${ex.message}")
            sendErrorResponse("Erro ao buscar os produtos: " + ex.message)
        }
    }

    private fun encodeResultProducts(products: List<PrimaryProduct>?): String? {
        return products?.let {
            val json = Gson().toJson(it)
            // Same UTF-8 JSON with Base64.DEFAULT encoding that the other services use for their
            // replies.
            Base64.encodeToString(json.toByteArray(Charsets.UTF_8), Base64.DEFAULT)
        }
    }
}
