/*
 * Looks up one order through the SDK order manager and answers with it as Base64-encoded JSON, or
 * with an error message. execute logs each step and asks getOrder for the order. It then either
 * encodes the order with encodeOrder or reports that it was not found, and any exception along the
 * way becomes an error response.
 */
package com.brinono.lio.uriappclient.services

import android.util.Base64
import cielo.orders.aidl.ParcelableOrder
import cielo.sdk.monitoring.Category
import com.brinono.lio.uriappclient.domain.GetOrderRequest
import com.google.gson.Gson

class GetOrderService: OrderService<GetOrderRequest>(
    GetOrderRequest::class
) {
    override fun execute() {
        try {
            eventTracker.trackEvent(Category.GETORDERS, "Calling SDK to retrieve order")
            val order = getOrder()
            // A null orderManager also ends up here, so it is reported as order not found.
            if (order == null) {
                eventTracker.trackEvent(Category.GETORDERS, "Order not found")
                sendErrorResponse("Ordem não encontrada")
            } else {
                val encodedOrder = encodeOrder(order)
                eventTracker.trackEvent(Category.GETORDERS, "Order found = $encodedOrder")
                sendTransactionResult(encodedOrder)
            }
        } catch (ex: Exception) {
            eventTracker.trackEvent(Category.GETORDERS, "Error to get order: ${ex.message}")
            sendErrorResponse("Erro ao buscar a ordem: ${ex.message}")
        }
    }

    private fun getOrder(): ParcelableOrder? {
        return if (orderRequest.orderId.isNullOrBlank()) {
            // Lookup by id is used whenever orderId has text. Otherwise amount, authCode and
            // cieloCode must all be non-null, and a missing one throws, which execute catches.
            orderManager?.findOrder(orderRequest.amount!!, orderRequest.authCode!!, orderRequest.cieloCode!!)
        } else {
            orderManager?.retrieveOrderById(orderRequest.orderId!!)
        }
    }

    private fun encodeOrder(order: ParcelableOrder): String {
        val json = Gson().toJson(order)
        val jsonBytes = json.toByteArray()
        return Base64.encodeToString(jsonBytes, Base64.DEFAULT)
    }
}
