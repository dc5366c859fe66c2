/*
 * Checks how payment data, cancellation answers, codes, order parcels, currency text and URI
 * request bodies are parsed or validated, each without a running service. Payment and
 * CanceledPayment are built from JSON strings. Parcel round trips write an order into an Android
 * Parcel and read it back through its CREATOR. Request classes are read with Gson and then asked
 * to validate themselves.
 */
package cielo.sdk

import android.os.Parcel
import android.os.Parcelable
import br.com.jalvaro.orderservice.util.formatter.CurrencyFormatter
import cielo.orders.aidl.ParcelableItem
import cielo.orders.aidl.ParcelableOrder
import cielo.orders.aidl.ParcelableTransaction
import cielo.orders.domain.OrderType
import cielo.orders.domain.Status
import cielo.orders.domain.V40Code
import cielo.sdk.order.cancellation.CanceledPayment
import cielo.sdk.order.payment.Payment
import com.brinono.lio.uriappclient.domain.CancelRequest
import com.brinono.lio.uriappclient.domain.CheckoutRequest
import com.brinono.lio.uriappclient.domain.EstablishmentsRequest
import com.brinono.lio.uriappclient.domain.GetOrderRequest
import com.brinono.lio.uriappclient.domain.GetOrdersRequest
import com.brinono.lio.uriappclient.domain.OrderServiceRequest
import com.brinono.lio.uriappclient.domain.ProductsRequest
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date
import cielo.orders.aidl.v2.ParcelableOrder as ParcelableOrderV2

@RunWith(RobolectricTestRunner::class)
class ParsingRulesTest {

    /**
     * Builds a transaction in which only the payment-fields string varies. The argument 50 comes
     * back as discountedAmount only when that string parses, as the empty case below shows.
     */
    private fun tx(fields: String) = ParcelableTransaction("t", "e", "d", "NSU", "AUTH", "VISA", "4242", "T1", 700, fields, 50, null)

    @Test
    fun paymentReadsItsFields() {
        // Nested objects are flattened into dot-separated keys and numbers become strings. Keys
        // whose value is null are dropped, and numberOfQuotas is read as a Long.
        val payment = Payment(tx("""{"primaryProductCode":"1000","numberOfQuotas":"3","merchantCode":"77","card":{"brand":"VISA","bin":{"n":1}},"gone":null}"""))
        assertEquals("1000", payment.primaryCode)
        assertEquals(3L, payment.installments)
        assertEquals("77", payment.merchantCode)
        assertEquals("VISA", payment.paymentFields["card.brand"])
        assertEquals("1", payment.paymentFields["card.bin.n"])
        assertTrue("gone" !in payment.paymentFields)
        assertEquals(50L, payment.discountedAmount)
        assertEquals("", payment.accessKey)

        // Without numberOfQuotas in the JSON, installments is 0. An empty fields string instead
        // gives 1 installment, zero discountedAmount and no fields.
        val withoutQuotas = Payment(tx("""{"applicationName":"LIO"}"""))
        assertEquals(0L, withoutQuotas.installments)
        val empty = Payment(tx(""))
        assertEquals(1L, empty.installments)
        assertEquals(0L, empty.discountedAmount)
        assertTrue(empty.paymentFields.isEmpty())
    }

    @Test
    fun canceledPaymentReadsItsPortugueseKeys() {
        // Values are read from Portuguese-named keys. reference has no key in this JSON and is
        // expected back as empty text.
        val canceled = CanceledPayment("""{"retornoAplicacao":"0","codAutorizacao":"A1","nsu":"N1","valor":"1500","estVenda":"99"}""")
        assertEquals(listOf("0", "A1", "N1", "1500", "99", ""), listOf(canceled.responseCode, canceled.authCode, canceled.cieloCode, canceled.value, canceled.merchantCode, canceled.reference))
    }

    @Test
    fun codesAndTypesFallBack() {
        // getByCode maps an unlisted number to UNKNOWN instead of throwing. OrderType.from matches
        // names case-sensitively and falls back to PAYMENT for a lowercase name or for null.
        assertEquals(V40Code.CANCELAMENTO_VENDA, V40Code.getByCode(28))
        assertEquals(V40Code.UNKNOWN, V40Code.getByCode(12))
        assertEquals(OrderType.AUTHORIZATION, OrderType.from("AUTHORIZATION"))
        assertEquals(OrderType.PAYMENT, OrderType.from("authorization"))
        assertEquals(OrderType.PAYMENT, OrderType.from(null))
    }

    /**
     * Writes into a fresh Parcel and rewinds to position 0 so the creator reads from the start;
     * without the rewind the read would begin past the written data. The parcel is recycled once
     * the copy is built.
     */
    private fun <T : Parcelable> roundTrip(value: Parcelable, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        value.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        return creator.createFromParcel(parcel).also { parcel.recycle() }
    }

    @Test
    fun ordersSurviveParcelRoundTrips() {
        val item = ParcelableItem(sku = "S", name = "Café", description = "", unitPrice = 100, amount = 200, quantity = 2, unitOfMeasure = "UN")
        // The round trip is expected to restore the status, creation date, item and transaction,
        // and to report the PAYMENT type.
        val v1 = ParcelableOrder("o1", "7", "ref", Status.PAID, "key", null, Date(1000), null, null, listOf(item), "notes", listOf(tx("{}")), 200, 0, 200, null)
        val back = roundTrip(v1, ParcelableOrder.CREATOR)
        assertEquals(Status.PAID, back.status)
        assertEquals(OrderType.PAYMENT, back.type)
        assertEquals(Date(1000), back.createdAt)
        assertEquals("Café", back.items.single().name)
        assertEquals("NSU", back.transactions.single().cieloCode)

        // The v2 parcel is built from the v1 order. After its own round trip, paidAmount is 200,
        // paymentCode is null, and toV1 keeps the id.
        val v2 = ParcelableOrderV2(v1)
        val v2Back = roundTrip(v2, ParcelableOrderV2.CREATOR)
        assertEquals(200L, v2Back.paidAmount)
        assertNull(v2Back.paymentCode)
        assertEquals("AUTH", v2Back.transactions.single().authCode)
        assertEquals("o1", v2Back.toV1().id)
    }

    @Test
    fun currencyIsFormattedInReais() {
        val formatter = CurrencyFormatter()
        // The digits are read as cents: 123456 becomes 1.234,56, with a dot for thousands and a
        // comma for decimals. Non-numeric input formats as zero, and clearFormat strips the symbol
        // and separators back to the digits.
        assertEquals("R$ 1.234,56", formatter.format("123456"))
        assertEquals("R$ 0,00", formatter.format("abc"))
        assertEquals("123456", formatter.clearFormat("R$ 1.234,56"))
    }

    /**
     * A request counts as valid only when both Gson parsing and validate finish without throwing.
     * Any exception, including a parse failure, counts as invalid.
     */
    private fun valid(json: String, type: Class<out OrderServiceRequest>) =
        runCatching { Gson().fromJson(json, type).validate() }.isSuccess

    @Test
    fun requestsValidateTheirFields() {
        val credentials = """"accessToken":"t","clientID":"c""""
        val item = """"items":[{"sku":"1","name":"n","unitPrice":1,"quantity":1,"unitOfMeasure":"UN"}]"""
        assertTrue(valid("""{"value":1,$item,$credentials}""", CheckoutRequest::class.java))
        // A value of 0 fails checkout validation.
        assertTrue(!valid("""{"value":0,$item,$credentials}""", CheckoutRequest::class.java))
        val subAcquirer = """"softDescriptor":"s","terminalId":"t","merchantCode":"m","telephone":"1","state":"SP","postalCode":"1","address":"a","merchantCategoryCode":"1","countryCode":"76","informationType":"i","document":"d","ibgeCode":"3550308""""
        assertTrue(valid("""{"value":1,$item,$credentials,"subAcquirer":{"city":"São Paulo",$subAcquirer}}""", CheckoutRequest::class.java))
        // Inside subAcquirer, a city of only whitespace is refused, while a named city passes.
        assertTrue(!valid("""{"value":1,$item,$credentials,"subAcquirer":{"city":" ",$subAcquirer}}""", CheckoutRequest::class.java))

        // GetOrderRequest accepts either an orderId or the full trio of amount, authCode and
        // cieloCode. Dropping cieloCode, or dropping the accessToken, fails.
        assertTrue(valid("""{"orderId":"o",$credentials}""", GetOrderRequest::class.java))
        assertTrue(valid("""{"amount":5,"authCode":"a","cieloCode":"c",$credentials}""", GetOrderRequest::class.java))
        assertTrue(!valid("""{"amount":5,"authCode":"a",$credentials}""", GetOrderRequest::class.java))
        assertTrue(!valid("""{"orderId":"o","clientID":"c"}""", GetOrderRequest::class.java))
        // GetOrdersRequest passes with just both credentials. ProductsRequest fails without the
        // accessToken, and EstablishmentsRequest fails without the clientID.
        assertTrue(valid("""{$credentials}""", GetOrdersRequest::class.java))
        assertTrue(!valid("""{"clientID":"c"}""", ProductsRequest::class.java))
        assertTrue(!valid("""{"accessToken":"t"}""", EstablishmentsRequest::class.java))
        // A cancel with value 0 is refused even when every other field is present.
        assertTrue(!valid("""{"id":"o","cieloCode":"n","authCode":"a","value":0,$credentials}""", CancelRequest::class.java))
    }
}
