package com.brinono.lio.uriappclient.domain

/**
 * <b>Model (Domain Object) <i>(Entidade de domínio)</i></b>
 * <p>
 * Defines a request {Value Object <i>(Objeto de valor)</i>) for
 * {@link cielo.orders.CILOrderServiceFacade#cancelTransaction(CancelRequest) Cancel Transaction}
 * operation on {@link cielo.orders.CILOrderServiceFacade Order Service Facade} / Acquirer Service.
 * </p>
 *
 * <i>(Define um objeto para e solicitação de Cancelamento para uso nas opterações de
 * Cancelamento de Transações usando o Facade do Serviço de Vendas / Serviço Adquirente)</i>
 */
data class CancelRequest(
    val id: String = "",
    val cieloCode: String = "",
    val authCode: String = "",
    val merchantCode: String? = null,
    val value: Long = 0,
    override val accessToken: String = "",
    /** The Client ID */
    override val clientID: String = ""
) : OrderServiceRequest() {


    /**
     *  PT: Checa se um objeto é valido e contem todos os dados necessários.<br>
     *  EN: Check if the object is valid.
     */
    override fun isValid() = id.isNotBlank() && cieloCode.isNotBlank() && authCode.isNotBlank()
            && value > 0 && accessToken.isNotBlank() && clientID.isNotBlank()

}
