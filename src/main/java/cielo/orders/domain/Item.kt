package cielo.orders.domain

import java.io.Serializable
import java.util.UUID

/**
 * Item represents a product in a [Order].
 * @param sku product SKU.
 * @param name product description.
 * @param unitPrice price for one unit.
 * @param quantity product quantity ordered.
 * @param unitOfMeasure product unit of measure type.
 */
class Item(
        var sku: String,
        var name: String,
        var unitPrice: Long,
        var quantity: Int,
        var unitOfMeasure: String,
        val id: String = UUID.randomUUID().toString()
) : Serializable {

    /**
     * These are not constructor parameters, so Order's parcel conversion leaves them empty.
     */
    var description: String = ""
    var reference: String = ""
    var details: String = ""

    /**
     * Item total amount to order.
     */
    val amount: Long
        get() = (quantity * unitPrice)

    /**
     * Increases Item quantity on Order.
     */
    fun increaseQuantity() {
        this.increaseQuantity(1)
    }
    fun increaseQuantity(quantity: Int) {
        // Any Int is added, so a negative argument lowers the quantity.
        this.quantity += quantity
    }
    /**
     * Decrease Item quantity on Order.
     */
    fun decreaseQuantity(){
        this.decreaseQuantity(1)
    }
    fun decreaseQuantity(quantity: Int){
        // Only the current quantity is tested, not the step, so 1 minus 3 leaves -2.
        if (this.quantity > 0) {
            this.quantity -= quantity
        }
    }
}
