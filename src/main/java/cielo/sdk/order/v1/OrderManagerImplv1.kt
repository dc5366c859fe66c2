/*
 * Connects a client app to the terminal's remote order service and passes payment and cancellation
 * results back to the app's listeners. bind starts an Android service binding. When the connection
 * arrives, the AIDL proxy is stored, the bind listener is told, and two broadcast receivers are
 * registered, so draft, update and place calls need that connection first. checkoutOrder only
 * sends an intent and stores the listener; the outcome comes back later as a broadcast, which the
 * payment receiver turns into listener calls after resolving the order from the intent. unbind
 * removes the receivers and then the binding, guarded by flags, and most other BaseOrderManager
 * methods throw UnsupportedOperationException here.
 */
package cielo.sdk.order.v1

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.os.IBinder
import android.util.Log
import cielo.orders.aidl.IRemoteOrderService
import cielo.orders.aidl.ParcelableItem
import cielo.orders.aidl.ParcelableOrder
import cielo.orders.aidl.ParcelableTransaction
import cielo.orders.domain.CancellationRequest
import cielo.orders.domain.CheckoutRequest
import cielo.orders.domain.Credentials
import cielo.orders.domain.Establishment
import cielo.orders.domain.Order
import cielo.orders.domain.ResultOrders
import cielo.orders.domain.Settings
import cielo.orders.domain.product.PrimaryProduct
import cielo.sdk.info.InfoManager
import cielo.sdk.model.ApplicationInfo
import cielo.sdk.monitoring.Category
import cielo.sdk.monitoring.EventTrackingPaymentListener
import cielo.sdk.monitoring.defaultEventTracker
import cielo.sdk.order.BaseOrderManager
import cielo.sdk.order.ServiceBindListener
import cielo.sdk.order.cancellation.CancellationListener
import cielo.sdk.order.payment.Payment
import cielo.sdk.order.payment.PaymentCode
import cielo.sdk.order.payment.PaymentError
import cielo.sdk.order.payment.PaymentListener
import cielo.sdk.utils.SendIntentHandler
import java.util.Date
import org.json.JSONObject

/**
 * Payment and cancellation results are taken only from an app that holds this permission: the
 * terminal's order service, not any app that sends the same actions.
 */
private const val ORDER_RESULT_PERMISSION = "cielo.sdk.permission.ORDER_RESULT"

/**
 * The class and its members are open, so a subclass can supply the lookups this class does not
 * support, such as findOrderById, which obtainOrder calls.
 */
open class OrderManagerImplv1(
    val credentials: Credentials,
    protected var context: Context
) : BaseOrderManager {

    val OPERATION_TIMED_OUT: String = "OPERATION_TIMED_OUT"

    /**
     * Set by checkoutOrder, wrapped for event tracking. It stays null until then, so payment
     * broadcasts that arrive before any checkout are only tracked, not forwarded.
     */
    protected var paymentListener: PaymentListener? = null
    /**
     * Read by the cancellation receiver; while it is null, cancellation broadcasts are tracked and
     * otherwise dropped.
     */
    protected var cancellationListener: CancellationListener? = null
    /**
     * Told when the service connects or disconnects, including the disconnect that unbind reports
     * by hand.
     */
    protected var bindListener: ServiceBindListener? = null

    /**
     * AIDL proxy, set in onServiceConnected and cleared on disconnect. Remote calls go through ?.
     * so a missing connection gives null results, except where createDraftOrder forces the result
     * with !!.
     */
    protected var remoteOrderService: IRemoteOrderService? = null

    /**
     * Read once at construction from the constructor context. Its merchantCode goes into the
     * checkout intent and may be null.
     */
    protected val settings: Settings? = InfoManager().getSettings(context)

    protected val eventTracker = defaultEventTracker()

    /**
     * Lazy, so the application context is taken at first use. It names the service package for
     * bind and also launches the checkout intent.
     */
    protected val sendIntentHandler: SendIntentHandler by lazy {
        SendIntentHandler(context.applicationContext)
    }

    /**
     * Stays 0 until a connection reports its version, and stays unchanged if getVersion fails.
     */
    protected var serviceVersion = 0

    /**
     * Assigned only in bind, so createDraftOrder, checkoutOrder and stamping a received order fail
     * with an uninitialized-property error if bind was never called.
     */
    private lateinit var appInfo: ApplicationInfo

    /**
     * These flags mirror registration state: unregistering a receiver that is not registered
     * throws, and registering twice duplicates deliveries. isBound holds the bindService result,
     * which is false when no matching service is found.
     */
    private var isCancellationReceiverRegistered = false
    private var isPaymentReceiverRegistered = false
    private var isBound = false

    /**
     * Each receiver instance is created once and reused across register and unregister cycles.
     */
    private var paymentBroadcastReceiver : PaymentBroadcastReceiver = PaymentBroadcastReceiver()
    private var cancellationBroadcastReceiver : CancellationBroadcastReceiver = CancellationBroadcastReceiver()

    /**
     * Needs a live connection. The draft is stamped with the client id and access token from
     * appInfo and written back with update before being wrapped; if remoteOrderService is null,
     * parcelable is null and the !! throws.
     */
    override fun createDraftOrder(reference: String): Order {
        val parcelable = remoteOrderService?.createDraftOrder(reference)
        parcelable?.accessKey = appInfo.clientId
        parcelable?.secretAccessKey = appInfo.accessToken
        remoteOrderService?.update(parcelable)
        return Order(parcelable!!)
    }

    override fun bind(
        context: Context,
        bindListener: ServiceBindListener?
    ) {
        // Rebuilt on every bind from the constructor credentials, so clientId and accessToken
        // match what updateOrder sends straight from credentials.
        this.appInfo = ApplicationInfo(credentials.clientID, credentials.accessToken, "Cielo", "", Date())

        this.bindListener = bindListener

        // The action is resolved only inside the package that sendIntentHandler reports, so the
        // binding targets that one app.
        val serviceIntent = Intent("cielo.launcher.REMOTE_ORDER").setPackage(sendIntentHandler.getServicePackageName())
        // Bound on the same context that unbind and the receivers use.
        isBound = this.context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE)
    }

    override fun unbind() {
        // Receivers are removed first, then the binding. If any step throws, the error is logged
        // and tracked, and the remaining steps and flag resets are skipped.
        try {
            if(isPaymentReceiverRegistered) {
                context.unregisterReceiver(paymentBroadcastReceiver)
                isPaymentReceiverRegistered = false
                eventTracker.trackEvent(Category.ORDER, "Payment Broadcast unregistered")
            }

            if(isCancellationReceiverRegistered) {
                context.unregisterReceiver(cancellationBroadcastReceiver)
                isCancellationReceiverRegistered = false
                eventTracker.trackEvent(Category.ORDER, "Cancellation Broadcast unregistered")
            }

            if(isBound) {
                context.unbindService(serviceConnection)
                // unbindService does not itself invoke onServiceDisconnected, so it is called by
                // hand to clear remoteOrderService and notify bindListener.
                serviceConnection.onServiceDisconnected(ComponentName(context, IRemoteOrderService::class.java))
                isBound = false
            }
        } catch (e: Exception) {
            Log.e("OrderManager", "Error -> ${e.message}")
            eventTracker.trackEvent(Category.ORDER, "Order Manager unbind error", e.message)
        }
    }


    /**
     * Rebuilds the whole order as a ParcelableOrder and replaces the remote copy. Returns null
     * when not connected, otherwise the service's answer.
     */
    override fun updateOrder(order: Order): Boolean? {
        val (parcelableItems, parcelableTransactions) = prepareOrderToUpdate(order)

        // Set on the caller's Order before copying, so the caller keeps the same timestamp that
        // was sent.
        order.updatedAt = Date()

        val parcelable = ParcelableOrder(
            id = order.id,
            number = order.number,
            reference = order.reference,
            status = order.status,
            accessKey = credentials.clientID,
            secretAccessKey = credentials.accessToken,
            createdAt = order.createdAt,
            releaseDate = order.releaseDate,
            lastModificationDate = order.updatedAt,
            items = parcelableItems,
            notes = order.notes,
            transactions = parcelableTransactions,
            amount = order.price,
            pendingAmount = order.pendingAmount,
            paidAmount = order.paidAmount,
            type = order.type)

        return remoteOrderService?.update(parcelable)
    }

    /**
     * Marks the order placed, makes sure payment results can be received, then saves it. A null
     * update result, meaning no connection, becomes false.
     */
    override fun placeOrder(order: Order): Boolean {
        order.place()

        // The registration flag makes this a no-op when onServiceConnected has already registered
        // the receiver.
        registerPaymentReceiver()
        return updateOrder(order) ?: false
    }

    /**
     * Delegates with amount 0L and an empty option map.
     */
    override fun checkoutOrder(orderId: String, paymentListener: PaymentListener) {
        checkoutOrder(orderId, 0L, paymentListener)
    }

    override fun checkoutOrder(orderId: String, value: Long, paymentListener: PaymentListener) {
        checkoutOrder(orderId, value, HashMap(), paymentListener)
    }

    /**
     * Fires the checkout and returns at once. The result arrives later through
     * PaymentBroadcastReceiver to the listener stored here, which replaces any earlier one.
     */
    override fun checkoutOrder(orderId: String, value: Long, options:HashMap<String, Any>, paymentListener: PaymentListener) {
        val checkoutIntent = Intent("cielo.launcher.CHECKOUT")
        checkoutIntent.putExtra("ORDER_ID", orderId)
        checkoutIntent.putExtra("AMOUNT", value)
        checkoutIntent.putExtra("CLIENT_ID", appInfo.clientId)
        checkoutIntent.putExtra("MERCHANT_ID", settings?.merchantCode)
        // TOKENIZE must map to a Boolean, or the cast throws ClassCastException. Any other option
        // keys are ignored.
        if(options.isNotEmpty() && options.containsKey("TOKENIZE")) {
            checkoutIntent.putExtra("TOKENIZE", options["TOKENIZE"] as Boolean)
        }

        // Stored before the intent is sent, so the listener is in place before the launcher can
        // respond.
        this.paymentListener = EventTrackingPaymentListener(paymentListener, eventTracker)
        // Tells the launcher which package started the checkout.
        checkoutIntent.putExtra("CALLER_ID", context.packageName)
        sendIntentHandler.callActivityOrService(checkoutIntent)
    }

    override fun checkoutOrder(
        checkoutRequest: CheckoutRequest,
        paymentListener: PaymentListener
    ) {
        // Request-object checkout and cancellation are not supported here; both throw.
        throw UnsupportedOperationException()
    }

    override fun cancelOrder(
        cancellationRequest: CancellationRequest,
        cancellationListener: CancellationListener
    ) {
        throw UnsupportedOperationException()
    }

    override fun checkoutOrder(
        orderId: String,
        value: Long,
        primaryCode: String,
        secondaryCode: String,
        options: HashMap<String, Any>,
        paymentListener: PaymentListener
    ) {
        throw UnsupportedOperationException()
    }

    override fun checkoutOrder(
        orderId: String,
        value: Long,
        primaryCode: String,
        secondaryCode: String,
        installments: Int,
        options: HashMap<String, Any>,
        paymentListener: PaymentListener
    ) {
        throw UnsupportedOperationException()
    }

    override fun checkoutOrder(
        orderId: String,
        value: Long,
        primaryCode: String,
        secondaryCode: String,
        installments: Int,
        email: String,
        options: HashMap<String, Any>,
        paymentListener: PaymentListener
    ) {
        throw UnsupportedOperationException()
    }

    override fun checkoutOrder(
        orderId: String,
        value: Long,
        primaryCode: String,
        secondaryCode: String,
        installments: Int,
        email: String,
        ec: String,
        options: HashMap<String, Any>,
        paymentListener: PaymentListener
    ) {
        throw UnsupportedOperationException()
    }

    override fun checkoutOrder(
        orderId: String,
        value: Long,
        primaryCode: String,
        secondaryCode: String,
        installments: Int,
        email: String,
        ec: String,
        paymentListener: PaymentListener
    ) {
        throw UnsupportedOperationException()
    }

    /**
     * The store, Adm and Bnk variants all throw here, with or without ec.
     */
    override fun checkoutOrderStore(
        orderId: String,
        value: Long,
        installments: Int,
        options: HashMap<String, Any>,
        paymentListener: PaymentListener
    ) {
        throw UnsupportedOperationException()
    }

    override fun checkoutOrderAdm(
        orderId: String,
        value: Long,
        installments: Int,
        options: HashMap<String, Any>,
        paymentListener: PaymentListener
    ) {
        throw UnsupportedOperationException()
    }

    override fun checkoutOrderBnk(
        orderId: String,
        value: Long,
        installments: Int,
        options: HashMap<String, Any>,
        paymentListener: PaymentListener
    ) {
        throw UnsupportedOperationException()
    }

    override fun checkoutOrderStore(
        orderId: String,
        value: Long,
        installments: Int,
        options: HashMap<String, Any>,
        paymentListener: PaymentListener,
        ec: String
    ) {
        throw UnsupportedOperationException()
    }

    override fun checkoutOrderAdm(
        orderId: String,
        value: Long,
        installments: Int,
        options: HashMap<String, Any>,
        paymentListener: PaymentListener,
        ec: String
    ) {
        throw UnsupportedOperationException()
    }

    override fun checkoutOrderBnk(
        orderId: String,
        value: Long,
        installments: Int,
        options: HashMap<String, Any>,
        paymentListener: PaymentListener,
        ec: String
    ) {
        throw UnsupportedOperationException()
    }

    override fun checkoutOrder(orderId: String, value: Long, primaryCode: String, secondaryCode: String, paymentListener: PaymentListener) {
        throw UnsupportedOperationException()
    }

    override fun checkoutOrder(orderId: String, value: Long, primaryCode: String, secondaryCode: String, installments: Int, paymentListener: PaymentListener) {
        throw UnsupportedOperationException()
    }

    override fun checkoutOrder(orderId: String, value: Long, primaryCode: String, secondaryCode: String, installments: Int, email: String, paymentListener: PaymentListener) {
        throw UnsupportedOperationException()
    }

    override fun checkoutOrder(orderId: String, value: Long, paymentCode: PaymentCode, installments: Int, email: String?, ec: String?, paymentListener: PaymentListener) {
        throw UnsupportedOperationException()
    }

    override fun checkoutOrder(orderId: String, value: Long, paymentCode: PaymentCode, paymentListener: PaymentListener) {
        throw UnsupportedOperationException()
    }

    override fun checkoutOrder(orderId: String, value: Long, paymentCode: PaymentCode, paymentListener: PaymentListener, ec: String) {
        throw UnsupportedOperationException()
    }

    override fun checkoutOrderStore(orderId: String, value: Long, installments: Int, paymentListener: PaymentListener) {
        throw UnsupportedOperationException()
    }

    override fun checkoutOrderAdm(orderId: String, value: Long, installments: Int, paymentListener: PaymentListener) {
        throw UnsupportedOperationException()
    }

    override fun checkoutOrderBnk(orderId: String, value: Long, installments: Int, paymentListener: PaymentListener) {
        throw UnsupportedOperationException()
    }

    override fun checkoutOrderStore(orderId: String, value: Long, installments: Int, paymentListener: PaymentListener, ec: String) {
        throw UnsupportedOperationException()
    }

    override fun checkoutOrderAdm(orderId: String, value: Long, installments: Int, paymentListener: PaymentListener, ec: String) {
        throw UnsupportedOperationException()
    }

    override fun checkoutOrderBnk(orderId: String, value: Long, installments: Int, paymentListener: PaymentListener, ec: String) {
        throw UnsupportedOperationException()
    }

    /**
     * Every cancelOrder variant throws, so this class starts no cancellation itself; it only
     * receives cancellation broadcasts.
     */
    override fun cancelOrder(context: Context, orderId: String, payment: Payment, cancellationListener: CancellationListener) {
        throw UnsupportedOperationException()
    }

    override fun cancelOrder(context: Context, orderId: String, payment: Payment, value: Long, cancellationListener: CancellationListener) {
        throw UnsupportedOperationException()
    }

    override fun cancelOrder(context: Context, orderId: String, payment: Payment, value: Long, merchantCode: String?, cancellationListener: CancellationListener) {
        throw UnsupportedOperationException()
    }

    /**
     * Returns an empty list rather than throwing, so callers see no enabled products.
     */
    override fun retrieveEnabledProducts(): List<PaymentCode> {
        return emptyList()
    }

    override fun retrievePaymentType(context: Context): MutableList<PrimaryProduct> {
        throw UnsupportedOperationException()
    }

    override fun retrieveOrders(pageSize: Int, page: Int):ResultOrders{
        throw UnsupportedOperationException()
    }

    /**
     * Shared by bind and unbind; unbind must pass this same object so Android releases this
     * binding.
     */
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
            eventTracker.trackEvent(Category.ORDER, "Service connected")
            remoteOrderService = IRemoteOrderService.Stub.asInterface(iBinder)
            // getVersion can throw, for example a RemoteException. The failure is swallowed and
            // serviceVersion keeps its previous value.
            runCatching {
                remoteOrderService?.let { serviceVersion = it.getVersion() }
            }
            // The listener is notified before the receivers are registered.
            bindListener?.onServiceBound()

            // Receivers are registered once the service is reachable, and the flags keep a
            // reconnect from registering them again.
            registerCancellationReceiver()
            registerPaymentReceiver()
        }

        override fun onServiceDisconnected(componentName: ComponentName) {
            eventTracker.trackEvent(Category.ORDER, "Service disconnected")
            // Cleared so calls made after a disconnect get null instead of using a dead binder.
            remoteOrderService = null
            bindListener?.onServiceUnbound()
        }
    }

    /**
     * Turns payment broadcasts into calls on the current paymentListener. Actions that no branch
     * lists are only tracked.
     */
    inner class PaymentBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            intent.action?.let { eventTracker.trackEvent(Category.CHECKOUT, "Payment Broadcast received", it)  }

            when (intent.action) {
                "cielo.sdk.PAYMENT_STARTED"  -> {
                    paymentListener?.onStart()
                }

                "cielo.sdk.ON_PAYMENT" -> {
                    // Looks up the order by ORDER_ID first, then takes it from the PAYMENT
                    // parcelable. With neither, the listener gets an error and return leaves
                    // onReceive, a non-local return from the inline run.
                    val order = intent.obtainOrder("PAYMENT") ?: run {
                        paymentListener?.onError(PaymentError("Callback recebido mas não há pedido associado"))
                        return
                    }
                    paymentListener?.onPayment(order)
                }

                "cielo.sdk.PAYMENT_FAILED" -> {
                    // The error carries the MESSAGE extra, or a default text, plus the order from
                    // PAYMENT when present.
                    paymentListener?.onError(preparePaymentError(intent))
                }

                "cielo.sdk.PAYMENT_CANCELED"  -> {
                    paymentListener?.onCancel()
                }
            }
        }

        private fun preparePaymentError(intent: Intent): PaymentError {
            val message = intent.getStringExtra("MESSAGE") ?: "Não foi possível concluir o processo de pagamento"
            val order = getOrderFromExtra(intent)
            return PaymentError(message, order)
        }

        /**
         * Unlike obtainOrder, this reads only the parcelable, with no lookup and no remote update,
         * so a failed payment's order is not written back.
         */
        private fun getOrderFromExtra(intent: Intent): Order? {
            val parcelableExtra = intent.getParcelableExtra<ParcelableOrder?>("PAYMENT")
            if (parcelableExtra != null) {
                return Order(parcelableExtra)
            }
            return null
        }
    }

    /**
     * Mirrors the payment receiver for cancellation actions, reading the CANCELLATION extra.
     */
    inner class CancellationBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            intent.action?.let { eventTracker.trackEvent(Category.CANCEL, "Cancellation Broadcast received", it)  }

            when (intent.action) {
                "cielo.sdk.cancel.ON_CANCELED"  -> {
                    cancellationListener?.onCancel()
                }

                "cielo.sdk.cancel.ON_FAILED" -> {
                    val message = intent.getStringExtra("MESSAGE")
                        ?: "Não foi possível concluir o processo de cancelamento"
                    cancellationListener?.onError(PaymentError(message))
                }

                "cielo.sdk.cancel.ON_SUCCESS"  -> {
                    // Same lookup order as for payments; the early return skips onSuccess when no
                    // order is found.
                    val order = intent.obtainOrder("CANCELLATION") ?: run {
                        cancellationListener?.onError(PaymentError("Callback recebido mas não há pedido associado"))
                        return
                    }
                    cancellationListener?.onSuccess(order)
                }
            }
        }
    }

    private fun registerCancellationReceiver() {
        // A receiver registered twice would get every broadcast twice.
        if (isCancellationReceiverRegistered) return
        val cancellationFilter = IntentFilter()
        cancellationFilter.addAction("cielo.sdk.cancel.ON_SUCCESS")
        cancellationFilter.addAction("cielo.sdk.cancel.ON_CANCELED")
        cancellationFilter.addAction("cielo.sdk.cancel.ON_FAILED")
        // A null scheduler makes onReceive run on the main thread.
        context.registerReceiver(cancellationBroadcastReceiver, cancellationFilter, ORDER_RESULT_PERMISSION, null)
        isCancellationReceiverRegistered = true
        eventTracker.trackEvent(Category.ORDER, "Cancellation Broadcast registered")
    }

    /**
     * Locked, because onServiceConnected (main thread) and placeOrder (the caller's thread) may
     * both register at once, and a receiver registered twice answers every payment twice.
     */
    @Synchronized
    private fun registerPaymentReceiver() {
        if (isPaymentReceiverRegistered) return
        val filter = IntentFilter()
        filter.addAction("cielo.sdk.PAYMENT_STARTED")
        filter.addAction("cielo.sdk.PAYMENT_FAILED")
        filter.addAction("cielo.sdk.PAYMENT_CANCELED")
        filter.addAction("cielo.sdk.ON_PAYMENT")
        filter.addAction("cielo.sdk.ORDER_CANCELED")
        // Same sender permission and main-thread delivery as the cancellation receiver.
        context.registerReceiver(paymentBroadcastReceiver, filter, ORDER_RESULT_PERMISSION, null)
        isPaymentReceiverRegistered = true
        eventTracker.trackEvent(Category.ORDER, "Payment Broadcast registered")
    }

    /**
     * Copies items and payments one to one, keeping their order. An order with no items or
     * payments gives empty lists.
     */
    private fun prepareOrderToUpdate(order: Order): Pair<List<ParcelableItem>, List<ParcelableTransaction>> {

        val parcelableItems = mutableListOf<ParcelableItem>()
        val parcelableTransactions = mutableListOf<ParcelableTransaction>()

        order.items
            .forEach { item ->
                parcelableItems.add(
                    ParcelableItem(
                        item.id,
                        item.sku,
                        item.name,
                        item.description,
                        item.unitPrice,
                        item.amount,
                        item.quantity,
                        item.unitOfMeasure,
                        item.details,
                        item.reference
                    )
                )
            }

        // Each transaction keeps its payment's own accessKey, while the order itself is stamped
        // with the manager's credentials in updateOrder.
        order.payments
            .forEach { payment ->
                parcelableTransactions.add(
                    ParcelableTransaction(
                        payment.id,
                        payment.externalId,
                        payment.description,
                        payment.cieloCode,
                        payment.authCode,
                        payment.brand,
                        payment.mask,
                        payment.terminal,
                        payment.amount,
                        accessKey = payment.accessKey
                    )
                )
            }

        return Pair(parcelableItems, parcelableTransactions)
    }

    /**
     * When ORDER_ID is present, the result of findOrderById wins. Only if that gives null is the
     * parcelable used, and it is first stamped and saved remotely.
     */
    private fun Intent.obtainOrder(orderKey: String) : Order? {
        val fromDB = getStringExtra("ORDER_ID")?.let { findOrderById(it) }
        if (fromDB != null) {
            return fromDB
        }

        val parcelable : ParcelableOrder?  = getParcelableExtra(orderKey)
        if (parcelable != null) {
            updateLastTransactionWithAccessKey(parcelable)
            return Order(parcelable)
        }
        return null
    }

    /**
     * Runs even with no transactions: the stamp is skipped but the update is still sent.
     */
    private fun updateLastTransactionWithAccessKey(parcelableOrder: ParcelableOrder) {
        // Newest transaction comes first
        val sortedTransactions = orderTransactionsByRequestDate(parcelableOrder)
        if (!sortedTransactions.isEmpty()) {
            val orderTransaction = sortedTransactions[0]
            orderTransaction.accessKey = appInfo.clientId
        }
        // Saves the parcelable directly through the remote service
        remoteOrderService?.update(parcelableOrder)
    }

    private fun orderTransactionsByRequestDate(parcelableOrder: ParcelableOrder): List<ParcelableTransaction> {
        // Sorts in descending order by the numeric requestDate in each transaction's paymentFields
        // JSON, and a missing key counts as 0, so such transactions go last. Example: with p1 at
        // 100 and p2 at 200, compareValues(200, 100) is positive, so 200 sorts first.
        // paymentFields must parse as JSON and the date must be a decimal number string, or the
        // sort throws.
        return parcelableOrder.transactions.sortedWith(Comparator { p1, p2 ->

            with(JSONObject(p2.paymentFields)) {
                val p2Time = if (has("requestDate")) getString("requestDate") else "0"
                compareValues(p2Time.toLong(), JSONObject(p1.paymentFields).run {
                    if (has("requestDate")) getString("requestDate") else "0"
                }.toLong())
            }
        })
    }

    /**
     * These PaymentCode variants that take options throw as well.
     */
    override fun checkoutOrder(orderId: String, value: Long, paymentCode: PaymentCode, installments: Int, email: String?, ec: String?, options: HashMap<String, Any>, paymentListener: PaymentListener) {
        throw UnsupportedOperationException()
    }

    override fun checkoutOrder(orderId: String, value: Long, paymentCode: PaymentCode, options: HashMap<String, Any>, paymentListener: PaymentListener) {
        throw UnsupportedOperationException()
    }

    override fun checkoutOrder(orderId: String, value: Long, paymentCode: PaymentCode, options: HashMap<String, Any>, paymentListener: PaymentListener, ec: String) {
        throw UnsupportedOperationException()
    }

    /**
     * Order lookups, searches and server refreshes are not supported here and throw.
     */
    override fun retrieveOrderById(orderId: String): ParcelableOrder? {
        throw UnsupportedOperationException()
    }

    override fun findOrder(amount: Long, authCode: String, cieloCode: String): ParcelableOrder? {
        throw UnsupportedOperationException()
    }

    override fun refreshOrdersFromServer() {
        throw UnsupportedOperationException()
    }

    override fun getOrders(page: Int, pageSize: Int, statuses: Array<String>?, name: String?): List<Order> {
        throw UnsupportedOperationException()
    }

    override fun findOrderById(id: String): Order? {
        throw UnsupportedOperationException()
    }

    override fun findOrderByReceiptData(amount: Long, authCode: String, cieloCode: String): Order? {
        throw UnsupportedOperationException()
    }

    override fun retrieveEstablishmentList(): List<Establishment> {
        throw UnsupportedOperationException()
    }

    /**
     * Returns an empty list instead of throwing, unlike refreshOrdersFromServer.
     */
    override fun refreshOrders(): List<Order> {
        return emptyList()
    }
}
