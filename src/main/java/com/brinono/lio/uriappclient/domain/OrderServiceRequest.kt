/*
 * Base for requests that carry credentials: subclasses define isValid, and callers use validate,
 * which throws IllegalStateException when the check fails.
 */
package com.brinono.lio.uriappclient.domain

abstract class OrderServiceRequest {
    abstract val accessToken: String
    abstract val clientID: String
    protected abstract fun isValid(): Boolean
    fun validate() {
        if (isValid().not()) throw IllegalStateException("Json inválido")
    }
}
