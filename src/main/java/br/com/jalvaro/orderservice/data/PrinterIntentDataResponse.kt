/*
 * Pairs a result string with an optional Throwable, null when there is no error.
 */
package br.com.jalvaro.orderservice.data

data class PrinterIntentDataResponse (

    val printerClientOperationResult: String,
    val errorDetails: Throwable?
        )
