/*
 * Binds RemoteOrderService's AIDL interface and checks orders end to end. It covers draft
 * creation, updating, lookup by id, saving transactions from objects and JSON, cancellations,
 * finding an order by amount and codes or by date, and paging. AppData.reset before each test
 * gives a known order set; the paging counts show one stored order besides the draft.
 */
package br.com.jalvaro.orderservice

import android.content.Intent
import br.com.jalvaro.orderservice.data.AppData
import br.com.jalvaro.orderservice.service.RemoteOrderService
import cielo.orders.aidl.IRemoteOrderService
import cielo.orders.aidl.ParcelableItem
import cielo.orders.aidl.ParcelableTransaction
import cielo.orders.domain.Status
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import support.Host
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class RemoteOrderServiceTest {
    private lateinit var service: IRemoteOrderService

    @Before
    fun setUp() {
        AppData.reset()
        // Host.remote wraps the binder returned by onBind before Stub.asInterface, so calls go
        // through the proxy named in the test rather than straight to the local stub.
        val binder = Robolectric.buildService(RemoteOrderService::class.java).create().get().onBind(Intent())
        service = IRemoteOrderService.Stub.asInterface(Host.remote(binder))
    }

    private fun transaction(id: String, cieloCode: String, authCode: String, amount: Long) =
        ParcelableTransaction(id, "ext", "desc", cieloCode, authCode, "VISA", "4242", "T1", amount, "{}", 0L, "key")

    @Test
    fun ordersAreCreatedUpdatedPagedAndFoundThroughTheProxy() {
        assertEquals(1, service.version)
        val draft = service.createDraftOrder("my order")
        assertEquals(Status.DRAFT, draft.status)

        // The draft is changed only on the client's copy and stored by update. The lookups below
        // then read back the stored status, item and amount.
        draft.status = Status.ENTERED
        draft.items = listOf(ParcelableItem(sku = "S1", name = "Coffee", description = "", unitPrice = 250, amount = 500, quantity = 2, unitOfMeasure = "UN"))
        draft.amount = 500
        assertTrue(service.update(draft))
        val stored = service.retrieveOrderById(draft.id)!!
        assertEquals(Status.ENTERED, stored.status)
        assertEquals("Coffee", stored.items.single().name)
        assertEquals(500, service.retrieveOrderByIdV2(draft.id)!!.amount)
        assertNull(service.retrieveOrderById("unknown"))

        assertTrue(service.saveTransaction(transaction("tx1", "NSU1", "AUTH1", 500), draft.id))
        // Saving a transaction for an unknown order id returns false.
        assertFalse(service.saveTransaction(transaction("tx2", "NSU2", "AUTH2", 500), "unknown"))
        // findOrder matches amount 500 with NSU1 then AUTH1. Swapping the two codes finds nothing.
        assertEquals(draft.id, service.findOrder(500, "NSU1", "AUTH1")!!.id)
        assertNull(service.findOrder(500, "AUTH1", "NSU1"))
        // Today's date in dd/MM/yyyy form and the value NSU1 find the order that holds tx1.
        val today = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Date())
        assertEquals(draft.id, service.findOrderByTransactionDateAndAuthCode(today, "NSU1")!!.id)

        val json = """{"id":"tx3","externalId":"e","description":"d","cieloCode":"NSU3","authCode":"AUTH3","brand":"b","mask":"m","terminal":"t","amount":500,"paymentFields":"{}","discountedAmount":0,"accessKey":"k"}"""
        assertTrue(service.saveTransactionFromJSON(json, draft.id))
        // Saves c1 as a cancellation of tx1. The order then lists tx3, tx1 and c1 in that order.
        assertTrue(service.saveCancellation(transaction("c1", "NSU4", "AUTH4", 500), transaction("tx1", "NSU1", "AUTH1", 500), draft.id))
        assertEquals(listOf("tx3", "tx1", "c1"), service.retrieveOrderById(draft.id)!!.transactions.map { it.id })

        // With page size 1 and two orders, there are 2 pages, and page 2 holds the draft.
        val page2 = service.retrieveOrders(1, 2, "", "")
        assertEquals(listOf(draft.id), page2.results.map { it.id })
        assertEquals(2, page2.currentPage)
        assertEquals(2, page2.totalItems)
        assertEquals(2, page2.totalPages)
        // A page beyond totalPages is answered as page 1 with both orders, not as an empty page.
        val pastTheEnd = service.retrieveOrders(1, 5, "", "")
        assertEquals(2, pastTheEnd.results.size)
        assertEquals(1, pastTheEnd.currentPage)
    }
}
