package com.brinono.lio.uriappclient.infrastructure

import com.brinono.lio.uriappclient.domain.CheckoutRequest

object RequestValidationUtils {

    /**
     * Checks that a CheckoutRequest contains at least one item.
     */
    fun checkRequestHasItems(checkoutRequest: CheckoutRequest): Boolean {
        // An empty items list yields false; nothing else in the request is checked.
        return checkoutRequest.items.isNotEmpty()
    }
}
