/*
 * Reports a print's outcome: success, a possibly null error, or no paper.
 */
package cielo.sdk.order

interface PrinterListener {
    fun onPrintSuccess()

    fun onError(e: Throwable?)

    fun onWithoutPaper()
}
