/*
 * Drives the external payment screen under Robolectric through the Host and Terminal helpers. A
 * checkout deep link opens ExternalPaymentActivity. The test sets options on its views and presses
 * checkout, then answers the feedback screen with success and reads the payment fields of the JSON
 * sent back to the caller. It also checks validation of the amount field. Finally, it checks that
 * emulator refusals reach an OrderManager's PaymentListener as a single onError carrying the
 * refusal text.
 */
package br.com.jalvaro.orderservice

import android.content.Intent
import android.view.View
import br.com.jalvaro.orderservice.data.AppData
import br.com.jalvaro.orderservice.databinding.ActivityExternalPaymentBinding
import br.com.jalvaro.orderservice.ui.activity.ExternalPaymentActivity
import cielo.orders.domain.CheckoutRequest
import cielo.orders.domain.Order
import cielo.sdk.order.OrderManager
import cielo.sdk.order.payment.PaymentError
import cielo.sdk.order.payment.PaymentListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import support.Host
import support.Terminal
import java.security.InvalidParameterException

@RunWith(RobolectricTestRunner::class)
class PaymentTest {
    @Before
    fun setUp() = Host.setUp()

    /**
     * ActivityExternalPaymentBinding.bind needs the layout's root, reached here as the parent of
     * linearLayout. Every test relies on linearLayout staying a direct child of that root.
     */
    private fun binding(activity: ExternalPaymentActivity) =
        ActivityExternalPaymentBinding.bind(activity.findViewById<View>(R.id.linearLayout)!!.parent as View)

    /** A URI-module checkout paid from the options screen after [choose]; answers the payment's fields. */
    private fun payFromOptions(choose: (ActivityExternalPaymentBinding) -> Unit): JSONObject {
        // The deep link carries an amount of 1500 and one item at that price. The screen shows it
        // as R$ 15,00, so amounts are in cents.
        Host.deepLink("checkout", """{"value":1500,"accessToken":"token","clientID":"client",
            "items":[{"sku":"1","name":"Pizza","unitPrice":1500,"quantity":1,"unitOfMeasure":"UN"}]}""")
        val payment = Terminal.open(ExternalPaymentActivity::class.java)
        choose(binding(payment))
        // Checkout is pressed only after choose has run, so the options the caller set are the
        // ones paid.
        binding(payment).checkout.performClick()
        // After success is answered, Host.callback yields the reply to the caller. Its first
        // component is the JSON, and the fields of its first payment are returned.
        Terminal.feedback(payment, R.id.button_success)
        return Host.callback().first.getJSONArray("payments").getJSONObject(0).getJSONObject("paymentFields")
    }

    /**
     * Selects primary index 1, which pays as CREDITO. It waits until the secondary list has
     * PARCELADO LOJA at index 1, then selects secondary. It waits for the installment box to be
     * VISIBLE when secondary is 1 and GONE otherwise.
     */
    private fun chooseCredit(screen: ActivityExternalPaymentBinding, secondary: Int) {
        screen.sProductPrimary.setSelection(1)
        // The secondary list is not refilled inside setSelection, so the test keeps running until
        // it is. Selecting earlier would pick from the old list.
        Host.runUntil { screen.sProductSecondary.adapter.getItem(1) == "PARCELADO LOJA" }
        screen.sProductSecondary.setSelection(secondary)
        Host.runUntil { screen.installmentContainer.visibility == if (secondary == 1) View.VISIBLE else View.GONE }
    }

    @Test
    fun optionsScreenChoosesProductMerchantAndInstallments() {
        val fields = payFromOptions { screen ->
            assertFalse(screen.orderAmount.isEnabled)
            assertEquals("R$ 15,00", screen.orderAmount.text.toString())

            // The first drop-down row of the primary list reads Débito; the chooseCredit call
            // below picks index 1.
            val row = screen.sProductPrimary.adapter.getDropDownView(0, null, screen.sProductPrimary)
            assertEquals("Débito", row.findViewById<android.widget.TextView>(R.id.tvProduct)!!.text.toString())
            chooseCredit(screen, 1)
            // Installments start at 01. Plus, plus, minus, plus gives 1+1+1-1+1 = 3, shown
            // two-digit as 03 and sent as numberOfQuotas "3".
            assertEquals("01", screen.installmentsQuantity.text.toString())
            screen.buttonPlusNewItem.performClick()
            screen.buttonPlusNewItem.performClick()
            screen.buttonMinusNewItem.performClick()
            screen.buttonPlusNewItem.performClick()
            assertEquals("03", screen.installmentsQuantity.text.toString())
            // Merchant index 2 is answered below with the merchantCode ending in 3.
            screen.sMerchant.setSelection(2)
            Host.runUntil { true }
        }
        assertEquals("CREDITO", fields.getString("primaryProductName"))
        assertEquals("CREDITO PARCELADO LOJA", fields.getString("secondaryProductName"))
        assertEquals("3", fields.getString("numberOfQuotas"))
        assertEquals("0000000000000003", fields.getString("merchantCode"))
    }

    @Test
    fun productsWithoutInstallmentsPayInOne() {
        // With nothing chosen, the first primary product pays as DEBITO VISTA in one quota, and
        // the installment box stays hidden.
        val debit = payFromOptions { screen -> assertEquals(View.GONE, screen.installmentContainer.visibility) }
        assertEquals("DEBITO VISTA", debit.getString("secondaryProductName"))
        assertEquals("1", debit.getString("numberOfQuotas"))

        val credit = payFromOptions { screen ->
            chooseCredit(screen, 1)
            // Four presses from 01 give 05. Switching back to secondary 0 drops that count, since
            // the answer is CREDITO VISTA with numberOfQuotas "1".
            repeat(4) { screen.buttonPlusNewItem.performClick() }
            assertEquals("05", screen.installmentsQuantity.text.toString())
            chooseCredit(screen, 0)
        }
        assertEquals("CREDITO VISTA", credit.getString("secondaryProductName"))
        assertEquals("1", credit.getString("numberOfQuotas"))
    }

    @Test
    fun emptyAmountAsksToFillTheValue() {
        // Opens the screen directly for the first stored order with no amount extra, so the amount
        // field starts editable and empty.
        val intent = Intent(Host.app, ExternalPaymentActivity::class.java)
            .putExtra("ORDER_ID", AppData.orders.first().id).putExtra("CALLER_ID", Host.app.packageName)
        val screen = binding(Robolectric.buildActivity(ExternalPaymentActivity::class.java, intent).setup().get())
        assertEquals(true, screen.orderAmount.isEnabled)
        screen.checkout.performClick()
        assertEquals("Preencha o valor do pagamento", screen.tilOrderAmount.error)

        // Typing 1234 is shown as cents, R$ 12,34, and the edit clears the earlier error.
        screen.orderAmount.setText("1234")
        assertEquals("R$ 12,34", screen.orderAmount.text.toString())
        assertNull(screen.tilOrderAmount.error)
    }

    /**
     * Shared by refusal. Each callback appends a marker, and onError appends the error's
     * description so tests can compare the refusal text.
     */
    private val results = mutableListOf<String>()
    private val listener = object : PaymentListener {
        override fun onStart() { results += "start" }
        override fun onPayment(order: Order) { results += "paid" }
        override fun onCancel() { results += "cancel" }
        override fun onError(paymentError: PaymentError) { results += paymentError.description }
    }

    /**
     * Starts a checkout through the given manager, opens the payment screen and waits for the
     * first callback. Then Host.runUntil(200) runs with a never-true condition so that any later
     * callback is caught as well; runCatching absorbs that wait's failure. single() then requires
     * exactly one callback, with no onStart before the error.
     */
    private fun refusal(manager: OrderManager, orderId: String): String {
        results.clear()
        manager.checkoutOrder(CheckoutRequest.Builder().orderId(orderId).amount(100).build(), listener)
        Terminal.open(ExternalPaymentActivity::class.java)
        Host.runUntil { results.isNotEmpty() }
        runCatching { Host.runUntil(200) { false } }
        return results.single()
    }

    @Test
    fun emulatorRefusalsReachTheCallerAsPaymentFailed() {
        val manager = Host.boundOrderManager()

        // An unknown order id is refused with a not-found message naming the id.
        assertEquals("Pedido com id nope não encontrado", refusal(manager, "nope"))
        val draft = manager.createDraftOrder("draft")
        draft.addItem("1", "Pizza", 100, 1, "UN")
        manager.updateOrder(draft)
        // A draft that already has items is still refused because of its DRAFT status.
        assertEquals("Não é possível realizar um pagamento com um pedido em status DRAFT.", refusal(manager, draft.id))
        val empty = manager.createDraftOrder("empty")
        manager.placeOrder(empty)
        // Placing an order without items succeeds, but paying it is refused for having no items.
        assertEquals("Não é possível realizar um pagamento de um pedido sem itens.", refusal(manager, empty.id))

        // build() without an orderId throws InvalidParameterException before anything reaches the
        // emulator.
        val missingId = runCatching { CheckoutRequest.Builder().amount(100).build() }.exceptionOrNull()
        assertEquals(InvalidParameterException::class.java, missingId!!.javaClass)
    }
}
