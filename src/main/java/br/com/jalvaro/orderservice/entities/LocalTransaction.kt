/*
 * Holds one transaction's fields locally. It is built either from an AIDL ParcelableTransaction or
 * derived from another LocalTransaction.
 */
package br.com.jalvaro.orderservice.entities

import br.com.jalvaro.orderservice.services.util.generateUUID
import cielo.orders.aidl.ParcelableTransaction

class LocalTransaction(
        val id: String,
        val externalId: String,
        val description: String,
        val cieloCode: String,
        val authCode: String,
        val brand: String,
        val mask: String,
        val terminal: String,
        val amount: Long,
        val paymentFields: String,
        val discountedAmount: Long,
        val accessKey:String
) {
    /**
     * A null accessKey becomes an empty string because this field is non-null.
     */
    constructor(tr: ParcelableTransaction) : this(tr.id, tr.externalId, tr.description, tr.cieloCode, tr.authCode,
            tr.brand, tr.mask, tr.terminal, tr.amount, tr.paymentFields, tr.discountedAmount,tr.accessKey?:"")

    /**
     * Creates a new transaction with a fresh id from generateUUID and the given externalId,
     * cieloCode, authCode and paymentFields. Description, brand, mask, terminal, amounts and
     * accessKey are kept from tr.
     */
    constructor(tr: LocalTransaction, externalId: String, cieloCode: String, authCode: String, paymentFields: String) : this(
            generateUUID(), externalId, tr.description, cieloCode, authCode,
            tr.brand, tr.mask, tr.terminal, tr.amount, paymentFields,  tr.discountedAmount,tr.accessKey)
}
