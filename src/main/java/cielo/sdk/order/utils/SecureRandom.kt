/*
 * uuid returns a new random version-4 UUID as a string.
 */
package cielo.sdk.order.utils

import java.util.UUID

object SecureRandom {
    fun uuid() = UUID.randomUUID().toString()
}
