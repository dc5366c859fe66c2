/*
 * Carries a printer operation's result string and its error details.
 */
package cielo.sdk.printer.network.model

data class PrinterIntentDataResponse(
    val printerClientOperationResult: String,
    val errorDetails: String,
)
