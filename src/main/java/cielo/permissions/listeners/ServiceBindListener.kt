/*
 * Callback told when the permission service connection is made or lost.
 */
package cielo.permissions.listeners

interface ServiceBindListener {
    fun onServiceBound()
    fun onServiceUnbound()
}
