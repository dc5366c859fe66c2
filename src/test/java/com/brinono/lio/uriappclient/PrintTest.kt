/*
 * Tests printing through deep links and through PrinterManager. The outcome comes either from a
 * PrintResult stored in Config or from buttons on the printer feedback screen. When Config holds a
 * result, a print answers it on the callback as statusCode: done 0, without paper 1, error 2. With
 * nothing stored, the print opens PrinterFeedbackActivity, whose buttons answer, and its
 * don't-ask-again box saves the choice for later prints.
 */
package com.brinono.lio.uriappclient

import android.content.Intent
import android.graphics.Bitmap
import android.widget.Button
import android.widget.CheckBox
import br.com.jalvaro.orderservice.R
import br.com.jalvaro.orderservice.service.PrinterService
import br.com.jalvaro.orderservice.ui.activity.PrinterFeedbackActivity
import br.com.jalvaro.orderservice.util.printer.Config
import br.com.jalvaro.orderservice.util.printer.PrintResult
import cielo.sdk.order.PrinterListener
import cielo.sdk.printer.PrinterManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import support.Host
import java.io.File

// Native graphics: the URI module decodes the image file with ImageDecoder.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class PrintTest {
    /**
     * A getter, so each use builds a new Config over the app. Values set through one are expected
     * to be read by the next.
     */
    private val config get() = Config(Host.app)

    @Before
    fun setUp() = Host.setUp()

    /**
     * value and styles are spliced in raw as JSON arrays, with one style object per printed value.
     */
    private fun print(operation: String, value: String, styles: String = "[{}]") =
        Host.deepLink("printer", """{"operation":"$operation","value":$value,"styles":$styles}""")

    private fun statusOfCallback() = Host.callback().first.getInt("statusCode")

    @Test
    fun printFromADeepLinkAnswersTheStoredResult() {
        config.optionResponsePrinting = PrintResult.PRINTING_DONE
        print("PRINT_TEXT", """["Olá, LIO"]""", """[{"key_attributes_align":1}]""")
        assertEquals(0, statusOfCallback())

        config.optionResponsePrinting = PrintResult.WITHOUT_PAPER
        print("PRINT_MULTI_COLUMN_TEXT", """["A","B"]""", """[{},{}]""")
        assertEquals(1, statusOfCallback())

        config.optionResponsePrinting = PrintResult.PRINTING_ERROR
        val image = File(Host.app.cacheDir, "logo.png")
        // Writes an 8 × 8 PNG to the cache dir so the image print has a real file to decode.
        image.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        print("PRINT_IMAGE", """["${image.absolutePath}"]""")
        assertEquals(2, statusOfCallback())
    }

    @Test
    fun unparsableRequestAnswersCode2() {
        Host.deepLink("printer", "{not json")
        val (error, _) = Host.callback()
        assertEquals(2, error.getInt("code"))
        // A body that is not JSON answers code 2 with a parse failure message.
        assertTrue(error.getString("message").startsWith("Failed to parse intent"))
    }

    @Test
    fun withNoStoredAnswerTheFeedbackScreenAnswersAndRemembers() {
        print("PRINT_TEXT", """["Olá"]""")
        // With no stored answer, the print starts the feedback screen, and its action extra names
        // the print operation.
        val intent = Host.takeActivity { it.component?.className == PrinterFeedbackActivity::class.java.name }
        assertEquals("cielo.retro.PRINT_TEXT", intent.getStringExtra("action"))
        val screen = Host.launch(PrinterFeedbackActivity::class.java, intent)
        // Ticking don't-ask-again before choosing stores the choice in Config, so the next print
        // answers 1 without the screen.
        screen.findViewById<CheckBox>(R.id.cb_dont_ask_again)!!.performClick()
        screen.findViewById<Button>(R.id.button_without_paper)!!.performClick()
        assertEquals(1, statusOfCallback())
        assertEquals(PrintResult.WITHOUT_PAPER, config.optionResponsePrinting)

        print("PRINT_TEXT", """["De novo"]""")
        assertEquals(1, statusOfCallback())
    }

    /**
     * Each listener callback appends a short text, so a test can wait for an entry and see which
     * callback ran.
     */
    private val results = mutableListOf<String>()
    private val listener = object : PrinterListener {
        override fun onPrintSuccess() { results += "success" }
        override fun onError(e: Throwable?) { results += "error: ${e?.message}" }
        override fun onWithoutPaper() { results += "without paper" }
    }

    @Test
    fun barCodeAndQrCodeReachTheEmulatorWithTheirExtras() {
        val printer = PrinterManager(Host.app)
        printer.printBarCode("123456", 1, 300, 80, true, listener)
        val intent = Host.takeActivity { it.component?.className == PrinterFeedbackActivity::class.java.name }
        assertEquals("123456", intent.getStringExtra("text"))
        assertEquals(300, intent.getIntExtra("width", 0))
        assertEquals(80, intent.getIntExtra("height", 0))
        assertTrue(intent.getBooleanExtra("showContent", false))
        // The error button reaches onError with a Throwable whose message wraps the PRINT ERROR
        // text.
        Host.launch(PrinterFeedbackActivity::class.java, intent).findViewById<Button>(R.id.button_error)!!.performClick()
        Host.runUntil { results.isNotEmpty() }
        assertEquals("error: java.lang.Throwable: PRINT ERROR: PRINT ERROR", results.removeAt(0))

        // With PRINTING_DONE stored, the QR print answers success without the screen.
        config.optionResponsePrinting = PrintResult.PRINTING_DONE
        printer.printQrCode("https://lio", 1, 200, listener)
        Host.runUntil { results.isNotEmpty() }
        assertEquals(listOf("success"), results)
    }

    @Test
    fun printerFinishStopsTheServiceWithoutAnswer() {
        config.optionResponsePrinting = PrintResult.PRINTING_DONE
        // A PRINTER_FINISH start makes the service stop itself, and no callback is sent.
        val service = Host.startService(Intent(Host.app, PrinterService::class.java).setAction("cielo.retro.PRINTER_FINISH"))
        Host.runUntil { shadowOf(service).isStoppedBySelf }
        assertFalse(runCatching { Host.callback(200) }.isSuccess)
    }
}
