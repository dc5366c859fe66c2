/*
 * Tells the caller when a service binds, unbinds or fails to bind.
 */
package cielo.sdk.order

interface ServiceBindListener {
    fun onServiceBound()

    fun onServiceUnbound()

    fun onServiceBoundError(throwable: Throwable)
}
