package br.com.jalvaro.orderservice.data

import br.com.jalvaro.orderservice.entities.LocalOrder
import br.com.jalvaro.orderservice.entities.product.LocalProduct

import cielo.sdk.order.payment.PaymentCode

object AppData {
    /**
     * Holds one default order at start. reset() goes back to that single order and drops any saved
     * ones.
     */
    var orders = mutableListOf(getDefaultOrder())
        private set

    fun reset() {
        orders = mutableListOf(getDefaultOrder())
    }

    /**
     * Built once, with one product per PaymentCode entry. Its name is the primary and secondary
     * joined by a space.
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
