/*
 * Wraps a CancellationListener so that each callback is framed by two CANCEL events,
 * INVOKING_CALLBACK before delegating and CALLBACK_INVOKED after it, each tagged with the callback
 * name. Nothing here catches exceptions, so if the wrapped listener throws, the closing event for
 * that call is never sent.
 */
package cielo.sdk.monitoring

import cielo.orders.domain.Order
import cielo.sdk.order.cancellation.CancellationListener
import cielo.sdk.order.payment.PaymentError
import cielo.sdk.order.utils.CALLBACK_INVOKED
import cielo.sdk.order.utils.INVOKING_CALLBACK

class EventTrackingCancellationListener(
    private val originalListener: CancellationListener,
    private val eventTracker: EventTracker
) : CancellationListener {

    override fun onSuccess(canceledOrder: Order) {
        eventTracker.trackEvent(Category.CANCEL, INVOKING_CALLBACK, "onSuccess()")
        // Delegation sits between the two events so that the pair brackets the wrapped listener's
        // own work.
        originalListener.onSuccess(canceledOrder)
        eventTracker.trackEvent(Category.CANCEL, CALLBACK_INVOKED, "onSuccess()")
    }

    override fun onCancel() {
        eventTracker.trackEvent(Category.CANCEL, INVOKING_CALLBACK, "onCancel()")
        originalListener.onCancel()
        eventTracker.trackEvent(Category.CANCEL, CALLBACK_INVOKED, "onCancel()")
    }

    override fun onError(error: PaymentError) {
        eventTracker.trackEvent(Category.CANCEL, INVOKING_CALLBACK, "onError()")
        originalListener.onError(error)
        eventTracker.trackEvent(Category.CANCEL, CALLBACK_INVOKED, "onError()")
    }
}
