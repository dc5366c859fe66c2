package cielo.sdk.monitoring

import cielo.orders.domain.Order
import cielo.sdk.order.cancellation.CancellationListener
import cielo.sdk.order.payment.PaymentError

/**
 * Wraps a listener and records a CANCEL event before and after every forwarded callback, naming
 * the callback in details.
 */
class EventTrackingCancellationListener(
    private val originalListener: CancellationListener,
    private val eventTracker: EventTracker
) : CancellationListener {

    override fun onSuccess(canceledOrder: Order) {
        eventTracker.trackEvent(Category.CANCEL, "Invoking callback", "onSuccess()")
        // If the wrapped callback throws, the "Callback invoked" event is never recorded, so a
        // lone "Invoking callback" marks a callback that did not return.
        originalListener.onSuccess(canceledOrder)
        eventTracker.trackEvent(Category.CANCEL, "Callback invoked", "onSuccess()")
    }

    override fun onCancel() {
        eventTracker.trackEvent(Category.CANCEL, "Invoking callback", "onCancel()")
        originalListener.onCancel()
        eventTracker.trackEvent(Category.CANCEL, "Callback invoked", "onCancel()")
    }

    override fun onError(error: PaymentError) {
        eventTracker.trackEvent(Category.CANCEL, "Invoking callback", "onError()")
        originalListener.onError(error)
        eventTracker.trackEvent(Category.CANCEL, "Callback invoked", "onError()")
    }
}
