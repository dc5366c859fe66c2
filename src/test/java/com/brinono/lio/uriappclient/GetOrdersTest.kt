/*
 * Tests the getorder and getorders deep links against the orders kept in AppData. defaultId reads
 * the first stored order, which the tests expect to exist and be ENTERED after setup. Extra orders
 * and transactions are added through a new RemoteOrderBinder before the deep link is sent.
 */
package com.brinono.lio.uriappclient

import br.com.jalvaro.orderservice.data.AppData
import br.com.jalvaro.orderservice.service.RemoteOrderBinder
import cielo.orders.aidl.ParcelableTransaction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.Host

@RunWith(RobolectricTestRunner::class)
class GetOrdersTest {
    private val credentials = """"accessToken":"token","clientID":"client""""
    /**
     * A getter, so it reads AppData when used, after setUp has run.
     */
    private val defaultId get() = AppData.orders.first().id

    @Before
    fun setUp() = Host.setUp()

    @Test
    fun getOrderAnswersTheOrderById() {
        Host.deepLink("getorder", """{"orderId":"$defaultId",$credentials}""")
        val (json, uri) = Host.callback()
        assertEquals(defaultId, json.getString("id"))
        assertEquals("ENTERED", json.getString("status"))
        assertEquals("0", uri.getQueryParameter("responsecode"))
    }

    @Test
    fun getOrderFindsByReceiptDataOrAnswersNotFound() {
        // Attaches a transaction to the default order so the receipt lookup below can match amount
        // 100, AUTH9 and NSU9.
        RemoteOrderBinder().saveTransaction(
            ParcelableTransaction("tx1", "e", "d", "NSU9", "AUTH9", "VISA", "4242", "T1", 100, "{}", 0, "k"), defaultId)
        Host.deepLink("getorder", """{"amount":100,"authCode":"AUTH9","cieloCode":"NSU9",$credentials}""")
        assertEquals(defaultId, Host.callback().first.getString("id"))

        Host.deepLink("getorder", """{"orderId":"nope",$credentials}""")
        val (error, uri) = Host.callback()
        assertEquals("Ordem não encontrada", error.getString("message"))
        // A not-found answer carries no responsecode.
        assertNull(uri.getQueryParameter("responsecode"))
    }

    @Test
    fun getOrdersAnswersAPageAndRefusesLargePagesAndBadRequests() {
        RemoteOrderBinder().createDraftOrder("second")
        // With two orders and one per page, page 2 holds the order created above, and totalPages
        // is 2.
        Host.deepLink("getorders", """{"pageSize":1,"page":2,$credentials}""")
        val page = Host.callback().first
        assertEquals("second", page.getJSONArray("results").getJSONObject(0).getString("reference"))
        assertEquals(2, page.getInt("totalPages"))

        // A pageSize above 5 is refused with its own message.
        Host.deepLink("getorders", """{"pageSize":6,"page":1,$credentials}""")
        assertEquals("Limite de ordens por páginas deve ser menor ou igual a 5.", Host.callback().first.getString("message"))

        // Without the accessToken the request fails validation and answers code 2.
        Host.deepLink("getorders", """{"pageSize":1,"page":1}""")
        val invalid = Host.callback().first
        assertTrue(invalid.getString("message").startsWith("Parâmetros inválidos"))
        assertEquals(2, invalid.getInt("code"))
    }
}
