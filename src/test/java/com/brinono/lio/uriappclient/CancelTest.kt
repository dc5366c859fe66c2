/*
 * Exercises cancellation end to end: one deep link pays an order, a second asks to cancel it, and
 * the result comes back on the callback. paidOrder runs a checkout through the payment screen and
 * keeps the order JSON from the callback. cancel builds the cancel request from that order's id
 * and first payment, then opens the cancellation screen. clickCancel presses the screen's cancel
 * button and then a feedback button that picks the outcome. The last test checks required fields
 * in the order manager and in CancelRequest without opening any screen.
 */
package com.brinono.lio.uriappclient

import br.com.jalvaro.orderservice.R
import br.com.jalvaro.orderservice.ui.activity.ExternalCancellationActivity
import br.com.jalvaro.orderservice.ui.activity.ExternalPaymentActivity
import cielo.orders.domain.CancellationRequest
import cielo.orders.domain.Credentials
import cielo.orders.domain.Order
import cielo.sdk.order.OrderManager
import cielo.sdk.order.cancellation.CancellationListener
import cielo.sdk.order.payment.PaymentError
import com.brinono.lio.uriappclient.domain.CancelRequest
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.Host
import support.Terminal
import java.util.MissingFormatArgumentException

@RunWith(RobolectricTestRunner::class)
class CancelTest {
    @Before
    fun setUp() = Host.setUp()

    /** A real payment through the URI module; answers the paid order's JSON. */
    private fun paidOrder(): JSONObject {
        Host.deepLink("checkout", """{"value":2000,"paymentCode":"CREDITO_AVISTA","merchantCode":"0000000000000001",
            "accessToken":"token","clientID":"client","items":[{"sku":"9","name":"Vinho","unitPrice":2000,"quantity":1,"unitOfMeasure":"UN"}]}""")
        Terminal.feedback(Terminal.open(ExternalPaymentActivity::class.java), R.id.button_success)
        return Host.callback().first
    }

    private fun cancel(order: JSONObject, authCode: String? = null): ExternalCancellationActivity {
        // Only the first payment is used. A different authCode can be passed to make the lookup
        // miss.
        val payment = order.getJSONArray("payments").getJSONObject(0)
        Host.deepLink("cancel", """{"id":"${order.getString("id")}","cieloCode":"${payment.getString("cieloCode")}",
            "authCode":"${authCode ?: payment.getString("authCode")}","value":2000,"merchantCode":"0000000000000001",
            "accessToken":"token","clientID":"client"}""")
        return Terminal.open(ExternalCancellationActivity::class.java)
    }

    private fun clickCancel(screen: ExternalCancellationActivity, button: Int) {
        // The screen's cancel button is pressed first, then the feedback button that selects
        // success, user cancel or error.
        screen.findViewById<android.view.View>(R.id.cancel_transaction_button)!!.performClick()
        Terminal.feedback(screen, button)
    }

    @Test
    fun canceledOrderComesBackOnTheCallback() {
        val order = paidOrder()
        val screen = cancel(order)
        assertEquals(order.getString("id"), screen.findViewById<android.widget.TextView>(R.id.text_order_id)!!.text.toString())
        // The amount 2000 is read as cents and shown as R$ 20,00.
        assertEquals("R$ 20,00", screen.findViewById<android.widget.TextView>(R.id.text_tx_amount)!!.text.toString())
        clickCancel(screen, R.id.button_success)

        val (canceled, uri) = Host.callback()
        assertEquals("CANCELED", canceled.getString("status"))
        assertEquals("0", uri.getQueryParameter("responsecode"))
        // The response query parameter is plain Base64 of the same JSON as the callback body.
        assertEquals(canceled.toString(), JSONObject(String(java.util.Base64.getDecoder().decode(uri.getQueryParameter("response")))).toString())
        // The canceled order is expected to carry two payments.
        assertEquals(2, canceled.getJSONArray("payments").length())
    }

    @Test
    fun userCancelErrorAndUnknownTransactionAnswerTheirMessages() {
        val order = paidOrder()
        clickCancel(cancel(order), R.id.button_cancel)
        // A user cancel answers code 1, and an error answers the payment failure message.
        assertEquals(1, Host.callback().first.getInt("code"))

        clickCancel(cancel(order), R.id.button_error)
        assertEquals("Falha no processo de pagamento", Host.callback().first.getString("message"))

        // No button is pressed here. The transaction is not found and the answer arrives on the
        // callback on its own.
        cancel(order, authCode = "WRONG")
        assertEquals("Transação não encontrada", Host.callback().first.getString("message"))
    }

    @Test
    fun missingFieldsAreRefusedBeforeAnythingIsSent() {
        val manager = OrderManager(Credentials("client", "token"), Host.app)
        val listener = object : CancellationListener {
            override fun onSuccess(canceledOrder: Order) {}
            override fun onCancel() {}
            override fun onError(paymentError: PaymentError) {}
        }
        // Each builder lacks exactly one field. cancelOrder is expected to throw
        // MissingFormatArgumentException whose formatSpecifier carries the message for that field.
        fun refused(builder: CancellationRequest.Builder) =
            (runCatching { manager.cancelOrder(builder.build(), listener) }.exceptionOrNull() as MissingFormatArgumentException).formatSpecifier
        assertEquals("Erro: o Campo Order ID é obrigatório.", refused(CancellationRequest.Builder().cieloCode("1").authCode("2")))
        assertEquals("Erro: O campo NSU é obrigatório.", refused(CancellationRequest.Builder().orderId("1").authCode("2")))
        assertEquals("Erro: o código de autorização é obrigatório.", refused(CancellationRequest.Builder().orderId("1").cieloCode("2")))

        val valid = CancelRequest("id", "nsu", "auth", null, 100, "token", "client")
        valid.validate()
        // CancelRequest refuses a zero value and an authCode of only whitespace.
        assertTrue(runCatching { valid.copy(value = 0).validate() }.isFailure)
        assertTrue(runCatching { valid.copy(authCode = " ").validate() }.isFailure)
    }
}
