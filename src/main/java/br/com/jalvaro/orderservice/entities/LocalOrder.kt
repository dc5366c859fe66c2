/*
 * Keeps an order's mutable state locally, together with its items and transactions. update
 * overwrites that state from a ParcelableOrder. addTransaction and addCancellationTransaction add
 * to the transaction list at opposite ends.
 */
package br.com.jalvaro.orderservice.entities

import br.com.jalvaro.orderservice.services.util.generateUUID
import cielo.orders.aidl.ParcelableOrder
import cielo.orders.domain.OrderType
import cielo.orders.domain.Status
import java.util.Date

/**
 * A new order starts as DRAFT with all amounts at zero and the current time as createdAt.
 * lastModificationDate defaults to that same Date object, not a copy of it.
 */
class LocalOrder(
        var type: OrderType,
        var reference: String,
        var id: String = generateUUID(),
        var notes: String = "",
        var status: Status = Status.DRAFT,
        var amount: Long = 0L,
        var paidAmount: Long = 0L,
        var pendingAmount: Long = 0L,
        var number: String = "",
        var createdAt: Date? = Date(),
        var lastModificationDate: Date? = createdAt,
        var accessKey: String?=null,
        var secretAccessKey: String?=null,
        var releaseDate: Date? = null,
        val items: MutableList<LocalItem> = mutableListOf(),
        val transactions: MutableList<LocalTransaction> = mutableListOf()
) {

    /**
     * Replaces every field except id with the given order's values, and maps a null type to
     * PAYMENT. items and transactions are cleared and refilled rather than replaced, so anything
     * holding these list references sees the new contents.
     */
    fun update(other: ParcelableOrder) {
        type = other.type ?: OrderType.PAYMENT
        reference = other.reference
        notes = other.notes
        status = other.status
        amount = other.amount
        paidAmount = other.paidAmount
        pendingAmount = other.pendingAmount
        number = other.number
        createdAt = other.createdAt
        lastModificationDate = other.lastModificationDate
        accessKey = other.accessKey
        secretAccessKey = other.secretAccessKey
        releaseDate = other.releaseDate
        items.clear()
        other.items.forEach { item ->
            items.add(LocalItem(item)) }
        transactions.clear()
        other.transactions.forEach { transaction ->
            transactions.add(LocalTransaction(transaction)) }
    }


    /**
     * Inserts at index 0, so the most recently added regular transaction is always first.
     */
    fun addTransaction(tr: LocalTransaction) {
        transactions.add(0, tr)
    }

    /**
     * Appends at the end, unlike addTransaction, and returns the Boolean result of add.
     */
    fun addCancellationTransaction(tr: LocalTransaction) = transactions.add(tr)

}
