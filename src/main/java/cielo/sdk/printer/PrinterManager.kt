/*
 * Forwards each print request unchanged to a PrinterService and wraps the caller's PrinterListener
 * in a PrinterServiceListener adapter. The adapter relays success, error and out-of-paper
 * callbacks one-to-one. The secondary constructor builds the service from the application context,
 * so callers only need a Context.
 */
package cielo.sdk.printer

import android.content.Context
import android.graphics.Bitmap
import cielo.sdk.order.PrinterListener
import cielo.sdk.printer.network.PrinterService

class PrinterManager(private val printerService: PrinterService) {

    /**
     * The application context, not the given one, is handed to PrinterService, which registers its
     * reply receivers on it.
     */
    constructor(context : Context) : this(PrinterService(context.applicationContext))

    fun printText(text: String, style: Map<String, Int>,
                  printerListener: PrinterListener) {
        printerService.printText(text, style, asServiceListener(printerListener))
    }

    fun printMultipleColumnText(stringArray: Array<String>,
                                style: List<Map<String, Int>>,
                                printerListener: PrinterListener) {
        printerService.printMultipleColumnText(stringArray, style, asServiceListener(printerListener))
    }

    fun printImage(image: Bitmap, style: Map<String, Int>,
                   printerListener: PrinterListener) {
        printerService.printImage(image, style, asServiceListener(printerListener))
    }

    fun printBarCode(text: String, align: Int, width: Int, height: Int, showContent: Boolean,
                     printerListener: PrinterListener) {
        printerService.printBarCode(text, align, width, height, showContent, asServiceListener(printerListener))
    }

    fun printQrCode(text: String, align: Int, size: Int,
                    printerListener: PrinterListener) {
        printerService.printQrCode(text, align, size, asServiceListener(printerListener))
    }

    /**
     * Each call builds a fresh stateless adapter, so concurrent requests never share one listener
     * object.
     */
    private fun asServiceListener(printerListener: PrinterListener): PrinterServiceListener {
        return object : PrinterServiceListener {
            override fun onPrintSuccess() {
                printerListener.onPrintSuccess()
            }

            override fun onError(e: Throwable) {
                printerListener.onError(e)
            }

            override fun onWithoutPaper() {
                printerListener.onWithoutPaper()
            }
        }
    }

}
