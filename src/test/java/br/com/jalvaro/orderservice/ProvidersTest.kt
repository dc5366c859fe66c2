/*
 * Checks the emulator's content providers through the real ContentResolver. It covers the
 * merchant, products, terminal, finance and establishment tables, and how they answer other paths,
 * inserts, deletes and type queries. It also checks what SDK calls read from them: the payment
 * types, enabled products and establishments an OrderManager returns, payment-code lookup, and
 * InfoManager's settings, battery level and device model.
 */
package br.com.jalvaro.orderservice

import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.BatteryManager
import br.com.jalvaro.orderservice.provider.FinanceProvider
import cielo.orders.domain.Establishment
import cielo.sdk.info.InfoManager
import cielo.sdk.order.payment.PaymentCode
import cielo.sdk.order.utils.getPaymentCodes
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowContentResolver
import support.Host
import java.security.InvalidParameterException

@RunWith(RobolectricTestRunner::class)
class ProvidersTest {
    /**
     * A getter rather than a stored value, so Host.app is read when the resolver is used, after
     * setUp has run.
     */
    private val resolver get() = Host.app.contentResolver

    @Before
    fun setUp() = Host.setUp()

    /**
     * Reads every row as a list of strings by column index. The !! fails if the provider returns a
     * null cursor, and use closes the cursor. generateSequence stops at the first null, which is
     * when moveToNext returns false.
     */
    private fun rows(uri: String): List<List<String>> = resolver.query(Uri.parse(uri), null, null, null, null)!!.use { c ->
        generateSequence { if (c.moveToNext()) (0 until c.columnCount).map { c.getString(it) } else null }.toList()
    }

    @Test
    fun providersAnswerThroughTheContentResolver() {
        // The merchant and product providers each answer one row with one column that holds JSON.
        val merchant = JSONObject(rows("content://cielo.merchant.consult.provider/merchantInfo").single().single())
        assertEquals("9999999999999999", merchant.getString("merchantCode"))
        val products = JSONArray(rows("content://cielo.products.consult.provider/productInfo").single().single())
        assertEquals("CREDITO", products.getJSONObject(0).getString("name"))
        assertEquals(listOf(listOf("serialNumber")), rows("content://cielo.terminalInfo.consult.provider/terminalInfo"))
        // in checks that this row appears anywhere in the finance products table, whatever its
        // position.
        assertTrue(listOf("2000", "DEBITO", "2000", "1", "DEBITO VISTA", "1", "VISTA", "1") in rows("content://com.m4u.cielomobile.financeiro.provider/products/"))
        assertEquals(listOf("0000000000000001", "LOJA 1", "0000000000000001"), rows("content://com.m4u.cielomobile.financeiro.provider/multipoint/")[0])
        // Row 1 is the second Multipoint entry in EstablishmentProvider's column order, name then
        // code.
        assertEquals(listOf("LOJA 2", "0000000000000002"), rows("content://cielo.establishment.consult.provider/establishment")[1])

        // The merchant provider answers a path it does not serve with a null cursor.
        assertNull(resolver.query(Uri.parse("content://cielo.merchant.consult.provider/other"), null, null, null, null))
        // The merchant provider throws on insert, while the finance provider below returns a null
        // Uri and deletes zero rows.
        assertTrue(runCatching { resolver.insert(Uri.parse("content://cielo.merchant.consult.provider/merchantInfo"), ContentValues()) }.exceptionOrNull() is UnsupportedOperationException)
        val finance = Uri.parse("content://com.m4u.cielomobile.financeiro.provider/products/")
        assertNull(resolver.insert(finance, ContentValues()))
        assertEquals(0, resolver.delete(finance, null, null))
        assertEquals("vnd.android.cursor.dir/vnd.com.m4u.cielomobile.financeiro.provider.products", resolver.getType(finance))
    }

    @Test
    fun sdkQueriesReadTheEmulatorsProducts() {
        val manager = Host.boundOrderManager()
        // Payment types come back in this order, PIX included.
        assertEquals(listOf("CREDITO", "DEBITO", "VOUCHER", "CREDIARIO", "CARTAO LOJA", "PIX", "FROTAS"), manager.retrievePaymentType(Host.app).map { it.name })
        val enabled = manager.retrieveEnabledProducts()
        assertTrue(PaymentCode.CREDITO_PARCELADO_ADM in enabled && PaymentCode.DEBITO_AVISTA in enabled)
        // PIX is a payment type but is not among the enabled products.
        assertTrue(PaymentCode.PIX !in enabled)
        assertEquals(Establishment("LOJA 1", "0000000000000001"), manager.retrieveEstablishmentList().first())

        // VOUCHER_REFEICAO resolves to primary code 3000 and secondary code 1.
        val codes = getPaymentCodes(Host.app, PaymentCode.VOUCHER_REFEICAO)
        assertEquals("3000" to "1", codes.primaryCode to codes.secondaryCode)
        // "PARCELADO" is also part of "PARCELADO BANCO": the store card's plain installment keeps its own code.
        val storeInstallments = getPaymentCodes(Host.app, PaymentCode.CARTAO_LOJA_PARCELADO)
        assertEquals("4000" to "2", storeInstallments.primaryCode to storeInstallments.secondaryCode)
        // A null payment code throws InvalidParameterException.
        assertTrue(runCatching { getPaymentCodes(Host.app, null) }.exceptionOrNull() is InvalidParameterException)
        // The finance provider is registered under the products authority in place of the product
        // table, so the DEBITO_AVISTA lookup below fails with the localized
        // payment_method_exception message.
        ShadowContentResolver.registerProviderInternal("cielo.products.consult.provider", FinanceProvider())
        val missing = runCatching { getPaymentCodes(Host.app, PaymentCode.DEBITO_AVISTA) }.exceptionOrNull()
        assertEquals(Host.app.getString(cielo.sdk.ordermanager.R.string.payment_method_exception), missing!!.message)
    }

    @Test
    fun infoManagerReadsSettingsBatteryAndModel() {
        val info = InfoManager()
        val settings = info.getSettings(Host.app)
        assertEquals("9999999999999999" to "99999999-9", settings.merchantCode to settings.logicNumber)
        // With no battery broadcast the level reads 1. After a sticky broadcast of level 45 and
        // scale 100 it reads 45/100 = 0.45.
        assertEquals(1f, info.getBatteryLevel(Host.app))
        Host.app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 100))
        assertEquals(0.45f, info.getBatteryLevel(Host.app))
        assertEquals("LIO_V3", info.getDeviceModel().name)
    }
}
