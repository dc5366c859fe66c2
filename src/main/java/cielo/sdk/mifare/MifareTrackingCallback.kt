package cielo.sdk.mifare

import cielo.sdk.monitoring.Category
import cielo.sdk.monitoring.EventTracker

/**
 * Logs each result under Category.MIFARE, then hands it on to the caller's callback.
 */
class MifareTrackingCallback(
    private val callback: MifareCallback,
    private val eventTracker: EventTracker
) : MifareCallback {

    override fun onComplete(response: MifareResponse) {
        eventTracker.trackEvent(Category.MIFARE, "Resposta recebida", response.toString())
        callback.onComplete(response)
    }
}
