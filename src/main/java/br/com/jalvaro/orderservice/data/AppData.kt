/*
 * In-memory data seeded with one sample payment order, plus a product list built from every
 * PaymentCode entry. reset swaps in a new list holding a fresh sample order, so a list reference
 * taken earlier keeps its old contents.
 */
package br.com.jalvaro.orderservice.data

import br.com.jalvaro.orderservice.entities.LocalItem
import br.com.jalvaro.orderservice.entities.LocalOrder
import br.com.jalvaro.orderservice.entities.product.LocalProduct

import cielo.orders.domain.OrderType
import cielo.orders.domain.Status
import cielo.sdk.order.payment.PaymentCode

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

object AppData {
    /**
     * Callers may add to or change the list, but only reset can replace it.
     */
    var orders = mutableListOf(getDefaultOrder())
        private set

    fun reset() {
        orders = mutableListOf(getDefaultOrder())
    }

    /**
     * Built once, when the object initialises; each name joins primary and secondary with one
     * space.
     */
    val products = PaymentCode.entries.map { code ->
        LocalProduct(
            code.primary,
            code.codePrimary,
            code.secondary,
            code.codeSecondary,
            "${code.primary} ${code.secondary}"
        )
    }
}
