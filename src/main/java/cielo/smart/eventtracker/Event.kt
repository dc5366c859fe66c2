/*
 * Holds one tracked event, which EventTracker serializes with Gson into a single JSON log line.
 */
package cielo.smart.eventtracker

/**
 * Details may be null, and Gson by default omits null fields from the JSON.
 */
data class Event(
    val category: String,
    val action: String,
    val details: Map<String, Any?>?,
)
