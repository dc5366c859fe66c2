/*
 * Contract for producing an order number as a string; each implementation picks the format.
 */
package br.com.brinono.service.lio.services.util.strategies

interface OrderNumberStrategy {
    fun generate(): String
}
