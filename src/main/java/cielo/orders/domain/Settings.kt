/*
 * Mutable holder for a merchant code and logic number.
 */
package cielo.orders.domain

data class Settings(
        var merchantCode: String = "",
        var logicNumber: String = "")
