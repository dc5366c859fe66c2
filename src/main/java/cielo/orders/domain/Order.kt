package cielo.orders.domain

import cielo.orders.aidl.v2.ParcelableOrder
import cielo.sdk.order.payment.Payment
import java.io.Serializable
import java.security.InvalidParameterException
import java.util.Date

/**
 * An order is a list of goods or services to be ordered from a merchant.
 */
class Order(parcelableOrder: ParcelableOrder) : Serializable {

    /**
     * Order ID
     */
    val id: String

    /**
     * Order global amount
     */
    var price: Long
        private set
    /**
     * Order optional reference number.
     */
    var reference: String
    /**
     * Order already paid amount.
     */
    var paidAmount: Long
        private set
    /**
     * Order remaining amount to be paid.
     */
    var pendingAmount: Long
        private set
    /**
     * Order optional number.
     */
    var number: String
    /**
     * Order optional notes.
     */
    var notes: String
    /**
     * Order status.
     */
    var status: Status
        private set
    /**
     * Order creation date.
     */
    val createdAt: Date
    /**
     * Order last update date.
     */
    var updatedAt: Date
    /**
     * Order items.
     */
    val items = mutableListOf<Item>()
    /**
     * A list of transactions.
     */
    val payments = mutableListOf<Payment>()
    /**
     * Order type
     */
    var type: OrderType
        private set

    val releaseDate: Date? get() = null

    val terminalHardwareManufacturer: String
    val terminalHardwareModel: String
    val paymentCode: String
    val installments: Int?

    constructor(orderV1: cielo.orders.aidl.ParcelableOrder) : this(ParcelableOrder(orderV1))

    init {
        this.id = parcelableOrder.id
        this.price = parcelableOrder.amount
        this.reference = parcelableOrder.reference
        this.paidAmount = parcelableOrder.paidAmount
        this.pendingAmount = parcelableOrder.pendingAmount
        this.number = parcelableOrder.number
        this.notes = parcelableOrder.notes
        this.status = parcelableOrder.status
        // A null creation or update date falls back to the construction time.
        this.createdAt = parcelableOrder.createdAt ?: Date()
        this.updatedAt = parcelableOrder.lastModificationDate ?: Date()
        this.type = parcelableOrder.type ?: OrderType.PAYMENT
        this.terminalHardwareManufacturer = parcelableOrder.terminalHardwareManufacturer.orEmpty()
        this.terminalHardwareModel = parcelableOrder.terminalHardwareModel.orEmpty()
        this.paymentCode = parcelableOrder.paymentCode.orEmpty()
        this.installments = parcelableOrder.installments

        // Items keep the parcel's id, so no new UUID is drawn.
        parcelableOrder.items.forEach { item ->
            this.items.add(Item(item.sku, item.name, item.unitPrice, item.quantity, item.unitOfMeasure, item.id))
        }

        parcelableOrder.transactions.forEach { item ->
            this.payments.add(Payment(item))
        }
    }

    /**
     * && short-circuits, so status changes only when allowed. changeStatus always returns true, so
     * each result is just the permission check.
     */
    fun markAsPaid(): Boolean = this.status.allowMarkAsPaid() && changeStatus(Status.PAID)
    fun cancel(): Boolean = this.status.allowCancellation() && changeStatus(Status.CANCELED)
    fun markAsRejected(): Boolean = this.status.allowRejection() && changeStatus(Status.REJECTED)
    fun markAsApproved(): Boolean = this.status.allowApproval() && changeStatus(Status.APPROVED)
    fun close(): Boolean = this.status.allowClosing() && changeStatus(Status.CLOSED)
    fun reenter(): Boolean = this.status.allowReEntering() && changeStatus(Status.RE_ENTERED)

    fun place(): Boolean {
        // if status is already placed, consider it a success
        if (this.status == Status.ENTERED)
            return true

        return this.status.allowEntering() && changeStatus(Status.ENTERED)
    }

    /**
     * Add a product to this order updating the total amount.
     * @param sku product SKU.
     * @param name product short description.
     * @param unitPrice cost per one unit.
     * @param quantity number of units.
     * @param unitOfMeasure product unit of measure type.
     * @returns a new item represent product in order.
     */
    fun addItem(sku: String, name: String, unitPrice: Long, quantity: Int, unitOfMeasure: String): Item? {
        // not allowed editing order in some states
        if (!this.status.allowItemEdition()) {
            return null
        }

        // The status check runs first, so a blank SKU on a locked order returns null instead of
        // throwing. Duplicate SKUs are accepted.
        if (sku.isEmpty()) {
            throw InvalidParameterException("Parâmetro SKU Não pode estar vazio ou nulo.")
        }

        return Item(sku, name, unitPrice, quantity, unitOfMeasure).apply {
            items.add(this)
            // Recomputes price from all items, replacing the amount read from the parcel.
            updateAmount()
        }
    }

    /**
     * Decrease product quantity order.
     * @param itemId product SKU.
     */
    fun decreaseQuantity(itemId: String): Item? = findItemBySku(itemId)?.also {
        // This path does not check allowItemEdition. Price is recomputed as addItem does.
        it.decreaseQuantity()
        // The return below leaves decreaseQuantity itself, since also is inline.
        if(it.quantity < 1) {
            items.remove(it)
            updateAmount()
            return null // the item is dropped once its quantity reaches zero
        }
        updateAmount()
    }

    /**
     * Increase product quantity order.
     * @param itemId product SKU.
     */
    fun increaseQuantity(itemId: String): Item? {
        // not allowed editing order in some states
        if (!this.status.allowItemEdition()) {
            return null
        }

        return findItemBySku(itemId)?.apply {
            increaseQuantity()
            updateAmount()
        }
    }

    /**
     * Remove product from order.
     * @param itemId product SKU.
     */
    fun removeItem(itemId: String): Boolean = findItemBySku(itemId)?.let {
        items.remove(it)
        updateAmount()
        // This is a non-local return out of let, so false comes only when no item has the SKU.
        // There is no status check here.
        return true
    } ?: false

    /**
     * Remove all [Item] objects and reset the amount
     */
    fun removeAllItems(): Boolean {
        // not allowed editing order in some states
        if (!this.status.allowItemEdition()) {
            return false
        }

        items.clear()
        // Price is set directly; with the list empty this matches updateAmount.
        price = 0
        return true
    }

    /*
     * Calculate order pending amount based on gross amount and captured amount.
     */
    fun pendingAmount(): Long {
        // Uses the paidAmount() sum of payments, not the stored paidAmount property. A price of
        // 1000 with payments of 400 and 700 gives 0, not -100.
        val pendingAmount = this.price - this.paidAmount()
        return Math.max(0, pendingAmount)
    }

    /*
     * Calculate order paid amount based on transaction amounts.
     */
    fun paidAmount(): Long {
        var paidAmount: Long = 0
        payments.forEach {
            paidAmount += it.amount
        }
        return paidAmount
    }

    fun updateAmount() {
        this.price = 0
        items.forEach {
            // Price is the sum of item amounts: 2 × 500 plus 1 × 300 gives 1300.
            this.price += it.amount
        }
    }

    private fun changeStatus(status: Status): Boolean {
        this.status = status
        return true
    }

    /**
     * Matches on sku, not id, and returns the first item when SKUs repeat.
     */
    private fun findItemBySku(sku: String): Item? = items.find { it.sku == sku }
}
