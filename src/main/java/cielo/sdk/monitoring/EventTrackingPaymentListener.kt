/*
 * Decorates a PaymentListener so that each of its four callbacks is wrapped in CHECKOUT events. An
 * INVOKING_CALLBACK event is tracked before the call is forwarded and a CALLBACK_INVOKED event
 * after it. Arguments pass through unchanged. The second event is tracked only once the wrapped
 * call returns, so an exception from the original listener leaves just the first event recorded
 * for that callback.
 */
package cielo.sdk.monitoring

import cielo.orders.domain.Order
import cielo.sdk.order.payment.PaymentError
import cielo.sdk.order.payment.PaymentListener
import cielo.sdk.order.utils.CALLBACK_INVOKED
import cielo.sdk.order.utils.INVOKING_CALLBACK

/**
 * Wraps a listener and records a CHECKOUT event before and after every forwarded callback, naming
 * the callback in details.
 */
class EventTrackingPaymentListener(
    private val originalListener: PaymentListener,
    private val eventTracker: EventTracker
) : PaymentListener {

    override fun onStart() {
        eventTracker.trackEvent(Category.CHECKOUT, INVOKING_CALLBACK, "onStart()")
        originalListener.onStart()
        eventTracker.trackEvent(Category.CHECKOUT, CALLBACK_INVOKED, "onStart()")
    }

    override fun onPayment(order: Order) {
        eventTracker.trackEvent(Category.CHECKOUT, INVOKING_CALLBACK, "onPayment()")
        originalListener.onPayment(order)
        eventTracker.trackEvent(Category.CHECKOUT, CALLBACK_INVOKED, "onPayment()")
    }

    override fun onCancel() {
        eventTracker.trackEvent(Category.CHECKOUT, INVOKING_CALLBACK, "onCancel()")
        originalListener.onCancel()
        eventTracker.trackEvent(Category.CHECKOUT, CALLBACK_INVOKED, "onCancel()")
    }

    override fun onError(paymentError: PaymentError) {
        eventTracker.trackEvent(Category.CHECKOUT, INVOKING_CALLBACK, "onError()")
        originalListener.onError(paymentError)
        eventTracker.trackEvent(Category.CHECKOUT, CALLBACK_INVOKED, "onError()")
    }
}
