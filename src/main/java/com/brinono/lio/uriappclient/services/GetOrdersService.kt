/*
 * Fetches one page of orders from the SDK and answers with it as Base64-encoded JSON. execute
 * first rejects page sizes above LIMIT_PER_PAGE, then calls retrieveOrders and encodes the result
 * with encodeResultOrders, and any exception becomes an error response.
 */
package com.brinono.lio.uriappclient.services

import android.util.Base64
import cielo.orders.domain.ResultOrders
import cielo.sdk.monitoring.Category
import com.brinono.lio.uriappclient.domain.GetOrdersRequest
import com.google.gson.Gson

const val LIMIT_PER_PAGE = 5

const val LIMIT_EXCEED_MESSAGE = "Limite de ordens por páginas deve ser menor ou igual a $LIMIT_PER_PAGE."

class GetOrdersService : OrderService<GetOrdersRequest>(GetOrdersRequest::class) {
    override fun execute() {
        // This check runs before the try, so for example pageSize 6 is refused without calling the
        // SDK, while 5 goes through.
        if(orderRequest.pageSize > LIMIT_PER_PAGE) {
            eventTracker.trackEvent(Category.GETORDERS, "Limit per page exceeded")
            sendErrorResponse(LIMIT_EXCEED_MESSAGE)
            return
        }
        try {
            eventTracker.trackEvent(Category.GETORDERS, "Calling SDK to retrieve orders")
            val resultOrders = orderManager?.retrieveOrders(orderRequest.pageSize, orderRequest.page)
            // When orderManager or its result is null, no response of either kind is sent.
            encodeResultOrders(resultOrders)?.let { sendTransactionResult(it) }

        } catch (ex: Exception) {
            eventTracker.trackEvent(Category.GETORDERS, "Error to get orders: ${ex.message}")
            sendErrorResponse("Erro ao buscar as ordems: ${ex.message}")
        }

    }

    private fun encodeResultOrders(resultOrders: ResultOrders?): String? {
        return resultOrders?.let {
            val json = Gson().toJson(resultOrders)
            val jsonBytes = json.toByteArray()
            // This return leaves encodeResultOrders itself, not just the let block.
            return Base64.encodeToString(jsonBytes, Base64.DEFAULT)
        }
    }
}
