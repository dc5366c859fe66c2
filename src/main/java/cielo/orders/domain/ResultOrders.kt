package cielo.orders.domain

import cielo.orders.aidl.ParcelableResultOrders

/**
 * One page of orders, the domain form of [ParcelableResultOrders].
 */
class ResultOrders(
    val results: List<Order>,
    val currentPage: Int,
    val totalItems: Int,
    val totalPages: Int
) {
    constructor(parcelable: ParcelableResultOrders) : this(
        parcelable.results.map { Order(it) },
        parcelable.currentPage,
        parcelable.totalItems,
        parcelable.totalPages
    )
}
