/*
 * Holds the action names, result values and preference keys for a printing service, with helpers
 * that unpack a print request from an Intent and report its outcome. extractPrinterData turns the
 * extras into a request. sendCallback then routes by action: the finish action runs the caller's
 * lambda, while each print action broadcasts the result to the request's callbackId.
 */
package br.com.jalvaro.orderservice.util.printer

import android.content.Context
import android.content.Intent
import android.util.Log

import br.com.jalvaro.orderservice.data.PrinterIntentDataRequest

/**
 * Every print action below is PACKAGE, then a dot, then the operation name.
 */
const val PACKAGE = "cielo.retro"
const val PRINT_TEXT = "$PACKAGE.PRINT_TEXT"
const val PRINT_IMAGE = "$PACKAGE.PRINT_IMAGE"
const val PRINT_MULTIPLE_COLUMN_TEXT = "$PACKAGE.PRINT_MULTIPLE_COLUMN_TEXT"
const val PRINTER_FINISH = "$PACKAGE.PRINTER_FINISH"
const val PRINT_BARCODE = "$PACKAGE.PRINT_BARCODE"
const val PRINT_QRCODE = "$PACKAGE.PRINT_QRCODE"

const val WITHOUT_PAPER_VALUE = "without_paper"
const val PRINTING_DONE_VALUE = "printing_done"
const val PRINTING_ERROR_VALUE = "printing_error"

const val CONFIG_PREFERENCES_KEY = "config_preferences"
const val OPTION_RESPONSE_PRINTING_KEY = "option_response_printing"
const val ENABLE_ASK_ALWAYS_KEY = "enable_answer_always"

/**
 * These match the value strings of PrintResult.
 */
const val PRINT_ON_SUCCESS = "Success"
const val PRINT_ON_ERROR = "Error"
const val PRINT_ON_WITHOUT_PAPER = "WithoutPaper"

const val NOTIFICATION_PRINTER_TITLE = "Cielo Emulador - Serviço de Impressão"
const val PRINTER_SERVICE_NOTIFICATION_ID = 10

/**
 * An action not listed here does nothing: there is no broadcast and no finish call.
 */
fun Context.sendCallback(
    action: String,
   input: PrinterIntentDataRequest,
    result: String,
    errorDetails: Throwable? = null,
    finish: () -> Unit
) {
    when (action) {
        PRINTER_FINISH -> finish()

        PRINT_TEXT -> this.callback(input, result, errorDetails)

        PRINT_IMAGE -> this.callback(input, result, errorDetails)

        PRINT_QRCODE -> this.callback(input, result, errorDetails)

        PRINT_MULTIPLE_COLUMN_TEXT -> this.callback(input, result, errorDetails)

        PRINT_BARCODE -> this.callback(input, result, errorDetails)
    }
}

fun Context.callback(
    input: PrinterIntentDataRequest,
    result: String,
    errorDetails: Throwable? = null
) {
    try {
        Log.d("BaseService", " Callback ID: ${input.callbackId}, result $result, errorDetails: $errorDetails")
        // The callbackId becomes the broadcast action, so only receivers registered for it get the
        // result; errorDetails is sent as text built from the throwable and its message, or null.
        val broadcastIntent = Intent(input.callbackId)
            .putExtra("printerClientOperationResult", result)
            .putExtra("errorDetails", errorDetails?.let { "$it: ${it.message}" })

        broadcastIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        this.sendBroadcast(broadcastIntent)
    } catch (e: Exception) {
        Log.d("Emulator", "PrinterService - Erro no Callback do serviço de impressão - Exception: $e")
        // Logged and rethrown, so the caller still sees the failure.
        throw e
    }
}

inline fun Intent.extractPrinterData(block: (PrinterIntentDataRequest) -> Unit) {
    // Missing extras become empty strings or arrays, 0 or false, so block never sees null.
    val request = PrinterIntentDataRequest(
        callbackId = getStringExtra("callbackId").orEmpty(),
        text=  getStringExtra("text").orEmpty(),
        styleMapString = getStringExtra("styleMapString").orEmpty(),
        stringArray = getStringArrayExtra("stringArray") ?: emptyArray(),
        styleListString = getStringExtra("styleListString").orEmpty(),
        imageBitmapPath = getStringExtra("imageBitmapPath").orEmpty(),
        align = getIntExtra("align", 0),
        width = getIntExtra("width", 0),
        height = getIntExtra("height", 0),
        showContent = getBooleanExtra("showContent", false),
        size = getIntExtra("size", 0)
    )

    // The function is inline, so block may return from the caller.
    block(request)
}
