package com.brinono.lio.uriappclient.domain

import cielo.orders.domain.Order

/**
 * <b>Model (Domain Object) <i>(Entidade de domínio)</i></b>
 * <p>
 * Defines a response {Value Object <i>(Objeto de valor)</i>) for
 * {@link cielo.orders.CILOrderServiceFacade Order Service Facade} / Acquirer Service response
 * when an error occurs.
 * </p>
 * <i>(Define um objeto de resposta para uso das respostas aos usuários quando ocorre um erro
 * e foi usado o Facade para o Serviço de Vendas / Serviço Adquirente)</i>
 */
class ErrorResponse(
    val code: Int = GENERIC_ERROR,
    val message: String,
    val order: Order? = null
) {


    /**
     * A null order prints as "null" here, since string templates render null that way.
     */
    override fun toString(): String {
        return "ErrorResponse code: $code, message: $message, order: $order"
    }


    /**
     * Codes start at 2; GENERIC_ERROR is also the default code when the constructor gets none.
     */
    companion object {
        /**
         * PT: Um {@code int} que corresponde aos erros retornados do Serviço de Vendas antes da transação.
         * <br>
         * EN:  A {@code int} which corresponds to errors returned from the Order Service before it sends transaction to terminal.
         */
        const val GENERIC_ERROR = 2
        const val PAYMENT_ERROR = 3
        const val AUTHENTICATION_ERROR = 4
    }
}
