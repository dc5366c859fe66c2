/*
 * Turns each print call into an Intent with a fixed action and the arguments as extras, then sends
 * it through SendIntentHandler. Each request also registers a one-shot PrinterServiceReceiver
 * keyed by a new UUID. The reply broadcast carrying that UUID as its action later calls the
 * listener. The receiver is registered before sending, so an early reply is not lost. If sending
 * fails, the receiver is unregistered and the exception reaches the caller, not the listener.
 */
package cielo.sdk.printer.network

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import cielo.sdk.printer.PrinterServiceListener
import cielo.sdk.utils.SendIntentHandler
import cielo.sdk.utils.saveToDownloads
import cielo.sdk.utils.toFile
import cielo.sdk.utils.toJsonString
import java.util.UUID

class PrinterService(private val context: Context,
                     private val sendIntentHandler: SendIntentHandler = SendIntentHandler(context.applicationContext)) {

    fun printText(text: String, styleMap: Map<String, Int>,
                  printerServiceListener: PrinterServiceListener
    ) {
        // The style map travels as one JSON string under "styleMapString", not as separate int
        // extras.
        callService("cielo.retro.PRINT_TEXT", printerServiceListener) {
            putExtra("text", text)
            putExtra("styleMapString", styleMap.toJsonString())
        }
    }

    fun printMultipleColumnText(stringArray: Array<String>,
                                styleList: List<Map<String,Int>>,
                                printerServiceListener: PrinterServiceListener
    ) {
        callService("cielo.retro.PRINT_MULTIPLE_COLUMN_TEXT", printerServiceListener) {
            // The strings go as an array extra, while the styles for all entries go together as
            // one JSON string.
            putExtra("stringArray", stringArray)
            putExtra("styleListString", styleList.toJsonString())
        }
    }

    @Suppress("DEPRECATION")
    fun printImage(image: Bitmap, styleMap: Map<String, Int>,
                   printerServiceListener: PrinterServiceListener) {
        // Only saving the bitmap and resolving its file are guarded here. A failure at that stage
        // goes to onError instead of being thrown. An exception from callService inside onSuccess
        // is not caught here and propagates to the caller.
        runCatching {
            val imageUri = image.saveToDownloads(context)
            // If saveToDownloads yields null, the file is null too, and both path extras below are
            // sent as null.
            Pair(imageUri, imageUri?.toFile(context))
        }.onSuccess { (imageUri, fileImageUri) ->
            callService("cielo.retro.PRINT_IMAGE", printerServiceListener){
                putExtra("styleMapString", styleMap.toJsonString())
                putExtra("imageUriPath", imageUri?.toString())
                putExtra("imageBitmapPath", fileImageUri?.absolutePath)
            }
        }.onFailure {error ->
            printerServiceListener.onError(error)
        }
    }

    fun printBarCode(text: String, align: Int, width: Int, height: Int, showContent: Boolean,
                     printerServiceListener: PrinterServiceListener) {
        callService("cielo.retro.PRINT_BARCODE", printerServiceListener) {
            putExtra("text", text)
            putExtra("align", align)
            putExtra("width", width)
            putExtra("height", height)
            putExtra("showContent", showContent)
        }
    }

    fun printQrCode(text: String, align: Int, size: Int,
                    printerServiceListener: PrinterServiceListener) {
        callService("cielo.retro.PRINT_QRCODE", printerServiceListener) {
            putExtra("text", text)
            putExtra("align", align)
            putExtra("size", size)
        }
    }

    /**
     * registerReceiver(broadcastReceiver, intentFilter) and sendIntentHandler.callService(intent)
     * **/
    private fun callService(action: String, printerServiceListener: PrinterServiceListener,
                            input: Intent.() -> Unit = {}
    ) {
        // The same id is sent as an extra and used as the receiver's filter action. Two
        // overlapping printText calls therefore get distinct ids, and each reply reaches only its
        // own receiver.
        val callbackId = UUID.randomUUID().toString()
        val receiver = PrinterServiceReceiver(callbackId, printerServiceListener)

        // Registration must come first: a reply broadcast before registration would never reach
        // the listener.
        context.registerReceiver(receiver, IntentFilter(callbackId))

        try {
            Intent(action)
                .putExtra("callbackId", callbackId)
                .apply(input)
                .let(sendIntentHandler::callService)
        } catch (e: Exception) {
            // No reply can come for a request that was not sent.
            context.unregisterReceiver(receiver)
            // No listener callback is made on this path; the caller sees the exception.
            throw e
        }
    }
}
