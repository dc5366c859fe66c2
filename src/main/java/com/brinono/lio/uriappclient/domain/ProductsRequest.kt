/*
 * Requests products with credentials only, and is valid only when both accessToken and clientID
 * are non-blank.
 */
package com.brinono.lio.uriappclient.domain

data class ProductsRequest(
    override val accessToken: String = "",
    override val clientID: String = ""
) : OrderServiceRequest() {
    override fun isValid(): Boolean {
        return accessToken.isNotBlank() && clientID.isNotBlank()
    }
}
