/*
 * Primary product record owning its secondary products; id defaults to -1.
 */
package cielo.orders.domain.product

data class PrimaryProduct (
    val id: Long = -1,
    val code: String = "",
    val name: String ="",
    val secondaryProducts: ArrayList<SecondaryProduct>
)
