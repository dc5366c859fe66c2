/*
 * Takes a print job from the starting intent's URI, where the "request" query parameter holds
 * Base64-encoded JSON, and turns it into a PrintRequest. It then sends the job to the printer
 * manager as text, multi-column text or an image read from a file path. The service registers
 * itself as the PrinterListener, so the result arrives later through onPrintSuccess,
 * onWithoutPaper or onError, which map to status codes 0, 1 and 2. Each of those hands off to
 * onFinishPrinting, which encodes the response and opens the stored callback URL with it.
 * startPrinter must set urlCallback and printerManager before print runs; failures before printing
 * go to sendErrorResponse instead.
 */
package com.brinono.lio.uriappclient.services

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Base64
import cielo.sdk.monitoring.Category
import cielo.sdk.order.PrinterListener
import cielo.sdk.printer.PrinterManager
import com.brinono.lio.uriappclient.domain.ErrorResponse
import com.brinono.lio.uriappclient.domain.PrintOperation
import com.brinono.lio.uriappclient.domain.PrintRequest
import com.brinono.lio.uriappclient.domain.PrinterResponse
import com.brinono.lio.uriappclient.infrastructure.PrinterManagerSingleton
import com.brinono.lio.uriappclient.infrastructure.RESPONSE_DATA
import com.brinono.lio.uriappclient.infrastructure.URL_CALLBACK_KEY
import com.brinono.lio.uriappclient.infrastructure.checkAndStartActivity
import com.google.gson.Gson
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PrinterService : BaseService(), PrinterListener {

    /**
     * Assigned in startPrinter before print runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var printerManager: PrinterManager
    /**
     * Kept as a field rather than a local so the catch block in startPrinter can tell whether
     * parsing finished.
     */
    private lateinit var printRequest: PrintRequest
    /**
     * IO-dispatched scope used only by onFinishPrinting, so JSON and Base64 encoding of the
     * response runs off the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    override fun onServiceStart(intent: Intent) {
        eventTracker.trackEvent(Category.PRINTER, "PrinterService onServiceStart init")
        // With no data URI there is no callback address, so the start ends with only a tracked
        // event and no response is sent.
        if (intent.data == null) {
            eventTracker.trackEvent(
                Category.PRINTER,
                "PrinterService onServiceStart",
                "ERROR: intent.data is null"
            )
            return
        }
        startPrinter(intent)
    }

    private fun startPrinter(intent: Intent) {
        try {
            // onServiceStart returns early when data is null, so this assertion holds on the only
            // path that reaches it.
            val uriData = intent.data!!
            // Captured before the request is parsed, so the listener callbacks, which pass
            // urlCallback to onFinishPrinting, have it when printing ends.
            urlCallback = uriData.getQueryParameter(URL_CALLBACK_KEY).toString()
            eventTracker.trackEvent(
                Category.PRINTER,
                "Printer Starting",
                urlCallback
            )

            printerManager = PrinterManagerSingleton.getInstance(applicationContext)

            val request = intent.data?.getQueryParameter("request").toString()
            printRequest = parseRequest(request)
            print(printRequest)
        } catch (ex: Exception) {
            // The request may have failed to parse before printRequest was set
            val operation = if (::printRequest.isInitialized) printRequest.operation.toString() else "UNKNOWN"
            eventTracker.trackEvent(
                Category.PRINTER,
                operation,
                "Printer Error: ${ex.message}"
            )
            sendErrorResponse(
                errorResponse = ErrorResponse(
                    ErrorResponse.GENERIC_ERROR,
                    "Failed to parse intent $urlCallback - error: ${ex.message}"
                )
            )
        }
    }

    private fun parseRequest(request: String): PrintRequest {
        // Malformed Base64 throws IllegalArgumentException, and malformed JSON makes Gson throw;
        // both reach the catch in startPrinter.
        val decodeByte = Base64.decode(request, Base64.DEFAULT)
        val json = String(decodeByte, Charsets.UTF_8)
        // Logs the whole decoded request body.
        eventTracker.trackEvent(Category.PRINTER, "parseRequest", "Print json=$json")
        return Gson().fromJson(json, PrintRequest::class.java)
    }

    private fun print(printRequest: PrintRequest) {
        eventTracker.trackEvent(Category.PRINTER, "Print Operation = ${printRequest.operation}")
        // Every branch passes this service as the listener, so the outcome of each operation
        // returns through the override methods below.
        when (printRequest.operation) {
            PrintOperation.PRINT_TEXT -> {
                // Only the first value and first style are used; empty lists throw
                // IndexOutOfBoundsException, which the catch in startPrinter reports.
                printerManager.printText(
                    printRequest.value[0],
                    printRequest.styles[0],
                    this
                )
            }
            PrintOperation.PRINT_MULTI_COLUMN_TEXT -> {
                printerManager.printMultipleColumnText(
                    printRequest.value,
                    printRequest.styles,
                    this
                )
            }
            PrintOperation.PRINT_IMAGE -> {
                // value[0] is read as a local filesystem path and wrapped as a file URI before
                // decoding.
                val uri = Uri.fromFile(File(printRequest.value[0]))
                val bitmap: Bitmap =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        val source = ImageDecoder.createSource(contentResolver, uri)
                        ImageDecoder.decodeBitmap(source)
                    } else {
                        MediaStore.Images.Media.getBitmap(contentResolver, uri)
                    }

                printerManager.printImage(
                    bitmap,
                    printRequest.styles[0],
                    this
                )
            }
        }
    }

    /**
     * For example, a response of status 0 and "SUCCESS" becomes JSON, then Base64, then
     * "<urlCallback>?<RESPONSE_DATA>=<base64>", which is opened as a URI.
     */
    private fun onFinishPrinting(printerResponse: PrinterResponse, urlCallback: String?) {
        scope.launch {
            val json = Gson().toJson(printerResponse)
            // Uses Base64.DEFAULT, the same mode parseRequest decodes with, and puts the output
            // straight into the query string.
            val request = Base64.encodeToString(json.toByteArray(Charsets.UTF_8), Base64.DEFAULT)
            val uri = "$urlCallback?$RESPONSE_DATA=$request"
            // Starting the activity is moved back to the main thread after the encoding done on
            // IO.
            withContext(Dispatchers.Main) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                checkAndStartActivity(this@PrinterService, intent)
            }
        }
    }

    override fun onWithoutPaper() {
        eventTracker.trackEvent(Category.PRINTER, "Printer without paper")
        // Status 1 marks a paper-out result, separate from success (0) and general error (2).
        onFinishPrinting(PrinterResponse(statusCode = 1, message = "WITHOUT PAPER"), urlCallback)
    }

    override fun onPrintSuccess() {
        eventTracker.trackEvent(Category.PRINTER, "Print success!")
        onFinishPrinting(PrinterResponse(statusCode = 0, message = "SUCCESS"), urlCallback)
    }

    override fun onError(e: Throwable?) {
        eventTracker.trackEvent(Category.PRINTER, "Print error: ${e?.message}")
        // A null throwable or a throwable without a message falls back to "ERROR" as the message.
        onFinishPrinting(
            PrinterResponse(
                statusCode = 2,
                message = e?.message ?: "ERROR"
            ), urlCallback
        )
    }
}
