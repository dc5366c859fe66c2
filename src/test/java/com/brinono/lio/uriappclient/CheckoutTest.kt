/*
 * Runs checkout deep links through the payment screen and reads what the callback answers.
 * checkout supplies the value, reference, credentials and one item. Its extra text is spliced in
 * raw before the items key, so callers end it with a comma. Each outcome is chosen by a feedback
 * button on the payment screen.
 */
package com.brinono.lio.uriappclient

import br.com.jalvaro.orderservice.R
import br.com.jalvaro.orderservice.data.AppData
import br.com.jalvaro.orderservice.ui.activity.ExternalPaymentActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.Host
import support.Terminal

@RunWith(RobolectricTestRunner::class)
class CheckoutTest {
    @Before
    fun setUp() = Host.setUp()

    private fun checkout(extra: String = "") = Host.deepLink("checkout",
        """{"value":1500,"reference":"Mesa 4","accessToken":"token","clientID":"client",$extra
            "items":[{"sku":"1","name":"Pizza","unitPrice":1500,"quantity":1,"unitOfMeasure":"UN"}]}""")

    @Test
    fun paidOrderComesBackOnTheCallback() {
        checkout(""""paymentCode":"DEBITO_AVISTA","merchantCode":"0000000000000002",""")
        val payment = Terminal.open(ExternalPaymentActivity::class.java)
        Terminal.feedback(payment, R.id.button_success)

        val (order, uri) = Host.callback()
        // responsecode 0 comes with success and with user cancel, while an error answer leaves it
        // out.
        assertEquals("0", uri.getQueryParameter("responsecode"))
        // The integrator reads the query parameter as it is and decodes it as plain Base64.
        assertEquals(order.toString(), JSONObject(String(java.util.Base64.getDecoder().decode(uri.getQueryParameter("response")))).toString())
        assertEquals("PAID", order.getString("status"))
        assertEquals("Mesa 4", order.getString("reference"))
        assertEquals(1500, order.getLong("price"))
        val paid = order.getJSONArray("payments").getJSONObject(0)
        assertEquals(1500, paid.getLong("amount"))
        val fields = paid.getJSONObject("paymentFields")
        // The payment fields carry a primary product code and echo back the merchantCode sent in
        // the request.
        assertEquals("2000", fields.getString("primaryProductCode"))
        assertEquals("0000000000000002", fields.getString("merchantCode"))
        // The paid order is also stored as the last entry in AppData.
        assertEquals("PAID", AppData.orders.last().status.name)
        // After pending work drains, a second Host.callback fails, so the checkout answered only
        // once.
        Host.runUntil { true }
        assertTrue(runCatching { Host.callback(300) }.isFailure)
    }

    @Test
    fun userCancelAndErrorAnswerWithTheirCodes() {
        checkout(""""paymentCode":"DEBITO_AVISTA","merchantCode":"0000000000000001",""")
        Terminal.feedback(Terminal.open(ExternalPaymentActivity::class.java), R.id.button_cancel)
        val (canceled, uri) = Host.callback()
        // A user cancel answers code 1; an error answers code 2 with the failure message.
        assertEquals(1, canceled.getInt("code"))
        assertEquals("0", uri.getQueryParameter("responsecode"))

        checkout(""""paymentCode":"DEBITO_AVISTA","merchantCode":"0000000000000001",""")
        Terminal.feedback(Terminal.open(ExternalPaymentActivity::class.java), R.id.button_error)
        val (error, errorUri) = Host.callback()
        assertEquals(2, error.getInt("code"))
        assertEquals("Falha no processo de pagamento", error.getString("message"))
        assertNull(errorUri.getQueryParameter("responsecode"))
    }

    @Test
    fun invalidRequestsAreRefused() {
        // An empty items list fails validation with an invalid-parameters message, and text that
        // is not JSON answers code 2.
        Host.deepLink("checkout", """{"value":1500,"accessToken":"token","clientID":"client","items":[]}""")
        assertTrue(Host.callback().first.getString("message").startsWith("Parâmetros inválidos"))
        Host.deepLink("checkout", "not json")
        assertEquals(2, Host.callback().first.getInt("code"))
    }
}
