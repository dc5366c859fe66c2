package cielo.sdk.monitoring

/**
 * Each call builds a new JalvaRoEventTracker, and that default constructor creates a fresh
 * underlying tracker too.
 */
fun defaultEventTracker(): EventTracker = JalvaRoEventTracker()

interface EventTracker {
    fun trackEvent(category: Category, action: String, details: String? = null)
}
