/*
 * Routes launcher intents by their action. Checkout and cancellation copy the incoming extras onto
 * an activity intent, start that activity and stop the service. The finish action, or an intent
 * with no action, also stops the service. Work runs on a single-thread dispatcher, so actions from
 * successive start commands are handled one at a time in arrival order. The notification's stop
 * button sends `ORDER_SERVICE_FINISH` back to this service.
 */
package br.com.jalvaro.orderservice.service

import android.content.Intent
import android.util.Log

import java.util.concurrent.Executors

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch

import br.com.jalvaro.orderservice.ui.activity.ExternalCancellationActivity
import br.com.jalvaro.orderservice.ui.activity.ExternalPaymentActivity

const val LAUNCHER_LIO_PACKAGE_ACTION = "cielo.launcher"
const val ORDER_SERVICE_FINISH = "$LAUNCHER_LIO_PACKAGE_ACTION.FINISH_ORDER_SERVICE"
const val ORDER_CHECKOUT = "$LAUNCHER_LIO_PACKAGE_ACTION.CHECKOUT"
const val ORDER_CANCELLATION = "$LAUNCHER_LIO_PACKAGE_ACTION.CANCEL"
const val NOTIFICATION_ORDER_TITLE = "Cielo Emulador - Serviço de Pedido"

class OrderService : BaseService() {
    override val notificationTitle: String = NOTIFICATION_ORDER_TITLE

    override val notificationId: Int = 10

    /**
     * Targets this same class, so tapping the stop action comes back through `start` into the
     * `ORDER_SERVICE_FINISH` branch.
     */
    override val stopIntent: Intent by lazy {
        Intent(this, this::class.java).setAction(ORDER_SERVICE_FINISH)
    }

    /**
     * A single thread queues launched blocks and runs them sequentially.
     */
    private val singleThreadDispatcher =
        Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    private val singleThreadScope = CoroutineScope(singleThreadDispatcher)

    override fun start(intent: Intent): Int {
        // Foreground promotion happens before any branch is taken, including those that stop the
        // service at once.
        openForegroundNotification()

        Log.d("BaseService", " Action: ${intent.action}")

        // `launch` runs asynchronously, so `start` returns before any activity is started.
        intent.action?.let { action ->
            singleThreadScope.launch {
                // Actions that match none of these fall into the empty branch and leave the
                // service running.
                when (action) {
                    ORDER_CHECKOUT -> {
                        val activityIntent =
                            Intent(
                                this@OrderService,
                                ExternalPaymentActivity::class.java
                            ).apply {
                                setAction(action)
                                // Copies the extras of the incoming intent onto the activity
                                // intent.
                                putExtras(intent)
                                // An activity started from a service context has no task of its
                                // own, so it needs `NEW_TASK`.
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            }
                        startActivity(activityIntent)
                        stopSelf()
                    }

                    ORDER_CANCELLATION -> {
                        val activityIntent =
                            Intent(
                                this@OrderService,
                                ExternalCancellationActivity::class.java
                            ).apply {
                                setAction(action)
                                putExtras(intent)
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            }
                        startActivity(activityIntent)
                        stopSelf()
                    }

                    ORDER_SERVICE_FINISH -> {
                        stopSelf()
                    }

                    else -> {}
                }
            }
        } ?: run {
            // An intent without an action stops the service immediately, on the calling thread.
            stopSelf()
        }

        // The system will not recreate this service after killing it.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        // Work already handed to the thread still runs; then the thread ends.
        singleThreadDispatcher.close()
    }
}
