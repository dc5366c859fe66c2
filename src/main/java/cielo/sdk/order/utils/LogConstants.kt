/*
 * Shared constant log message strings for callback invocation.
 */
package cielo.sdk.order.utils

const val INVOKING_CALLBACK = "Invoking callback"

const val CALLBACK_INVOKED = "Callback invoked"
