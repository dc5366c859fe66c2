/*
 * Carries paging and credentials for an order query, defaulting to page 1 with 5 orders per page.
 */
package com.brinono.lio.uriappclient.domain

data class GetOrdersRequest(
    val pageSize: Int = 5,
    val page: Int = 1,
    override val accessToken: String = "",
    override val clientID: String = ""
) : OrderServiceRequest() {
    override fun isValid(): Boolean {
        return accessToken.isNotBlank() && clientID.isNotBlank()
    }
}
