package com.brinono.lio.uriappclient.domain

/**
 * <b>Model (Domain Object) <i>(Entidade de domínio)</i></b>
 * <p>
 * Defines a request {Value Object <i>(Objeto de valor)</i>) for
 * {@link cielo.orders.CILOrderServiceFacade#getEstablishments(EstablishmentsRequest) get Establishments}
 * operation on {@link cielo.orders.CILOrderServiceFacade Order Service Facade} / Acquirer Service.
 * </p>
 *
 * <i>(Define um objeto para e solicitação de Consulta de Condições comerciais para uso nas opterações de
 * Consulta de Condições comerciais usando o Facade do Serviço de Vendas / Serviço Adquirente)</i>
 */
data class EstablishmentsRequest(
    override val accessToken: String = "",
    override val clientID: String = ""
) : OrderServiceRequest() {


    /**
     *  PT: Checa se um objeto é valido e contem todos os dados necessários.<br>
     *  EN: Check if the object is valid.
     */
    override fun isValid(): Boolean = accessToken.isNotBlank() && clientID.isNotBlank()

}
