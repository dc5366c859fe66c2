package com.brinono.lio.uriappclient.domain

/**
* <b>Model (Domain Object) <i>(Entidade de domínio)</i></b>
* <p>
* Defines a request {Value Object <i>(Objeto de valor)</i>) for
 * {@link cielo.orders.CILOrderServiceFacade#getOrder(GetOrderRequest) get Order between params
 * sent}
* operation on {@link cielo.orders.CILOrderServiceFacade Order Service Facade} / Acquirer Service.
* </p>
*
* <i>(Define um objeto completo de solicitação para uso nas opterações de
* Configuração usando o Service de Vendas / Serviço de Transações Started / Concluídas)</i>
*/
data class GetOrderRequest(

   /**
    * The amount in order, we must send from caller. Must be informed if orderId is not
    */
   val amount: Long? = null,
   /**
    * The order auth Code to get order, we must send from caller. Must be informed if orderId is not
    */
   val authCode: String? = null,
   /**
    * The order cielo code to get order, we must send from caller. Must be informed if orderId is not
    */
   val cieloCode: String? = null,
   /**
    * The order identify to get order, we must send from caller. Must be informed if orderId,
    * amount, authCode and cieloCode is null
    */
   val orderId: String? = null,
   /** The  order authorization in Client/Server to integration */
   override val accessToken: String = "",
   /** The order Client ID */
   override val clientID: String = "",
) : OrderServiceRequest() {


   /**
    *  PT: Checa se um objeto é valido e contem todos os dados necessários para as configurações.
    *  EN: Check if the object is valid.
    */
   override fun isValid(): Boolean {
      // Credentials are checked first, so a blank accessToken or clientID fails even when orderId
      // is set.
      return if (accessToken.isBlank() || clientID.isBlank()) {
         false
      } else if (orderId.isNullOrBlank()) {
         // Without orderId, all three lookup fields are required: amount above zero plus a
         // non-blank authCode and cieloCode. An amount of 0 or null fails.
         if (amount == null || amount <= 0) {
            false
         } else if (authCode.isNullOrBlank()) {
            false
         } else if (cieloCode.isNullOrBlank()) {
            false
         } else {
            true
         }
      } else {
         // A non-blank orderId alone is enough; amount, authCode and cieloCode are then not
         // checked.
         true
      }

   }
}
