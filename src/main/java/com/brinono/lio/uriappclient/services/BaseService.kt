/*
 * Base for started, non-bindable services that each run one payment SDK operation and answer an
 * integrator through a callback URL. Every start with an intent first moves the service into the
 * foreground with a stoppable notification, then hands the Intent to the subclass's
 * onServiceStart. The subclass assigns urlCallback and finishes with sendTransactionResult or
 * sendErrorResponse. Both open the callback URL as an ACTION_VIEW activity and then stop the
 * service. The notification's button sends STOP_ACTION, which stops the service directly.
 */
package com.brinono.lio.uriappclient.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.IBinder
import android.util.Log

import androidx.core.app.NotificationCompat

import cielo.sdk.monitoring.Category

import com.brinono.lio.uriappclient.R
import com.brinono.lio.uriappclient.domain.ErrorResponse
import com.brinono.lio.uriappclient.infrastructure.AppComponents
import com.brinono.lio.uriappclient.infrastructure.RESPONSE_DATA
import com.brinono.lio.uriappclient.infrastructure.SUCCESS_RESPONSE
import com.brinono.lio.uriappclient.infrastructure.checkAndStartActivity
import com.brinono.lio.uriappclient.infrastructure.errorResponseSerializer
import com.brinono.lio.uriappclient.infrastructure.setCrashReportsUserInfo

const val SERVICE_CHANNEL_ID = "SERVICE"
private const val STOP_ACTION = "uriappclient.STOP_SERVICE"

abstract class BaseService : Service() {

    /**
     * Simple name of the concrete subclass, so logs read CancelService or CheckoutService rather
     * than BaseService.
     */
    protected val tag: String = this::class.java.simpleName
    /**
     * Must be assigned before either send method runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var urlCallback: String
    protected lateinit var request: String
    protected var originalCaller: String? = null
    protected val eventTracker by lazy { AppComponents.provideEventTracker() }
    protected val infoManager by lazy { AppComponents.provideInfoManager() }

    override fun onCreate() {
        super.onCreate()
        setCrashReportsUserInfo(infoManager.getSettings(this))
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent matches neither branch, so nothing runs; START_NOT_STICKY keeps the system
        // from recreating the service after it is killed.
        when {
            intent?.action == STOP_ACTION -> stopSelf()
            intent != null -> {
                // The notification is shown before any subclass work starts, so the service is
                // already in the foreground for the whole operation.
                openForegroundNotification()
                onServiceStart(intent)
            }
        }
        return START_NOT_STICKY
    }

    private fun openForegroundNotification() {
        // Notification channels exist only from Android 8.0; creating a channel whose ID already
        // exists leaves that channel in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val chan = NotificationChannel(SERVICE_CHANNEL_ID, "Cielo_Smart", NotificationManager.IMPORTANCE_LOW)
            val manager = getSystemService(NotificationManager::class.java)
            manager?.createNotificationChannel(chan)
        }

        // Identity hash of this instance, so each running service gets its own notification ID.
        val idNotification = System.identityHashCode(this)
        val stopIntent = Intent(applicationContext, this::class.java).setAction(STOP_ACTION)
        // Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier pending intent for the same
        // service class; FLAG_IMMUTABLE is required on Android 12 and later.
        val pendingActionIntent = PendingIntent.getService(this, 0, stopIntent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val notification = NotificationCompat.Builder(this, SERVICE_CHANNEL_ID)
            .setContentTitle(getString(R.string.operation_integrated_app))
            .setSmallIcon(R.drawable.ic_stat_uriapp)
            .setColor(getColor(R.color.cieloBlue))
            .setAutoCancel(false)
            .setOngoing(true)
            .addAction(0, "Parar", pendingActionIntent)
            .build()

        startForeground(idNotification, notification)
    }

    protected fun sendTransactionResult(encodedResponse: String) {
        // responsecode=0 is appended on every call to this method, including the user-cancel
        // payloads sent from subclasses. The response is escaped, so '+', '/' and '=' reach the
        // caller as sent.
        val completeUrl = "$urlCallback?$RESPONSE_DATA=${Uri.encode(encodedResponse)}&$SUCCESS_RESPONSE"
        val callbackIntent = Intent(Intent.ACTION_VIEW, Uri.parse(completeUrl))
        callbackIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        eventTracker.trackEvent(Category.ORDER, "calling integrator url callback", completeUrl)
        checkAndStartActivity(this, callbackIntent)
        // stopSelf() without a start ID ends the service even if other start requests arrived
        // meanwhile.
        stopSelf()
    }

    protected fun sendErrorResponse(errorResponse: ErrorResponse) {
        Log.e(tag, "sendErrorResponse=$errorResponse")
        val encodedResponse = errorResponseSerializer(errorResponse)
        // Same URL as in sendTransactionResult but without the SUCCESS_RESPONSE parameter, which
        // is what tells an error reply apart from a result.
        val completeUrl = "$urlCallback?$RESPONSE_DATA=${Uri.encode(encodedResponse)}"
        val callbackIntent = Intent(Intent.ACTION_VIEW, Uri.parse(completeUrl))
        callbackIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        eventTracker.trackEvent(Category.ORDER, "calling integrator url callback", completeUrl)
        checkAndStartActivity(this, callbackIntent)
        stopSelf()
    }

    /**
     * Wraps a plain message in an ErrorResponse whose message field is set and whose other fields
     * keep their defaults.
     */
    protected fun sendErrorResponse(reason: String){
        sendErrorResponse(ErrorResponse(message = reason))
    }

    abstract fun onServiceStart(intent: Intent)

    /**
     * Binding is not supported, so the service can only be started.
     */
    override fun onBind(intent: Intent?): IBinder? {
        Log.w(tag, "Someone tried to bind, but who, and why?")
        return null
    }
}
