/*
 * Holds an establishment's name and code, compared by value.
 */
package cielo.orders.domain

data class Establishment(val name: String, val code: String)
