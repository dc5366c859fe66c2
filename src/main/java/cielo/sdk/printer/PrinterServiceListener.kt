/*
 * Callbacks for the three outcomes of a single print request.
 */
package cielo.sdk.printer

interface PrinterServiceListener {

    fun onPrintSuccess()

    fun onError(e: Throwable)

    fun onWithoutPaper()
}
