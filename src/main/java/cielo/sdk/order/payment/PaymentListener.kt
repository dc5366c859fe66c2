/*
 * Receives a payment's start, its paid order, a cancel, or a PaymentError.
 */
package cielo.sdk.order.payment

import cielo.orders.domain.Order

interface PaymentListener {
    fun onStart()

    fun onPayment(order: Order)

    fun onCancel()

    fun onError(paymentError: PaymentError)
}
