/*
 * Answers the remote order AIDL interface, backed by LocalOrderRepository and, for paging, by the
 * AppData.orders list. Lookups find a LocalOrder in the repository and convert it with
 * toParcelable or toParcelableV2, returning null when nothing matches. Writes go to the repository
 * and report success as a Boolean. RemoteOrderService returns one instance of this binder on every
 * bind.
 */
package br.com.jalvaro.orderservice.service

import br.com.jalvaro.orderservice.data.AppData
import br.com.jalvaro.orderservice.data.LocalOrderRepository
import br.com.jalvaro.orderservice.entities.LocalOrder
import br.com.jalvaro.orderservice.entities.LocalTransaction
import br.com.jalvaro.orderservice.services.util.deserializeJson
import br.com.jalvaro.orderservice.services.util.toParcelable
import br.com.jalvaro.orderservice.services.util.toParcelableV2

import cielo.orders.aidl.IRemoteOrderService
import cielo.orders.aidl.ParcelableOrder
import cielo.orders.aidl.ParcelableResultOrders
import cielo.orders.aidl.ParcelableTransaction
import cielo.orders.aidl.v2.ParcelableOrder as ParcelableOrderV2
import cielo.orders.domain.OrderType

import kotlin.math.ceil
import kotlin.math.min

/**
 * The default repository lets RemoteOrderService construct the binder with no arguments; a caller
 * may pass another repository.
 */
class RemoteOrderBinder(private val localOrderRepository: LocalOrderRepository = LocalOrderRepository()) : IRemoteOrderService.Stub() {

    override fun getVersion(): Int = 1

    /**
     * accessKey and secretAccessKey are not read.
     */
    override fun retrieveOrders(pageSize: Int, chosenPage: Int, accessKey: String, secretAccessKey: String): ParcelableResultOrders {
        val orders = AppData.orders
        // The count comes from the repository while the items come from AppData.orders; if the
        // list is shorter than the count, subList throws and the catch below applies.
        val size = localOrderRepository.orderCount()
        // Pages count from 1. With pageSize 10 and 25 orders, page 2 gives items 10 to 19 and
        // totalPages 3; page 3 gives 20 to 24 because endItem is capped at size; page 4 starts at
        // 30, past the end.
        val startItem = (chosenPage - 1) * pageSize
        val endItem = min(startItem + pageSize, size)
        val totalPages = ceil(size.toDouble() / pageSize).toInt()
        return try {
            val sublist = orders.subList(startItem, endItem)
            ParcelableResultOrders(sublist.map { it.toParcelable() }, chosenPage, size, totalPages)
        } catch (e: RuntimeException) { // a page past the end: subList throws IllegalArgumentException
            // Any runtime failure, including a chosenPage of 0 or less that makes startItem
            // negative, falls back to every order as a single page numbered 1.
            ParcelableResultOrders(orders.map { it.toParcelable() }, 1, size, 1)
        }
    }

    override fun retrieveOrderById(id: String): ParcelableOrder? = localOrderRepository.findById(id)?.toParcelable()

    override fun retrieveOrderByIdV2(id: String): ParcelableOrderV2? = localOrderRepository.findById(id)?.toParcelableV2()

    override fun findOrder(amount: Long, cieloCode: String, authCode: String): ParcelableOrder? {
        return localOrderRepository.findOrder(amount, cieloCode, authCode)?.toParcelable()
    }

    override fun findPromoTransactionInRange(startDate: Long, endDate: Long): List<ParcelableTransaction> {
        return emptyList()
    }

    override fun findPaymentTransaction(amount: Long, cieloCode: String, authCode: String): ParcelableTransaction? {
        return null
    }

    override fun findOrderByTransactionDateAndAuthCode(originalDate: String, cieloCode: String): ParcelableOrder? {
        return localOrderRepository.findByTransactionInfo(originalDate, cieloCode)?.toParcelable()
    }

    override fun updateV2(parcelableOrderV2: ParcelableOrderV2?): Boolean {
        return true
    }

    override fun update(order: ParcelableOrder): Boolean {
        // Returns true only when the id is found, after the found LocalOrder's update applies the
        // received order.
        localOrderRepository.findById(order.id)?.let {
            it.update(order)
            return true
        }
        return false
    }

    override fun getOrders(page: Int, pageSize: Int, statuses: Array<String>?, name: String?): List<ParcelableOrder> {
        return mutableListOf()
    }

    override fun getOrdersV2(page: Int, pageSize: Int, statuses: Array<String>?, name: String?): List<ParcelableOrderV2> {
        return mutableListOf()
    }

    override fun refreshOrders(): MutableList<ParcelableOrderV2> {
        return mutableListOf()
    }

    override fun refreshOrdersFromServer() {
    }

    override fun createDraftOrder(reference: String): ParcelableOrder {
        // Every draft is a PAYMENT order; it is saved before conversion, so the returned parcel
        // describes the stored order.
        val localOrder = LocalOrder(OrderType.PAYMENT, reference)
        localOrderRepository.save(localOrder)
        return localOrder.toParcelable()
    }

    override fun saveCancellation(cancellationTransaction: ParcelableTransaction, parentTransaction: ParcelableTransaction, orderId: String): Boolean {
        // The comparison with true maps a missing order (null) to false, as well as a false result
        // from addCancellationTransaction; parentTransaction is not read.
        return localOrderRepository.findById(orderId)?.addCancellationTransaction(LocalTransaction(cancellationTransaction)) == true
    }

    override fun saveTransaction(transaction: ParcelableTransaction, orderId: String): Boolean {
        return localOrderRepository.saveTransaction(transaction, orderId)
    }

    override fun saveTransactionFromJSON(transactionJSON: String, orderId: String): Boolean {
        // The JSON becomes a LocalTransaction and is stored through the repository's
        // saveTransaction, whose result is returned unchanged.
        val transactionJsonDeserialized = transactionJSON.deserializeJson(LocalTransaction::class.java)
        return localOrderRepository.saveTransaction(transactionJsonDeserialized, orderId)
    }
}
