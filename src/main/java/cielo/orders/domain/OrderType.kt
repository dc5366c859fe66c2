/*
 * Enumerates the two order kinds, each with a mutable identifier string.
 */
package cielo.orders.domain

enum class OrderType(internal var value : String) {
    PAYMENT("PAYMENT"),
    AUTHORIZATION("AUTHORIZATION");

    fun identifier(): String = value

    companion object {
        /**
         * Null or any unmatched input yields PAYMENT.
         */
        fun from(type: String?): OrderType = if (type == AUTHORIZATION.identifier()) AUTHORIZATION else PAYMENT
    }
}
