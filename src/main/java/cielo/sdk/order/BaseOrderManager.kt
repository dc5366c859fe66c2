package cielo.sdk.order

import android.content.Context
import android.os.RemoteException
import cielo.orders.aidl.ParcelableOrder
import cielo.orders.domain.CancellationRequest
import cielo.orders.domain.CheckoutRequest
import cielo.orders.domain.Establishment
import cielo.orders.domain.Order
import cielo.orders.domain.ResultOrders
import cielo.orders.domain.product.PrimaryProduct
import cielo.sdk.order.cancellation.CancellationListener
import cielo.sdk.order.payment.Payment
import cielo.sdk.order.payment.PaymentCode
import cielo.sdk.order.payment.PaymentListener

/**
 *  Used to create, read, cancel and execute payment transactions for Orders.
 */
interface BaseOrderManager {

    /**
     * Calls below that declare RemoteException, the Android binder failure type, cross a process
     * boundary and callers must catch it. unbind is the counterpart of bind.
     */
    fun unbind()

    /**
     * bindListener defaults to null for Kotlin callers; Java callers must still pass both
     * arguments, since interface defaults give them no shorter overload.
     */
    fun bind(context: Context, bindListener: ServiceBindListener? = null )

    /**
     * Retrieve a list Of the Enabled products
     */
    fun retrieveEnabledProducts(): List<PaymentCode>

    /**
     * Retrieve a list of the payment types
     */
    fun retrievePaymentType(context: Context): List<PrimaryProduct>

    /**
     * Returns all the Establishments with an active credential for the given merchant.
     */
    fun retrieveEstablishmentList(): List<Establishment>

    /**
     * Updates an order to Paid, timedOut/Fail and Error.
     * @param order  The updated order.
     * @return Returns a boolean if the order was correctly updated or not
     */
    @Throws(RemoteException::class)
    fun updateOrder(order: Order): Boolean?

    @Throws(RemoteException::class)
    fun createDraftOrder(reference: String = "Pedido Externo"): Order

    /**
     * Takes the same three arguments as findOrderByReceiptData but returns ParcelableOrder rather
     * than Order, so switching changes the result type callers handle.
     */
    @Deprecated("Use findOrderByReceiptData instead", ReplaceWith("findOrderByReceiptData"))
    @Throws(RemoteException::class)
    fun findOrder(
        amount: Long,
        authCode: String,
        cieloCode: String
    ): ParcelableOrder?

    /**
     * Find the order that is related with the information from the sale
     * @param amount  The amount of the order
     * @param authCode  The authorization code of the sale
     * @param cieloCode The Cielo code of the sale
     * @return The order reference
     */
    @Throws(RemoteException::class)
    fun findOrderByReceiptData(
        amount: Long,
        authCode: String,
        cieloCode: String
    ): Order?

    /**
     * Performs the Order creation into the device.
     * @param order  The order reference
     * @return Whether the order was placed.
     */
    @Throws(RemoteException::class)
    fun placeOrder(order: Order): Boolean?

    /**
     * Find all the orders
     * @param page  The page number to show
     * @param pageSize The page size of the result
     * @param statuses Statuses to filter
     * @param name The name to filter
     * @return The orders.
     */
    @Throws(RemoteException::class)
    fun getOrders(
        page: Int,
        pageSize: Int,
        statuses: Array<String>?,
        name: String?
    ): List<Order>?

    /**
     * Find all the orders in database
     * @return The orders.
     */
    @Throws(RemoteException::class)
    fun refreshOrders(): List<Order>

    /**
     * Find all the orders
     */
    @Deprecated("Use refreshOrders instead", ReplaceWith("refreshOrders"))
    @Throws(RemoteException::class)
    fun refreshOrdersFromServer()

    /**
     * Attempts to retrieve the order specified by the orderId parameter.
     * @param orderId The order identification.
     * @return The Order related to the informed id.
     */
    @Deprecated("Use findOrderById instead", ReplaceWith("findOrderById"))
    @Throws(RemoteException::class)
    fun retrieveOrderById(orderId: String): ParcelableOrder?

    /**
     * Attempts to retrieve the order specified by the id parameter.
     * @param id The order identification.
     * @return The Order related to the informed id.
     */
    fun findOrderById(id: String): Order?

    /**
     * Retrieve the orders that are currently saved in the database.
     * @param pageSize The size of the paged list.
     * @param page The requested page.
     * @return The orders pages.
     */
    @Throws(RemoteException::class)
    fun retrieveOrders(
        pageSize: Int,
        page: Int
    ): ResultOrders

    /**
     * Sets the number of installments.
     * @param orderId The order identifier.
     * @param value The amount to be charged.
     * @param installments The number of installments.
     */
    fun checkoutOrderStore(orderId: String, value: Long, installments: Int, paymentListener: PaymentListener)

    /**
     * Sets the number of installments.
     * Should use when you have multiples establishments in the same credential
     * @param orderId The order identifier.
     * @param value The amount to be charged.
     * @param installments The number of installments.
     * @param ec The estabilishment id to be used for the transaction
     */
    fun checkoutOrderStore(orderId: String, value: Long, installments: Int, paymentListener: PaymentListener, ec: String)

    /**
     * Sets the number of installments.
     * Add custom parameters for the Order Checkout
     * @param orderId The order identifier.
     * @param value The amount to be charged.
     * @param installments The number of installments.
     * @param options The map of key - Value to be sent to the checkout
     */
    fun checkoutOrderStore(
        orderId: String,
        value: Long,
        installments: Int,
        options: HashMap<String, Any>,
        paymentListener: PaymentListener
    )

    /**
     * Sets the number of installments.
     * Add custom parameters for the Order Checkout
     * Should use when you have multiples establishments in the same credential
     * @param orderId The order identifier.
     * @param value The amount to be charged.
     * @param installments The number of installments.
     * @param options The map of key - Value to be sent to the checkout
     * @param ec The estabilishment id to be used for the transaction
     */
    fun checkoutOrderStore(
        orderId: String,
        value: Long,
        installments: Int,
        options: HashMap<String, Any>,
        paymentListener: PaymentListener,
        ec: String
    )

    /**
     * Sets the number of installments.
     * @param orderId The order identifier.
     * @param value The amount to be charged.
     * @param installments The number of installments.
     */
    fun checkoutOrderAdm(orderId: String, value: Long, installments: Int, paymentListener: PaymentListener)

    /**
     * Sets the number of installments.
     * Should use when you have multiples establishments in the same credential
     * @param orderId The order identifier.
     * @param value The amount to be charged.
     * @param installments The number of installments.
     * @param ec The estabilishment id to be used for the transaction
     */
    fun checkoutOrderAdm(orderId: String, value: Long, installments: Int, paymentListener: PaymentListener, ec: String)

    /**
     * Sets the number of installments.
     * @param orderId The order identifier.
     * @param value The amount to be charged.
     * @param installments The number of installments.
     * @param options The map of key - Value to be sent to the checkout
     */
    fun checkoutOrderAdm(
        orderId: String,
        value: Long, installments: Int, options: HashMap<String, Any>,
        paymentListener: PaymentListener
    )

    /**
     * Sets the number of installments.
     * Should use when you have multiples establishments in the same credential
     * @param orderId The order identifier.
     * @param value The amount to be charged.
     * @param installments The number of installments.
     * @param options The map of key - Value to be sent to the checkout
     * @param ec The estabilishment id to be used for the transaction
     */
    fun checkoutOrderAdm(
        orderId: String, value: Long, installments: Int,
        options: HashMap<String, Any>, paymentListener: PaymentListener, ec: String
    )

    /**
     * Sets the number of installments.
     * @param orderId The order identifier.
     * @param value The amount to be charged.
     * @param installments The number of installments.
     */
    fun checkoutOrderBnk(orderId: String, value: Long, installments: Int, paymentListener: PaymentListener)

    /**
     * Sets the number of installments.
     * Should use when you have multiples establishments in the same credential
     * @param orderId The order identifier.
     * @param value The amount to be charged.
     * @param installments The number of installments.
     * @param ec The estabilishment id to be used for the transaction
     */
    fun checkoutOrderBnk(orderId: String, value: Long, installments: Int, paymentListener: PaymentListener, ec: String)

    /**
     * Sets the number of installments.
     * @param orderId The order identifier.
     * @param value The amount to be charged.
     * @param installments The number of installments.
     * @param options The map of key - Value to be sent to the checkout
     */
    fun checkoutOrderBnk(
        orderId: String, value: Long, installments: Int,
        options: HashMap<String, Any>, paymentListener: PaymentListener
    )

    /**
     * Sets the number of installments.
     * Should use when you have multiples establishments in the same credential
     * @param orderId The order identifier.
     * @param value The amount to be charged.
     * @param installments The number of installments.
     * @param options The map of key - Value to be sent to the checkout
     * @param ec The estabilishment id to be used for the transaction
     */
    fun checkoutOrderBnk(
        orderId: String, value: Long,
        installments: Int, options: HashMap<String, Any>, paymentListener: PaymentListener, ec: String
    )

    /**
     * Executes the default payment flow.
     * @param orderId The order identifier.
     */
    fun checkoutOrder(orderId: String, paymentListener: PaymentListener)

    /**
     * Request-object form; every other checkoutOrder overload spells its inputs out as separate
     * parameters.
     */
    fun checkoutOrder(checkoutRequest: CheckoutRequest, paymentListener: PaymentListener)

    /**
     * email and ec are nullable only here and in the matching options overload; the string-code
     * overloads take them as non-null Strings.
     */
    fun checkoutOrder(orderId: String, value: Long, paymentCode: PaymentCode, installments: Int, email: String?, ec: String?, paymentListener: PaymentListener)

    /**
     * Product chosen by a PaymentCode, with no installments, email or ec.
     */
    fun checkoutOrder(orderId: String, value: Long, paymentCode: PaymentCode, paymentListener: PaymentListener)

    /**
     * Product chosen by a primaryCode and secondaryCode pair of Strings instead of a PaymentCode.
     */
    fun checkoutOrder(orderId: String, value: Long, primaryCode: String, secondaryCode: String, paymentListener: PaymentListener)

    /**
     * Same string-code form with an installments count added.
     */
    fun checkoutOrder(orderId: String, value: Long, primaryCode: String, secondaryCode: String, installments: Int, paymentListener: PaymentListener)

    /**
     * ec follows paymentListener here and in the last overload, but precedes it everywhere else,
     * so positional calls must watch the order.
     */
    fun checkoutOrder(orderId: String, value: Long, paymentCode: PaymentCode, paymentListener: PaymentListener, ec: String)

    /**
     * Value only: no product, installments, email or ec is given.
     */
    fun checkoutOrder(orderId: String, value: Long, paymentListener: PaymentListener)

    /**
     * options must be a HashMap<String, Any>, so values are non-null and a read-only Map has to be
     * copied in first; the LinkedHashMap from mutableMapOf is a HashMap and qualifies. In every
     * overload options sits directly before paymentListener.
     */
    fun checkoutOrder(orderId: String, value: Long, options: HashMap<String, Any>, paymentListener: PaymentListener)

    /**
     * PaymentCode form with options and nothing else added.
     */
    fun checkoutOrder(orderId: String, value: Long, paymentCode: PaymentCode, options: HashMap<String, Any>, paymentListener: PaymentListener)

    fun checkoutOrder(orderId: String, value: Long, primaryCode: String, secondaryCode: String, options: HashMap<String, Any>, paymentListener: PaymentListener)

    /**
     * Fullest PaymentCode form; email and ec stay nullable, as in the overload without options.
     */
    fun checkoutOrder(orderId: String, value: Long, paymentCode: PaymentCode, installments: Int, email: String?, ec: String?, options: HashMap<String, Any>, paymentListener: PaymentListener)

    /**
     * String-code form with installments and options but no email or ec.
     */
    fun checkoutOrder(orderId: String, value: Long, primaryCode: String, secondaryCode: String, installments: Int, options: HashMap<String, Any>, paymentListener: PaymentListener)

    /**
     * email is a non-null String in this and the next three overloads, so these string-code forms
     * cannot take a missing email.
     */
    fun checkoutOrder(orderId: String, value: Long, primaryCode: String, secondaryCode: String,installments: Int, email: String, paymentListener: PaymentListener)

    fun checkoutOrder(orderId: String, value: Long, primaryCode: String, secondaryCode: String,installments: Int, email: String,options: HashMap<String,Any>, paymentListener: PaymentListener)

    /**
     * email and ec are adjacent Strings; swapping them still compiles, so named arguments help
     * avoid mixing them up.
     */
    fun checkoutOrder(orderId: String, value: Long, primaryCode: String, secondaryCode: String,installments: Int, email: String,ec: String, paymentListener: PaymentListener)

    /**
     * Fullest string-code form: codes, installments, email, ec and options, with ec before
     * paymentListener.
     */
    fun checkoutOrder(orderId: String, value: Long, primaryCode: String, secondaryCode: String,installments: Int, email: String,ec: String,options: HashMap<String, Any>,paymentListener: PaymentListener)

    /**
     * Like the PaymentCode-with-options overload, but with ec appended after paymentListener
     * instead of placed before it.
     */
    fun checkoutOrder(orderId: String, value: Long, paymentCode: PaymentCode, options: HashMap<String, Any>, paymentListener: PaymentListener, ec: String)

    /**
     * Cancel a paid order and return the original payment amount to the payer.
     * @param cancellationRequest The cancellation information to be used in the order cancellation operation.
     * @param cancellationListener This receiver will be called next the order cancellation is completed.
     */
    fun cancelOrder(
        cancellationRequest: CancellationRequest, cancellationListener: CancellationListener
    )

    /**
     * Cancels a order and return the original payment amount to the payer.
     * @param orderId The order identification.
     * @param payment The payment data returned by the original payment.
     * @param cancellationListener This receiver will be called next the order cancellation is completed.
     */
    fun cancelOrder(
        context: Context,
        orderId: String,
        payment: Payment,
        cancellationListener: CancellationListener
    )

    /**
     * Cancels a order and return the original payment amount to the payer.
     * @param orderId The order identification.
     * @param payment The payment data returned by the original payment.
     * @param value The new total of the order
     * @param cancellationListener This receiver will be called next the order cancellation is completed.
     */
    fun cancelOrder(
        context: Context,
        orderId: String,
        payment: Payment,
        value: Long,
        cancellationListener: CancellationListener
    )

    /**
     * Cancels a order and return the original payment amount to the payer.
     * @param orderId The order identification.
     * @param payment The payment data returned by the original payment.
     * @param value The new total of the order
     * @param merchantCode The merchant code used in the original transaction.
     * @param cancellationListener This receiver will be called next the order cancellation is completed.
     */
    fun cancelOrder(
        context: Context,
        orderId: String,
        payment: Payment,
        value: Long,
        merchantCode: String?,
        cancellationListener: CancellationListener
    )
}
