/*
 * Exposes the SDK's order, checkout, cancellation and order-lookup calls by forwarding each one,
 * with unchanged arguments in the same order, to a single OrderManagerImplV8 built from the
 * credentials and context given to the constructor. The only work added here is in bind: before
 * forwarding, it launches a background coroutine that sets up the event tracker and then tags it
 * with merchant settings and terminal hardware details. That coroutine runs on the instance's own
 * scope on the Default dispatcher, so bind returns and binding starts without waiting for the
 * tracker. Every other method is a plain pass-through, so results, nulls and exceptions come
 * straight from the V8 implementation.
 */
package cielo.sdk.order

import android.content.Context
import android.os.RemoteException
import cielo.orders.aidl.ParcelableOrder
import cielo.orders.domain.CancellationRequest
import cielo.orders.domain.CheckoutRequest
import cielo.orders.domain.Credentials
import cielo.orders.domain.Establishment
import cielo.orders.domain.Order
import cielo.orders.domain.ResultOrders
import cielo.orders.domain.product.PrimaryProduct
import cielo.sdk.info.InfoManager
import cielo.sdk.order.cancellation.CancellationListener
import cielo.sdk.order.payment.Payment
import cielo.sdk.order.payment.PaymentCode
import cielo.sdk.order.payment.PaymentListener
import cielo.sdk.order.v8.OrderManagerImplV8
import cielo.sdk.ordermanager.BuildConfig
import cielo.sdk.repository.local.TerminalHardwareInfoRepositoryImpl
import cielo.smart.eventtracker.setEventTrackerUserInfo
import cielo.smart.eventtracker.setupEventTracker
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Order Manager utility that delegates to [OrderManagerImplV8].
 */
class OrderManager : BaseOrderManager {

    /**
     * Read twice here: once by the constructor to build the implementation and repositories, and
     * again by the event tracker coroutine. Reassigning it later does not change the context the
     * implementation, repository or bind already received, because those took the reference they
     * were given at the time.
     */
    var context: Context
    /**
     * Only handed to the V8 implementation at construction. Nothing in this class reads it again,
     * so changing what it points to after construction has no effect on calls already delegated.
     */
    val credentials: Credentials

    /**
     * OrderManager(v8) used under the hood.
     */
    private val orderManagerImpl: OrderManagerImplV8

    /**
     * Component to get extra information about
     * this SDK and Terminal
     */
    private val infoManager: InfoManager

    /**
     * Supplies the serial number, manufacturer and model that configureEventTracker attaches to
     * the tracker's user info. It is built once per instance from the application context.
     */
    private val hwInfoRepository: TerminalHardwareInfoRepositoryImpl
    /**
     * Used only by configureEventTracker. Work launched here runs on the Default dispatcher, off
     * the caller's thread, and any exception it throws is not passed back to whoever called bind.
     */
    private val scope: CoroutineScope

    /**
     *  Init a new OrderManager Instance
     */
    constructor(credentials: Credentials, context: Context) {
        // Both fields are assigned before the implementation is created, because the next lines
        // read this.context and pass the credentials on.
        this.credentials = credentials
        this.context = context
        // Created with the constructor's context, not the one later passed to bind or to the
        // methods that take a Context, so those calls may run against a different context than the
        // one held here.
        this.orderManagerImpl = OrderManagerImplV8(credentials, this.context)
        this.infoManager = InfoManager()
        // Takes the application context rather than the context passed in, so the repository keeps
        // the process-wide context and not the caller's own.
        this.hwInfoRepository = TerminalHardwareInfoRepositoryImpl(this.context.applicationContext)
        // A new scope is created per instance, so two OrderManager objects each launch their own
        // tracker setup on bind.
        this.scope = CoroutineScope(Dispatchers.Default)
    }

    /**
     * Build a draft Order.
     */
    @Throws(RemoteException::class)
    override fun createDraftOrder(reference: String): Order {
        // Returns whatever Order the implementation builds for this reference. The RemoteException
        // declared above is for Java callers, since Kotlin has no checked exceptions.
        return this.orderManagerImpl.createDraftOrder(reference)
    }

    /**
     * @see [OrderManagerImplV8.bind]
     */
    override fun bind(context: Context, bindListener: ServiceBindListener?) {
        // This only launches the setup and returns at once, so binding begins before the tracker
        // is configured, and bindListener may be called either before or after setup finishes.
        // Calling bind twice launches the setup twice.
        configureEventTracker()
        // Binds with the context argument of this call, not the context property, so a caller may
        // bind with a different context than the one given at construction.
        this.orderManagerImpl.bind(context, bindListener)
    }

    override fun unbind() {
        // Only unbinding is forwarded. Tracker setup already launched by bind keeps running in the
        // scope, which unbind does not cancel.
        this.orderManagerImpl.unbind()
    }

    /**
     * @see [OrderManagerImplV8.updateOrder]
     */
    override fun updateOrder(order: Order): Boolean? {
        // The nullable Boolean is passed through as returned, so callers must handle null as well
        // as true and false.
        return this.orderManagerImpl.updateOrder(order)
    }

    /**
     * @see [OrderManagerImplV8.placeOrder]
     */
    @Throws(RemoteException::class)
    override fun placeOrder(order: Order): Boolean? {
        // As with updateOrder, null, true and false all come from the implementation. Only the
        // RemoteException is declared for Java callers.
        return this.orderManagerImpl.placeOrder(order)
    }

    /**
     * @see [OrderManagerImplV8.checkoutOrder]
     */
    override fun checkoutOrder(checkoutRequest: CheckoutRequest, paymentListener: PaymentListener) {
        // This is the overload that all deprecated checkout variants point to through ReplaceWith,
        // so new payment fields belong in CheckoutRequest rather than in another overload.
        this.orderManagerImpl.checkoutOrder(checkoutRequest, paymentListener)
    }

    /**
     * @see [OrderManagerImplV8.checkoutOrder]
     */
    @Deprecated(message = "Utilizar CheckoutRequest para chamadas de pagamento.",
        replaceWith = ReplaceWith("checkoutOrder(checkoutRequest, paymentListener)"),
        level = DeprecationLevel.WARNING)
    /**
     * Like every deprecated overload below, this forwards to the implementation method with the
     * same name and parameter list. Each one must keep the arguments in exactly their declared
     * order, because many of them share types.
     */
    override fun checkoutOrder(orderId: String, paymentListener: PaymentListener) {
        this.orderManagerImpl.checkoutOrder(orderId, paymentListener)
    }

    /**
     * @see [OrderManagerImplV8.checkoutOrder]
     */
    @Deprecated(message = "Utilizar CheckoutRequest para chamadas de pagamento.",
        replaceWith = ReplaceWith("checkoutOrder(checkoutRequest, paymentListener)"),
        level = DeprecationLevel.WARNING)
    /**
     * Value is a Long passed through unchanged. Nothing here checks it for zero or negative
     * numbers; that is left to the implementation.
     */
    override fun checkoutOrder(orderId: String, value: Long, paymentListener: PaymentListener) {
        this.orderManagerImpl.checkoutOrder(orderId, value, paymentListener)
    }

    /**
     * @see [OrderManagerImplV8.checkoutOrder]
     */
    @Deprecated(message = "Utilizar CheckoutRequest para chamadas de pagamento.",
        replaceWith = ReplaceWith("checkoutOrder(checkoutRequest, paymentListener)"),
        level = DeprecationLevel.WARNING)
    /**
     * The annotation only adds UnsupportedOperationException to the Java signature. The throw
     * itself happens in the implementation, not in this class.
     */
    @Throws(UnsupportedOperationException::class)
    override fun checkoutOrder(orderId: String, value: Long, primaryCode: String, secondaryCode: String, paymentListener: PaymentListener) {
        this.orderManagerImpl.checkoutOrder(orderId, value, primaryCode, secondaryCode, paymentListener)
    }

    /**
     * @see [OrderManagerImplV8.checkoutOrder]
     */
    @Deprecated(message = "Utilizar CheckoutRequest para chamadas de pagamento.",
        replaceWith = ReplaceWith("checkoutOrder(checkoutRequest, paymentListener)"),
        level = DeprecationLevel.WARNING)
    @Throws(UnsupportedOperationException::class)
    override fun checkoutOrder(orderId: String, value: Long, primaryCode: String, secondaryCode: String, installments: Int, paymentListener: PaymentListener) {
        // Installments is forwarded as given, including zero or negative counts, because no range
        // check happens in this class.
        this.orderManagerImpl.checkoutOrder(orderId, value, primaryCode, secondaryCode, installments, paymentListener)
    }

    /**
     * @see [OrderManagerImplV8.checkoutOrder]
     */
    @Deprecated(message = "Utilizar CheckoutRequest para chamadas de pagamento.",
        replaceWith = ReplaceWith("checkoutOrder(checkoutRequest, paymentListener)"),
        level = DeprecationLevel.WARNING)
    @Throws(UnsupportedOperationException::class)
    override fun checkoutOrder(orderId: String, value: Long, primaryCode: String, secondaryCode: String, installments: Int, email: String, paymentListener: PaymentListener) {
        // Email is non-null in the string-code overloads. Only the PaymentCode overloads further
        // down accept null for it.
        this.orderManagerImpl.checkoutOrder(orderId, value, primaryCode, secondaryCode, installments, email, paymentListener)
    }

    /**
     * @see [OrderManagerImplV8.checkoutOrder]
     */
    @Deprecated(message = "Utilizar CheckoutRequest para chamadas de pagamento.",
        replaceWith = ReplaceWith("checkoutOrder(checkoutRequest, paymentListener)"),
        level = DeprecationLevel.WARNING)
    override fun checkoutOrder(orderId: String, value: Long, primaryCode: String, secondaryCode: String, installments: Int, email: String, ec: String, paymentListener: PaymentListener) {
        // ec comes after email here but after paymentListener in the PaymentCode and
        // installment-only variants. Since ec and email are both Strings, swapping them while
        // editing would still compile.
        this.orderManagerImpl.checkoutOrder(orderId, value, primaryCode, secondaryCode, installments, email, ec, paymentListener)
    }

    /**
     * @see [OrderManagerImplV8.checkoutOrder]
     */
    @Deprecated(message = "Utilizar CheckoutRequest para chamadas de pagamento.",
        replaceWith = ReplaceWith("checkoutOrder(checkoutRequest, paymentListener)"),
        level = DeprecationLevel.WARNING)
    override fun checkoutOrder(orderId: String, value: Long, paymentCode: PaymentCode, installments: Int, email: String?, ec: String?, paymentListener: PaymentListener) {
        // Email and ec are nullable here and are passed on as null when the caller omits them.
        // This overload does not fill in any defaults.
        this.orderManagerImpl.checkoutOrder(orderId, value, paymentCode, installments, email, ec, paymentListener)
    }

    /**
     * @see [OrderManagerImplV8.checkoutOrder]
     */
    @Deprecated(message = "Utilizar CheckoutRequest para chamadas de pagamento.",
        replaceWith = ReplaceWith("checkoutOrder(checkoutRequest, paymentListener)"),
        level = DeprecationLevel.WARNING)
    override fun checkoutOrder(orderId: String, value: Long, paymentCode: PaymentCode, paymentListener: PaymentListener) {
        // This is the shortest PaymentCode form: no installments, email or ec are passed, so the
        // implementation decides what applies.
        this.orderManagerImpl.checkoutOrder(orderId, value, paymentCode, paymentListener)
    }

    /**
     * @see [OrderManagerImplV8.checkoutOrder]
     */
    @Deprecated(message = "Utilizar CheckoutRequest para chamadas de pagamento.",
        replaceWith = ReplaceWith("checkoutOrder(checkoutRequest, paymentListener)"),
        level = DeprecationLevel.WARNING)
    override fun checkoutOrder(orderId: String, value: Long, paymentCode: PaymentCode, paymentListener: PaymentListener, ec: String) {
        // The trailing ec after the listener is the only thing that separates this from the
        // overload above. Overload resolution depends on it.
        this.orderManagerImpl.checkoutOrder(orderId, value, paymentCode, paymentListener, ec)
    }

    /**
     * @see [OrderManagerImplV8.checkoutOrderStore]
     */
    @Deprecated(
        message = "Utilizar CheckoutRequest para chamadas de pagamento.",
        replaceWith = ReplaceWith("checkoutOrder(checkoutRequest, paymentListener)"),
        level = DeprecationLevel.WARNING)
    override fun checkoutOrderStore(orderId: String, value: Long, installments: Int, paymentListener: PaymentListener) {
        // The Store, Adm and Bnk families share the same parameters. Each one differs only in
        // which implementation method it calls, so routing a call to the wrong sibling would still
        // compile.
        this.orderManagerImpl.checkoutOrderStore(orderId, value, installments, paymentListener)
    }

    /**
     * @see [OrderManagerImplV8.checkoutOrderAdm]
     */
    @Deprecated(
        message = "Utilizar CheckoutRequest para chamadas de pagamento.",
        replaceWith = ReplaceWith("checkoutOrder(checkoutRequest, paymentListener)"),
        level = DeprecationLevel.WARNING)
    override fun checkoutOrderAdm(orderId: String, value: Long, installments: Int, paymentListener: PaymentListener) {
        // Same arguments as checkoutOrderStore, but forwarded to checkoutOrderAdm.
        this.orderManagerImpl.checkoutOrderAdm(orderId, value, installments, paymentListener)
    }

    /**
     * @see [OrderManagerImplV8.checkoutOrderBnk]
     */
    @Deprecated(
        message = "Utilizar CheckoutRequest para chamadas de pagamento.",
        replaceWith = ReplaceWith("checkoutOrder(checkoutRequest, paymentListener)"),
        level = DeprecationLevel.WARNING)
    override fun checkoutOrderBnk(orderId: String, value: Long, installments: Int, paymentListener: PaymentListener) {
        // Same arguments as checkoutOrderStore, but forwarded to checkoutOrderBnk.
        this.orderManagerImpl.checkoutOrderBnk(orderId, value, installments, paymentListener)
    }

    /**
     * @see [OrderManagerImplV8.checkoutOrderStore]
     */
    @Deprecated(
        message = "Utilizar CheckoutRequest para chamadas de pagamento.",
        replaceWith = ReplaceWith("checkoutOrder(checkoutRequest, paymentListener)"),
        level = DeprecationLevel.WARNING)
    override fun checkoutOrderStore(orderId: String, value: Long, installments: Int, paymentListener: PaymentListener, ec: String) {
        // The ec-suffixed form of the Store variant. The argument order matches the overload above
        // with ec added last.
        this.orderManagerImpl.checkoutOrderStore(orderId, value, installments, paymentListener, ec)
    }

    /**
     * @see [OrderManagerImplV8.checkoutOrderAdm]
     */
    @Deprecated(
        message = "Utilizar CheckoutRequest para chamadas de pagamento.",
        replaceWith = ReplaceWith("checkoutOrder(checkoutRequest, paymentListener)"),
        level = DeprecationLevel.WARNING)
    override fun checkoutOrderAdm(orderId: String, value: Long, installments: Int, paymentListener: PaymentListener, ec: String) {
        // The ec-suffixed form of the Adm variant.
        this.orderManagerImpl.checkoutOrderAdm(orderId, value, installments, paymentListener, ec)
    }

    /**
     * @see [OrderManagerImplV8.checkoutOrderBnk]
     */
    @Deprecated(
        message = "Utilizar CheckoutRequest para chamadas de pagamento.",
        replaceWith = ReplaceWith("checkoutOrder(checkoutRequest, paymentListener)"),
        level = DeprecationLevel.WARNING)
    override fun checkoutOrderBnk(orderId: String, value: Long, installments: Int, paymentListener: PaymentListener, ec: String) {
        // The ec-suffixed form of the Bnk variant.
        this.orderManagerImpl.checkoutOrderBnk(orderId, value, installments, paymentListener, ec)
    }

    /**
     * @see [OrderManagerImplV8.retrievePaymentType]
     */
    @Throws(UnsupportedOperationException::class)
    override fun retrievePaymentType(context: Context): List<PrimaryProduct> {
        // Uses the context argument of this call, not the stored property, to build the list of
        // products.
        return this.orderManagerImpl.retrievePaymentType(context)
    }

    /**
     * @see [OrderManagerImplV8.retrieveOrders]
     */
    @Throws(UnsupportedOperationException::class, RemoteException::class)
    override fun retrieveOrders(pageSize: Int, page: Int): ResultOrders {
        // The parameters are pageSize then page, the opposite of getOrders further down. Both are
        // Int, so passing them in the wrong order compiles but asks for a different page.
        return this.orderManagerImpl.retrieveOrders(pageSize, page)
    }

    /**
     * @see [OrderManagerImplV8.cancelOrder]
     */
    override fun cancelOrder(cancellationRequest: CancellationRequest,
                             cancellationListener: CancellationListener) {
        // This is the only cancelOrder overload that takes no Context and declares no
        // UnsupportedOperationException. The request object carries the cancellation data.
        this.orderManagerImpl.cancelOrder(cancellationRequest, cancellationListener)
    }

    /**
     * @see [OrderManagerImplV8.cancelOrder]
     */
    @Throws(UnsupportedOperationException::class)
    override fun cancelOrder(context: Context, orderId: String, payment: Payment,
                             cancellationListener: CancellationListener) {
        // This form omits value, so the amount to cancel is left to the implementation.
        this.orderManagerImpl.cancelOrder(context, orderId, payment, cancellationListener)
    }

    /**
     * @see [OrderManagerImplV8.cancelOrder]
     */
    @Throws(UnsupportedOperationException::class)
    override fun cancelOrder(context: Context, orderId: String, payment: Payment,
                             value: Long, cancellationListener: CancellationListener) {
        // Adds an explicit Long value to cancel. It is forwarded as given, with no comparison
        // against the payment's amount here.
        this.orderManagerImpl.cancelOrder(context, orderId, payment, value, cancellationListener)
    }

    /**
     * @see [OrderManagerImplV8.cancelOrder]
     */
    override fun cancelOrder(context: Context, orderId: String, payment: Payment,
                             value: Long, merchantCode: String?,
                             cancellationListener: CancellationListener) {
        // merchantCode is nullable and forwarded as null when absent. Unlike the two overloads
        // above, this one declares no UnsupportedOperationException.
        this.orderManagerImpl.cancelOrder(context, orderId, payment, value, merchantCode, cancellationListener)
    }

    /**
     * @see [OrderManagerImplV8.checkoutOrder]
     */
    @Deprecated(
        message = "Utilizar CheckoutRequest para chamadas de pagamento.",
        replaceWith = ReplaceWith("checkoutOrder(checkoutRequest, paymentListener)"),
        level = DeprecationLevel.WARNING)
    override fun checkoutOrder(orderId: String, value: Long, options: HashMap<String, Any>, paymentListener: PaymentListener) {
        // The options map must be a java.util.HashMap, not any Map. It is handed on as given, and
        // this class never reads or changes it.
        this.orderManagerImpl.checkoutOrder(orderId, value, options, paymentListener)
    }

    /**
     * @see [OrderManagerImplV8.checkoutOrder]
     */
    @Deprecated(
        message = "Utilizar CheckoutRequest para chamadas de pagamento.",
        replaceWith = ReplaceWith("checkoutOrder(checkoutRequest, paymentListener)"),
        level = DeprecationLevel.WARNING)
    override fun checkoutOrder(orderId: String, value: Long, primaryCode: String,
                               secondaryCode: String, options: HashMap<String, Any>,
                               paymentListener: PaymentListener) {
        // This is the string-code counterpart of the overload at 133, with options inserted before
        // the listener.
        this.orderManagerImpl.checkoutOrder(orderId, value, primaryCode, secondaryCode, options, paymentListener)
    }

    /**
     * @see [OrderManagerImplV8.checkoutOrder]
     */
    @Deprecated(
        message = "Utilizar CheckoutRequest para chamadas de pagamento.",
        replaceWith = ReplaceWith("checkoutOrder(checkoutRequest, paymentListener)"),
        level = DeprecationLevel.WARNING)
    override fun checkoutOrder(orderId: String, value: Long, primaryCode: String,
                               secondaryCode: String, installments: Int,
                               options: HashMap<String, Any>, paymentListener: PaymentListener) {
        // Installments sits between secondaryCode and options, matching the order of the
        // non-options version.
        this.orderManagerImpl.checkoutOrder(orderId, value, primaryCode, secondaryCode, installments, options, paymentListener)
    }

    /**
     * @see [OrderManagerImplV8.checkoutOrder]
     */
    @Deprecated(
        message = "Utilizar CheckoutRequest para chamadas de pagamento.",
        replaceWith = ReplaceWith("checkoutOrder(checkoutRequest, paymentListener)"),
        level = DeprecationLevel.WARNING)
    override fun checkoutOrder(orderId: String, value: Long, primaryCode: String,
                               secondaryCode: String, installments: Int, email: String,
                               options: HashMap<String, Any>, paymentListener: PaymentListener) {
        // Email is non-null here, as in the matching overload without options.
        this.orderManagerImpl.checkoutOrder(orderId, value, primaryCode, secondaryCode, installments, email, options, paymentListener)
    }

    /**
     * @see [OrderManagerImplV8.checkoutOrder]
     */
    @Deprecated(
        message = "Utilizar CheckoutRequest para chamadas de pagamento.",
        replaceWith = ReplaceWith("checkoutOrder(checkoutRequest, paymentListener)"),
        level = DeprecationLevel.WARNING)
    override fun checkoutOrder(orderId: String, value: Long, primaryCode: String,
                               secondaryCode: String, installments: Int, email: String,
                               ec: String, options: HashMap<String, Any>,
                               paymentListener: PaymentListener) {
        // This is the longest string-code form. ec follows email and precedes options, so three
        // adjacent String-typed values must stay in this order.
        this.orderManagerImpl.checkoutOrder(orderId, value, primaryCode, secondaryCode, installments, email, ec, options, paymentListener)
    }

    /**
     * @see [OrderManagerImplV8.checkoutOrder]
     */
    @Deprecated(
        message = "Utilizar CheckoutRequest para chamadas de pagamento.",
        replaceWith = ReplaceWith("checkoutOrder(checkoutRequest, paymentListener)"),
        level = DeprecationLevel.WARNING)
    override fun checkoutOrder(orderId: String, value: Long, paymentCode: PaymentCode,
                               installments: Int, email: String?, ec: String?,
                               options: HashMap<String, Any>, paymentListener: PaymentListener) {
        // The nullable email and ec are carried over from the PaymentCode overload without
        // options.
        this.orderManagerImpl.checkoutOrder(orderId, value, paymentCode, installments, email, ec, options, paymentListener)
    }

    /**
     * @see [OrderManagerImplV8.checkoutOrder]
     */
    @Deprecated(
        message = "Utilizar CheckoutRequest para chamadas de pagamento.",
        replaceWith = ReplaceWith("checkoutOrder(checkoutRequest, paymentListener)"),
        level = DeprecationLevel.WARNING)
    override fun checkoutOrder(orderId: String, value: Long, paymentCode: PaymentCode,
                               options: HashMap<String, Any>, paymentListener: PaymentListener) {
        // This is the PaymentCode form with only options added. Installments, email and ec are not
        // passed.
        this.orderManagerImpl.checkoutOrder(orderId, value, paymentCode, options, paymentListener)
    }

    /**
     * @see [OrderManagerImplV8.checkoutOrder]
     */
    @Deprecated(
        message = "Utilizar CheckoutRequest para chamadas de pagamento.",
        replaceWith = ReplaceWith("checkoutOrder(checkoutRequest, paymentListener)"),
        level = DeprecationLevel.WARNING)
    override fun checkoutOrder(orderId: String, value: Long, paymentCode: PaymentCode,
                               options: HashMap<String, Any>, paymentListener: PaymentListener,
                               ec: String) {
        // ec is last, after the listener, mirroring the overload at 195.
        this.orderManagerImpl.checkoutOrder(orderId, value, paymentCode, options, paymentListener, ec)
    }

    /**
     * @see [OrderManagerImplV8.checkoutOrderStore]
     */
    @Deprecated(
        message = "Utilizar CheckoutRequest para chamadas de pagamento.",
        replaceWith = ReplaceWith("checkoutOrder(checkoutRequest, paymentListener)"),
        level = DeprecationLevel.WARNING)
    override fun checkoutOrderStore(orderId: String, value: Long, installments: Int,
                                    options: HashMap<String, Any>,
                                    paymentListener: PaymentListener) {
        // This is the Store variant with options. The map goes between installments and the
        // listener.
        this.orderManagerImpl.checkoutOrderStore(orderId, value, installments, options, paymentListener)
    }

    /**
     * @see [OrderManagerImplV8.checkoutOrderAdm]
     */
    @Deprecated(
        message = "Utilizar CheckoutRequest para chamadas de pagamento.",
        replaceWith = ReplaceWith("checkoutOrder(checkoutRequest, paymentListener)"),
        level = DeprecationLevel.WARNING)
    override fun checkoutOrderAdm(orderId: String, value: Long, installments: Int,
                                  options: HashMap<String, Any>,
                                  paymentListener: PaymentListener) {
        // This is the Adm variant with options.
        this.orderManagerImpl.checkoutOrderAdm(orderId, value, installments, options, paymentListener)
    }

    /**
     * @see [OrderManagerImplV8.checkoutOrderBnk]
     */
    @Deprecated(
        message = "Utilizar CheckoutRequest para chamadas de pagamento.",
        replaceWith = ReplaceWith("checkoutOrder(checkoutRequest, paymentListener)"),
        level = DeprecationLevel.WARNING)
    override fun checkoutOrderBnk(orderId: String, value: Long, installments: Int,
                                  options: HashMap<String, Any>,
                                  paymentListener: PaymentListener) {
        // This is the Bnk variant with options.
        this.orderManagerImpl.checkoutOrderBnk(orderId, value, installments, options, paymentListener)
    }

    /**
     * @see [OrderManagerImplV8.checkoutOrderStore]
     */
    @Deprecated(
        message = "Utilizar CheckoutRequest para chamadas de pagamento.",
        replaceWith = ReplaceWith("checkoutOrder(checkoutRequest, paymentListener)"),
        level = DeprecationLevel.WARNING)
    override fun checkoutOrderStore(orderId: String, value: Long, installments: Int,
                                    options: HashMap<String, Any>,
                                    paymentListener: PaymentListener, ec: String) {
        // This is the Store variant with both options and a trailing ec.
        this.orderManagerImpl.checkoutOrderStore(orderId, value, installments, options, paymentListener, ec)
    }

    /**
     * @see [OrderManagerImplV8.checkoutOrderAdm]
     */
    @Deprecated(
        message = "Utilizar CheckoutRequest para chamadas de pagamento.",
        replaceWith = ReplaceWith("checkoutOrder(checkoutRequest, paymentListener)"),
        level = DeprecationLevel.WARNING)
    override fun checkoutOrderAdm(orderId: String, value: Long, installments: Int,
                                  options: HashMap<String, Any>,
                                  paymentListener: PaymentListener, ec: String) {
        // This is the Adm variant with both options and a trailing ec.
        this.orderManagerImpl.checkoutOrderAdm(orderId, value, installments, options, paymentListener, ec)
    }

    /**
     * @see [OrderManagerImplV8.checkoutOrderBnk]
     */
    @Deprecated(
        message = "Utilizar CheckoutRequest para chamadas de pagamento.",
        replaceWith = ReplaceWith("checkoutOrder(checkoutRequest, paymentListener)"),
        level = DeprecationLevel.WARNING)
    override fun checkoutOrderBnk(orderId: String, value: Long, installments: Int,
                                  options: HashMap<String, Any>,
                                  paymentListener: PaymentListener, ec: String) {
        // This is the Bnk variant with both options and a trailing ec.
        this.orderManagerImpl.checkoutOrderBnk(orderId, value, installments, options, paymentListener, ec)
    }

    /**
     * @see [OrderManagerImplV8.retrieveOrderById]
     */
    @Deprecated(message = "Use findOrderById instead", replaceWith = ReplaceWith("findOrderById"))
    @Throws(RemoteException::class)
    override fun retrieveOrderById(orderId: String): ParcelableOrder? {
        // Null when no order has this id, as with the suggested findOrderById, which returns Order?.
        return this.orderManagerImpl.retrieveOrderById(orderId)
    }

    /**
     * @see [OrderManagerImplV8.findOrder]
     */
    @Deprecated(message = "Use findOrderByReceiptData instead", replaceWith = ReplaceWith("findOrderByReceiptData"))
    @Throws(RemoteException::class)
    override fun findOrder(amount: Long, authCode: String, cieloCode: String): ParcelableOrder? {
        // Takes the same amount, authCode and cieloCode triple as findOrderByReceiptData, which
        // returns Order? instead of ParcelableOrder?, so switching over changes only the result
        // type.
        return this.orderManagerImpl.findOrder(amount, authCode, cieloCode)
    }

    /**
     * @see [OrderManagerImplV8.refreshOrdersFromServer]
     */
    @Deprecated(message = "Use refreshOrders instead", replaceWith = ReplaceWith("refreshOrders"))
    @Throws(RemoteException::class)
    override fun refreshOrdersFromServer() {
        // Returns nothing, whereas its replacement refreshOrders returns the refreshed
        // List<Order>.
        this.orderManagerImpl.refreshOrdersFromServer()
    }

    /**
     * @see [OrderManagerImplV8.getOrders]
     */
    @Throws(RemoteException::class)
    override fun getOrders(page: Int, pageSize: Int, statuses: Array<String>?, name: String?): List<Order>? {
        // Note the parameter order: page comes first, then pageSize, unlike retrieveOrders. The
        // statuses and name parameters may be null and are forwarded as null. The result list
        // itself may also be null.
        return this.orderManagerImpl.getOrders(page, pageSize, statuses, name)
    }

    /**
     * @see [OrderManagerImplV8.findOrderById]
     */
    override fun findOrderById(id: String): Order? {
        // This replaces retrieveOrderById but declares no RemoteException, so Java callers are not
        // forced to catch it here.
        return this.orderManagerImpl.findOrderById(id)
    }

    /**
     * @see [OrderManagerImplV8.findOrderByReceiptData]
     */
    @Throws(RemoteException::class)
    override fun findOrderByReceiptData(amount: Long, authCode: String, cieloCode: String): Order? {
        // Returns null when the implementation finds no order matching the amount, authCode and
        // cieloCode.
        return this.orderManagerImpl.findOrderByReceiptData(amount, authCode, cieloCode)
    }

    /**
     * @see [OrderManagerImplV8.retrieveEstablishmentList]
     */
    override fun retrieveEstablishmentList(): List<Establishment> {
        // Returns the implementation's establishment list as is.
        return this.orderManagerImpl.retrieveEstablishmentList()
    }

    /**
     * @see [OrderManagerImplV8.retrieveEnabledProducts]
     */
    override fun retrieveEnabledProducts(): List<PaymentCode> {
        // The enabled products come back as PaymentCode values, the same type the PaymentCode
        // checkout overloads take.
        return this.orderManagerImpl.retrieveEnabledProducts()
    }

    /**
     * @see [OrderManagerImplV8.refreshOrders]
     */
    @Throws(RemoteException::class)
    override fun refreshOrders(): List<Order> {
        // Unlike refreshOrdersFromServer, this hands back the orders that the refresh returns.
        return this.orderManagerImpl.refreshOrders()
    }

    /**
     * Just a private function to configure/update the
     * datadog event tracker
     */
    private fun configureEventTracker() {
        // The launched Job is not kept, so bind cannot wait for or cancel the setup. Setup and
        // user info run one after the other inside this single coroutine.
        scope.launch {
            // The block reads the context property when it runs, not when bind was called, so a
            // context reassigned in between is the one used.
            setupEventTracker(
                context = context,
                clientToken = BuildConfig.DD_CLIENT_TOKEN,
                service = BuildConfig.DD_SERVICE,
                production = true
            )
            // Reads the settings only after setupEventTracker has returned, within the same
            // coroutine. The settings are read through the application context, and their
            // merchantCode and logicNumber become the tracker's merchant and terminal identifiers.
            val settings = infoManager.getSettings(context.applicationContext)
            // User info is set after setup, in the same coroutine, combining the settings with the
            // three hardware values from hwInfoRepository. The SDK version is added as the single
            // extra entry.
            setEventTrackerUserInfo(
                merchantCode = settings.merchantCode,
                terminalNumber = settings.logicNumber,
                serialNumber = hwInfoRepository.retrieveSerialNumber(),
                manufacturer = hwInfoRepository.retrieveManufacturer(),
                model = hwInfoRepository.retrieveModel(),
                extraInfo = mapOf("sdkVersion" to BuildConfig.SDK_VERSION)
            )
        }
    }
}
