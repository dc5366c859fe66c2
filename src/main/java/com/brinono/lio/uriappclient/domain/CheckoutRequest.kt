package com.brinono.lio.uriappclient.domain

import cielo.orders.domain.SubAcquirer
import cielo.sdk.order.payment.PaymentCode

/**
 * <b>Model (Domain Object) <i>(Entidade de domínio)</i></b>
 * <p>
 * Defines a request {Value Object <i>(Objeto de valor)</i>) for
 * {@link cielo.orders.CILOrderServiceFacade#checkout(CheckoutRequest) Checkout}
 * operation on {@link cielo.orders.CILOrderServiceFacade Order Service Facade} / Acquirer Service.
 * </p>
 *
 * <i>(Define um objeto completo de solicitação para uso nas opterações de
 * Checkout usando o Facade do Serviço de Vendas / Serviço Adquirente)</i>
 */
data class CheckoutRequest(
    val value: Long = 0,
    val paymentCode: PaymentCode? = null,
    val installments: Int = 1,
    val email: String? = null,
    var merchantCode: String? = null,
    var reference: String? = null,
    val items: MutableList<Item> = mutableListOf(),
    /** The  Access token in Client/Server to integration */
    override val accessToken: String = "",
    /** The Client ID */
    override val clientID: String = "",
    /** The Sub Acquirer; must pass the sub acquirer validation */
    val subAcquirer: SubAcquirer? = null
) : OrderServiceRequest() {


    /**
     *  PT: Checa se um objeto é valido e contem todos os dados necessários.
     *  EN: Check if the object is valid.
     */
    override fun isValid(): Boolean =
        value > 0 && items.isNotEmpty() && accessToken.isNotBlank() && clientID.isNotBlank()
                && subAcquirer.isValid()
}
