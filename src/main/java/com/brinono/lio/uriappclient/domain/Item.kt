/*
 * Describes one order line item, with a per-unit price held as a Long.
 */
package com.brinono.lio.uriappclient.domain

data class Item(
    val sku: String,
    val name: String,
    val unitPrice: Long,
    val quantity: Int,
    val unitOfMeasure: String
)
