/*
 * Secondary product record with id, code and name, none defaulted.
 */
package cielo.orders.domain.product

data class SecondaryProduct (
    val id: Long,
    val code: String,
    val name: String
)
