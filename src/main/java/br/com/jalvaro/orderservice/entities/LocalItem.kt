/*
 * Keeps a plain local copy of an order item's fields, built from the AIDL ParcelableItem.
 */
package br.com.jalvaro.orderservice.entities

import cielo.orders.aidl.ParcelableItem

class LocalItem(
        val name: String,
        val reference: String,
        val details: String,
        val quantity: Int,
        val unitPrice: Long,
        val sku: String,
        val unitOfMeasure: String,
        val id: String,
        val amount: Long,
        val description: String
) {
    /**
     * A null reference or details becomes an empty string. The other fields are copied as given.
     */
    constructor(item: ParcelableItem) :
            this(item.name, item.reference ?: "", item.details ?: "", item.quantity, item.unitPrice, item.sku,
                    item.unitOfMeasure, item.id, item.amount, item.description)
}
