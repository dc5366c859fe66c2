@file:JvmName("AppDataKt")

package br.com.jalvaro.orderservice.data

import br.com.jalvaro.orderservice.entities.LocalItem
import br.com.jalvaro.orderservice.entities.LocalOrder

import cielo.orders.domain.OrderType
import cielo.orders.domain.Status

/**
 * Builds a new order and item on every call, so reset() never shares objects with an earlier list.
 * The order amount of 100 matches the item's values.
 */
internal fun getDefaultOrder(): LocalOrder {
    return LocalOrder(
        OrderType.PAYMENT,
        "ORDER #1",
        "1",
        status = Status.ENTERED,
        amount = 100,
        items = mutableListOf(getDefaultItem())
    )
}

private fun getDefaultItem(): LocalItem {
    return LocalItem(
        "item",
        "ITEM #1",
        "",
        1,
        100,
        "123",
        "unit",
        "1",
        100,
        ""
    )
}
