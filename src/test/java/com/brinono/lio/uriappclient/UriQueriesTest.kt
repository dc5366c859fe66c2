/*
 * Checks the answers that the URI module's query deep links give under Robolectric. Each case
 * opens a link through Host with a JSON request and reads back the decoded response JSON and
 * callback query. Host.setUp runs before each test, so every test starts from reset app data and a
 * freshly bound order service.
 */
package com.brinono.lio.uriappclient

import android.database.MatrixCursor
import br.com.brinono.service.lio.services.BaseContentProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowContentResolver
import support.Host

@RunWith(RobolectricTestRunner::class)
class UriQueriesTest {
    /**
     * Both fields are filled here; the establishments case below sends a request without clientID
     * to get the invalid-parameters answer.
     */
    private val credentials = """{"accessToken":"token","clientID":"client"}"""

    @Before
    fun setUp() = Host.setUp()

    @Test
    fun productsEnabledProductsAndEstablishmentsAnswerTheEmulatorsData() {
        Host.deepLink("products", credentials)
        assertEquals("CREDITO", Host.callback().first.getJSONArray("list").getJSONObject(0).getString("name"))

        Host.deepLink("enabledproducts", credentials)
        val enabled = Host.callback().first.getJSONArray("list")
        // The enabled list holds plain strings, not objects, so it is searched by index over its
        // length.
        assertTrue((0 until enabled.length()).any { enabled.getString(it) == "CREDITO_AVISTA" })

        Host.deepLink("establishments", credentials)
        val first = Host.callback().first.getJSONArray("list").getJSONObject(0)
        assertEquals("LOJA 1" to "0000000000000001", first.getString("name") to first.getString("code"))

        Host.deepLink("establishments", """{"accessToken":"token"}""")
        assertTrue(Host.callback().first.getString("message").startsWith("Parâmetros inválidos"))
    }

    @Test
    fun terminalInfoAnswersMerchantTerminalAndHardware() {
        Host.deepLink("terminalinfo", credentials)
        // callback pairs the parsed body with the callback Uri, so the response code is read from
        // the query rather than the JSON.
        val (info, uri) = Host.callback()
        assertEquals("9999999999999999", info.getString("merchantCode"))
        assertEquals("99999999-9", info.getString("logicNumber"))
        assertEquals("serialNumber", info.getString("serialNumber"))
        assertEquals(1.0, info.getDouble("batteryLevel"), 0.0)
        assertEquals("UNDEFINED", info.getString("deviceModel"))
        assertEquals("UNDEFINED", info.getString("imeiNumber"))
        assertEquals("0", uri.getQueryParameter("responsecode"))

        // A terminal whose provider gives the IMEI as a number wider than 32 bits.
        ShadowContentResolver.registerProviderInternal("cielo.terminalInfo.consult.provider", object : BaseContentProvider() {
            override val authority = "cielo.terminalInfo.consult.provider"
            override val path = "terminalInfo"
            // The one row carries the IMEI as a Long; the expected string keeps all fifteen
            // digits, so the value must reach the JSON without being narrowed to an Int.
            override fun createCursor() = MatrixCursor(arrayOf("IMEI")).apply { addRow(arrayOf(358240051111110L)) }
        }.apply { onCreate() })
        // This second link is answered from the provider registered just above.
        Host.deepLink("terminalinfo", credentials)
        assertEquals("358240051111110", Host.callback().first.getString("imeiNumber"))
    }
}
