package cielo.smart.eventtracker

import com.datadog.android.log.Logger
import com.google.gson.Gson
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class EventTracker {

    private val gson: Gson by lazy { Gson() }

    private val _logger: Logger by lazy {
        Logger.Builder()
            .setNetworkInfoEnabled(true)
            .setLogcatLogsEnabled(true)
            .build()
    }

    /**
     * A single thread, created on first use, runs all tracking work.
     */
    private val dispatcher: ExecutorCoroutineDispatcher by lazy {
        Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    }
    private val scope: CoroutineScope by lazy { CoroutineScope(dispatcher) }
    /**
     * Only emissions of true pass, so every event waits until setup has marked itself complete.
     */
    private val loggerFlow: Flow<Logger> = setupComplete
        .filter { it } // Wait until setup is complete
        .map { _logger } // Map to the logger instance

    /**
     * Tracks the given event by logging it to Datadog as JSON. The work runs on a background dispatcher and waits
     * until setup is complete before the log is sent.
     *
     * @param event The event to track.
     */
    fun trackEvent(event: Event) {
        scope.launch {
            // Suspends until setup completes, so events tracked earlier are held rather than
            // dropped. The logger is built here on first use.
            val logger = loggerFlow.first()
            logger.i(gson.toJson(event))
        }
    }

    fun trackEvent(
        category: String,
        action: String,
        details: Map<String, Any?>?,
    ) {
        trackEvent(Event(category, action, details))
    }

    fun trackEvent(
        category: String,
        action: String,
        vararg details: Pair<String, Any?>,
    ) {
        // When a key is repeated in details, its last value wins.
        trackEvent(category, action, mapOf(*details))
    }
}
