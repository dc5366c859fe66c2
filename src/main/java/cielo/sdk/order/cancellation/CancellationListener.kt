/*
 * Ends a cancellation with the canceled order, onCancel, or a PaymentError.
 */
package cielo.sdk.order.cancellation

import cielo.orders.domain.Order
import cielo.sdk.order.payment.PaymentError

interface CancellationListener {
    fun onSuccess(canceledOrder: Order)

    fun onCancel()

    fun onError(paymentError: PaymentError)
}
