/*
 * Reads the establishment list from the payment SDK and returns it to the integrator as
 * Base64-encoded JSON through the callback URL. When the SDK returns null no callback is sent. Any
 * exception is reported as an error response carrying its message.
 */
package com.brinono.lio.uriappclient.services

import android.util.Base64

import cielo.orders.domain.Establishment
import cielo.sdk.monitoring.Category

import com.brinono.lio.uriappclient.domain.EstablishmentsRequest
import com.google.gson.Gson

class EstablishmentsService : OrderService<EstablishmentsRequest>(EstablishmentsRequest::class) {
    override fun execute() {
        try {

            eventTracker.trackEvent(Category.ORDER, "Calling SDK to retrieve establishments")

            val result = orderManager?.retrieveEstablishmentList()
            encodeResultEstablishments(result)?.also {
                sendTransactionResult(it)
            }
        } catch (ex: Exception) {
            eventTracker.trackEvent(Category.ORDER, "Error to get establishments: ${ex.message}")
            sendErrorResponse("Erro ao buscar os estabelecimentos: ${ex.message}")
        }
    }

    private fun encodeResultEstablishments(establishment: List<Establishment>?): String? {
        return establishment
            ?.let { Gson().toJson(it) }
            ?.toByteArray()
            ?.let {
                // Unlike the NO_WRAP used for orders, DEFAULT inserts line breaks into the output.
                Base64.encodeToString(it, Base64.DEFAULT)
            }
    }
}
