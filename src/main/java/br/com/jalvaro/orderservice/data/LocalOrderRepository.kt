/*
 * Lookups and writes over AppData.orders, each a linear scan that returns the first match or null.
 * Orders are found by id, by creation date plus a transaction cieloCode, or by amount plus
 * cieloCode and authCode. Transactions are attached only to an order already in the list.
 */
package br.com.jalvaro.orderservice.data

import br.com.jalvaro.orderservice.entities.LocalOrder
import br.com.jalvaro.orderservice.entities.LocalTransaction

import cielo.orders.aidl.ParcelableTransaction

import java.text.SimpleDateFormat
import java.util.Locale

class LocalOrderRepository {
    /**
     * findByTransactionInfo compares text, so originalDate must use this pattern: two-digit day
     * and month, four-digit year.
     */
    private val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())


    fun findById(id: String): LocalOrder? {
        return AppData.orders.find { it.id == id }
    }

    fun findByTransactionInfo(originalDate: String, cieloCode: String): LocalOrder? {
        return AppData.orders.find {
            // An order with a null createdAt yields null here, which never equals the given
            // string, so it is skipped.
            it.createdAt?.let { date -> dateFormat.format(date) } == originalDate && it.transactions.any {
                it.cieloCode == cieloCode
            }
        }
    }

    fun findOrder(amount: Long, cieloCode: String, authCode: String): LocalOrder? {
        return AppData.orders.find {
            it.amount == amount && it.transactions.any {
                it.cieloCode == cieloCode && it.authCode == authCode
            }
        }
    }

    fun saveTransaction(transaction: LocalTransaction, orderId: String): Boolean {
        // The return inside let exits the function with true; when no order has this id, the elvis
        // branch returns false.
        return this.findById(orderId)?.let {
            it.addTransaction(transaction)
            return true
        }?: return false
    }

    fun saveTransaction(transaction: ParcelableTransaction, orderId: String): Boolean {
        // The parcelable is converted first, then saved through the overload above.
        val localTransaction = LocalTransaction(transaction)
        return this.saveTransaction(localTransaction, orderId)
    }

    fun save(order: LocalOrder): Boolean {
        // No check for an existing id, so duplicates can be added.
        return AppData.orders.add(order)
    }

    fun orderCount(): Int {
        return AppData.orders.size
    }

    /**
     * Searches only the given order, and all three values must match.
     */
    fun findTransaction(order: LocalOrder, cieloCode: String, authCode: String, amount: Long): LocalTransaction? {
        return order.transactions.find { it.cieloCode == cieloCode && it.authCode == authCode && it.amount == amount }
    }
}
