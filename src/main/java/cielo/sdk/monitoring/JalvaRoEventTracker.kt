/*
 * Adapts the SDK's EventTracker to the cielo.smart.eventtracker one, sending the category's enum
 * name, the action, and one "details" pair.
 */
package cielo.sdk.monitoring

class JalvaRoEventTracker(
    private val tracker: cielo.smart.eventtracker.EventTracker = cielo.smart.eventtracker.EventTracker()
) : cielo.sdk.monitoring.EventTracker {

    override fun trackEvent(category: Category, action: String, details: String?) {
        tracker.trackEvent(
            category.name,
            action,
            "details" to details
        )
    }
}
