/*
 * Immutable value holding a client ID alongside its access token.
 */
package cielo.orders.domain

data class Credentials(val clientID: String, val accessToken: String)
