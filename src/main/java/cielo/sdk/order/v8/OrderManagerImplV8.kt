/*
 * Turns checkout and cancellation requests into launcher intents and forwards order queries and
 * updates to a remote order service. Before each intent is dispatched, the caller's listener is
 * wrapped in an event-tracking listener and stored in a field, so each new call replaces the
 * previous listener. Query and update methods use the V2 service calls when serviceVersion is at
 * least 2, and the older calls otherwise. Each ParcelableOrder that comes back is converted into
 * an Order. When remoteOrderService is null, these methods return null, false or an empty list
 * instead of failing.
 */
package cielo.sdk.order.v8

import android.content.Context
import android.content.Intent
import android.util.Log
import cielo.orders.aidl.ParcelableOrder
import cielo.orders.domain.CancellationRequest
import cielo.orders.domain.CheckoutRequest
import cielo.orders.domain.Credentials
import cielo.orders.domain.Establishment
import cielo.orders.domain.Order
import cielo.orders.domain.extension.isValidEmail
import cielo.orders.domain.extension.toParcelableSubAcquirer
import cielo.sdk.monitoring.EventTrackingCancellationListener
import cielo.sdk.monitoring.EventTrackingPaymentListener
import cielo.sdk.order.cancellation.CancellationListener
import cielo.sdk.order.payment.PaymentCode
import cielo.sdk.order.payment.PaymentListener
import cielo.sdk.order.utils.getEnabledProducts
import cielo.sdk.order.utils.getEstablishmentList
import cielo.sdk.order.utils.getPaymentCodes
import cielo.sdk.order.utils.toParcelable
import cielo.sdk.order.utils.toParcelableV2
import cielo.sdk.order.v7.OrderManagerImplV7
import com.google.gson.Gson
import java.util.MissingFormatArgumentException

/**
 * Adds intent-based checkout and cancellation and version-aware order queries on top of
 * OrderManagerImplV7, which supplies the context, credentials, service handle and listener fields.
 */
open class OrderManagerImplV8(
    credentials: Credentials,
    context: Context,
) : OrderManagerImplV7(credentials, context) {

    override fun checkoutOrder(
        checkoutRequest: CheckoutRequest,
        paymentListener: PaymentListener,
    ) {
        Log.d("Request", Gson().toJson(checkoutRequest))

        // The whole checkout depends on orderId. When it is null, no intent is built and
        // MissingFormatArgumentException is thrown.
        checkoutRequest.orderId?.let {
            val intent = Intent("cielo.launcher.CHECKOUT").apply {
                putExtra("ORDER_ID", it)
                // An ec that is null or empty leaves MERCHANT_ID out of the intent.
                checkoutRequest.ec?.takeIf { ec -> ec.isNotEmpty() }?.let {
                    putExtra("MERCHANT_ID", it)
                }
                // getPaymentCodes resolves the single paymentCode into the primary and secondary
                // codes that the launcher receives.
                checkoutRequest.paymentCode?.let {
                    val paymentCodes = getPaymentCodes(context, it)
                    putExtra("PRIMARY_CODE", paymentCodes.primaryCode)
                    putExtra("SECONDARY_CODE", paymentCodes.secondaryCode)
                }
                // A zero or negative amount is left out of the intent. A positive one, such as
                // 1500L, is passed unchanged.
                checkoutRequest.amount.takeIf { it > 0L }?.let {
                    putExtra("AMOUNT", checkoutRequest.amount)
                }
                // Only counts above 1 are sent, and they are widened to Long. For example, 3 is
                // sent as 3L, while 1 or 0 adds no extra.
                checkoutRequest
                    .installments
                    .takeIf { it > 1 }
                    ?.let { putExtra("INSTALLMENTS", it.toLong()) }

                // A blank or malformed email is dropped without any error.
                checkoutRequest.email
                    ?.takeIf { it.isNotBlank() && it.isValidEmail() }
                    ?.let { putExtra("EMAIL", it) }

                checkoutRequest.subAcquirer?.let {
                    putExtra("SUB_ACQUIRER", it.toParcelableSubAcquirer())
                }

                // These options values are cast directly, so a TOKENIZE entry that is not a
                // Boolean throws ClassCastException.
                checkoutRequest.options?.get("TOKENIZE")?.let {
                    putExtra("TOKENIZE", it as Boolean)
                }

                checkoutRequest.options?.get("ORIGINAL_CALLER")?.let {
                    putExtra("ORIGINAL_CALLER", it as String)
                }

                putExtra("CALLER_ID", context.packageName)
                // Starting an activity from a Context that is not an Activity requires
                // FLAG_ACTIVITY_NEW_TASK.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            // The listener is stored before the intent is sent, so it is already in place when the
            // result comes back.
            this.paymentListener = EventTrackingPaymentListener(paymentListener,eventTracker)
            sendIntentHandler.callActivityOrService(intent)
        } ?: throw MissingFormatArgumentException("Erro: Order ID é obrigatório.")
    }

    override fun cancelOrder(
        cancellationRequest: CancellationRequest,
        cancellationListener: CancellationListener,
    ) {
        Log.d("Request", Gson().toJson(cancellationRequest))
        // The required fields are checked in the order orderId, cieloCode, authCode. The first one
        // that is null decides which exception message is thrown.
        cancellationRequest.orderId?.let {
            cancellationRequest.cieloCode?.let {
                cancellationRequest.authCode?.let {
                    Intent("cielo.launcher.CANCEL").apply {
                        putExtra("ORDER_ID", cancellationRequest.orderId)
                        putExtra("CIELO_CODE", cancellationRequest.cieloCode)
                        putExtra("AUTH_CODE", cancellationRequest.authCode)
                        // The amount follows the same rule as in checkout: it is sent only when
                        // positive.
                        cancellationRequest.amount.takeIf { it > 0L }?.let {
                            putExtra("AMOUNT", cancellationRequest.amount)
                        }
                        // Unlike checkout, an empty ec is still sent here. Only null is skipped.
                        cancellationRequest.ec?.let {
                            putExtra("MERCHANT_ID", it)
                        }
                        putExtra("CALLER_ID", context.packageName)
                    }.also {
                        this.cancellationListener =
                            EventTrackingCancellationListener(cancellationListener, eventTracker)
                        sendIntentHandler.callActivityOrService(it)
                    }
                } ?: throw MissingFormatArgumentException("Erro: o código de autorização é obrigatório.")
            } ?: throw MissingFormatArgumentException("Erro: O campo NSU é obrigatório.")
        } ?: throw MissingFormatArgumentException("Erro: o Campo Order ID é obrigatório.")
    }

    @Deprecated("Use findOrderById instead", ReplaceWith("findOrderById"))
    override fun retrieveOrderById(orderId: String): ParcelableOrder? {
        return remoteOrderService?.retrieveOrderById(orderId)
    }

    @Deprecated("Use findOrderByReceiptData instead", ReplaceWith("findOrderByReceiptData"))
    override fun findOrder(
        amount: Long,
        authCode: String,
        cieloCode: String,
    ): ParcelableOrder? {
        // The service takes cieloCode before authCode, which is the reverse of this method's
        // parameter order.
        return remoteOrderService?.findOrder(amount, cieloCode, authCode)
    }

    override fun refreshOrdersFromServer() {
        remoteOrderService?.refreshOrdersFromServer()
    }

    override fun getOrders(
        page: Int,
        pageSize: Int,
        statuses: Array<String>?,
        name: String?,
    ): List<Order> {
        // A null service makes either branch null, and the elvis operator then turns that into an
        // empty list.
        return if (serviceVersion >= 2){
            remoteOrderService?.getOrdersV2(page, pageSize, statuses, name)?.map {
                Order(it)
            }
        }else{
            remoteOrderService?.getOrders(page, pageSize, statuses, name)?.map {
                Order(it)
            }
        } ?: emptyList()
    }

    override fun findOrderById(id: String): Order? {
        return if (serviceVersion >= 2){
            remoteOrderService?.retrieveOrderByIdV2(id)?.let {
                Order(it)
            }
        }else{
            remoteOrderService?.retrieveOrderById(id)?.let {
                Order(it)
            }
        }
    }

    override fun findOrderByReceiptData(
        amount: Long,
        authCode: String,
        cieloCode: String,
    ): Order? {
        // This uses the same argument reordering as findOrder but returns an Order instead of the
        // parcelable. It has no V2 variant.
        return remoteOrderService?.findOrder(amount, cieloCode, authCode)?.let {
            Order(it)
        }
    }

    override fun retrieveEstablishmentList(): List<Establishment> = getEstablishmentList(context)

    /**
     * Comparing with == true maps a null service result to false.
     */
    override fun updateOrder(order: Order): Boolean =
        if (serviceVersion >= 2){
            remoteOrderService?.updateV2(order.toParcelableV2(credentials))
        }else{
            remoteOrderService?.update(order.toParcelable(credentials))
        } == true

    override fun retrieveEnabledProducts(): List<PaymentCode> = getEnabledProducts(context)

    /**
     * Unlike getOrders, this call is not gated on serviceVersion.
     */
    override fun refreshOrders(): List<Order> {
        return remoteOrderService?.refreshOrders()?.map { parcelableOrder ->
            Order(parcelableOrder)
        } ?: emptyList()
    }
}
