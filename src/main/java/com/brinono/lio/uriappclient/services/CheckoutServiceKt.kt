@file:JvmName("CheckoutServiceKt")

package com.brinono.lio.uriappclient.services

/**
 * Draft order reference used when the checkout request has none.
 */
const val DEFAULT_REFERENCE = "Order"
