/*
 * Provides a base for started, non-bindable foreground services whose subclasses supply a
 * notification title, id, optional stop intent and the `start` logic. Each start command first
 * restarts an auto-stop collector on a shared flow and then delegates to `start`. Calling
 * `scheduleStop` emits into that flow, and the collector stops the service 30 seconds after the
 * most recent emission. `openForegroundNotification` creates a channel keyed by `notificationId`
 * and shows an ongoing notification, adding a stop action only when `stopIntent` is set.
 */
package br.com.jalvaro.orderservice.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.util.Log

import androidx.core.app.NotificationCompat

import br.com.jalvaro.orderservice.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

abstract class BaseService : Service() {
    // Coroutine context and job management
    private val scope = CoroutineScope(Dispatchers.Default)

    /**
     * With no replay, an emission made while no collector is active is dropped. The one-slot
     * buffer lets `emit` return without waiting for the collector.
     */
    private val stopServiceFlow = MutableSharedFlow<Unit>(replay = 0, extraBufferCapacity = 1)

    // Descendants will need to implement this variables
    abstract val notificationTitle: String
    abstract val notificationId: Int

    /**
     * Holds the current collector so that both `setupAutoStop` and `onDestroy` can cancel it.
     */
    private var autoStopJob: Job? = null

    private val tag = javaClass.simpleName

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    /**
     * `setupAutoStop` runs before `start`, so every start command replaces the previous collector
     * and discards any countdown already running.
     */
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        setupAutoStop()
        Log.d("BaseService", " start Command!")
        return start(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here keeps a pending countdown from calling `stopSelf` after the service is
        // destroyed.
        autoStopJob?.cancel()
    }

    abstract fun start(intent: Intent): Int

    open val stopIntent: Intent? = null

    /**
     * Built once, on first use. It is null when `stopIntent` is null, and then no stop action is
     * added. `FLAG_CANCEL_CURRENT` replaces any earlier PendingIntent with request code 0.
     */
    private val pendingIntent: PendingIntent? by lazy {
        stopIntent?.let { safeStopIntent ->
            PendingIntent.getService(
                this,
                0,
                safeStopIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
            )
        }
    }

    // Open a NON dismissible foreground notification
    protected fun openForegroundNotification() {
        createNotificationChannelIfNeeded()
        // Must match the id used in `createNotificationChannelIfNeeded`; for example,
        // `notificationId` 10 gives "LIO_EMULADOR_10".
        val channelId = "LIO_EMULADOR_$notificationId"

        NotificationCompat.Builder(
            applicationContext,
            channelId
        )
            .setContentTitle(notificationTitle)
            .setSmallIcon(R.drawable.ic_notif_small)
            .setColor(0x00AEEF)
            .setAutoCancel(false)
            .setOngoing(true)
            .setStopAction(
            ).build().let {
                // The same `notificationId` identifies the foreground notification, so subclasses
                // with distinct ids get separate notifications.
                startForeground(notificationId, it)
            }
    }

    /**
     * Returns the builder unchanged when there is no PendingIntent, so the call chain continues
     * either way.
     */
    private fun NotificationCompat.Builder.setStopAction(): NotificationCompat.Builder {
        pendingIntent?.let {
            addAction(
                android.R.drawable.ic_media_pause,
                "Fechar",
                it
            )
        }

        return this
    }

    /**
     * Sets up the auto-stop mechanism that will stop the service after a specified delay
     * when scheduleStop() is called.
     */
    private fun setupAutoStop() {
        autoStopJob?.cancel()

        autoStopJob = scope.launch {
            // `collectLatest` cancels a running delay when a new emission arrives. For example,
            // emissions at 0s and 20s stop the service at 50s.
            stopServiceFlow.collectLatest {
                delay(30.seconds)
                stopSelf()
            }
        }
    }

    /**
     * Triggers the auto-stop countdown.
     * This should be called at the end of all active tasks
     */
    protected suspend fun scheduleStop() {
        stopServiceFlow.emit(Unit)
    }

    private fun createNotificationChannelIfNeeded() {
        // Channels exist only from API 26; older versions ignore the channel id given to the
        // builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "LIO_EMULADOR_$notificationId",
                "Lio Emulador Notification Channel",
                NotificationManager.IMPORTANCE_DEFAULT
            ).apply {
                description = "Channel for Lio Emulador notifications"
            }

            val notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            // Calling this on every notification does no harm, because re-creating a channel with
            // an existing id keeps that channel.
            notificationManager.createNotificationChannel(channel)
        }
    }
}
