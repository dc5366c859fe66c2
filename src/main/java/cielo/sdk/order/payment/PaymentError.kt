package cielo.sdk.order.payment

import cielo.orders.domain.Order

import java.io.Serializable

/**
 * Serializable failure report: a description plus the related order, if any.
 */
data class PaymentError(
    val description: String = "",
    val order: Order? = null
): Serializable
