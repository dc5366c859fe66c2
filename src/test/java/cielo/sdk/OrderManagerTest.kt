/*
 * Drives orders through a manager bound by Host and through the Order domain object on its own.
 * The first two tests create a draft through the manager and edit its items locally. They then
 * push it back with placeOrder or updateOrder and read it again through the manager's lookups,
 * checking that price, items and status match. The third test builds bare orders at a chosen
 * status and checks which status changes return true and which are refused. The events list
 * collects the bind notices that the first test asks Host to record.
 */
package cielo.sdk

import cielo.orders.aidl.ParcelableOrder
import cielo.orders.aidl.ParcelableTransaction
import cielo.orders.domain.Order
import cielo.orders.domain.OrderType
import cielo.orders.domain.Status
import cielo.sdk.order.payment.Payment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.Host

@RunWith(RobolectricTestRunner::class)
class OrderManagerTest {
    /**
     * Handed to Host.boundOrderManager in the first test, which expects "unbound" to appear in it
     * after unbind.
     */
    private val events = mutableListOf<String>()

    @Before
    fun setUp() = Host.setUp()

    @Test
    fun orderLifecycleThroughTheBoundService() {
        val manager = Host.boundOrderManager(events)
        val order = manager.createDraftOrder("Pedido 42")
        assertEquals(Status.DRAFT, order.status)

        order.addItem("SKU1", "Café", 250, 2, "UN")
        order.addItem("SKU2", "Pão", 100, 1, "UN")
        // The price is the sum of unit price times quantity: 250 × 2 + 100 × 1 = 600.
        assertEquals(600, order.price)
        order.increaseQuantity("SKU2")
        // increaseQuantity adds one to the matching SKU, taking SKU2 from 1 to 2.
        assertEquals(2, order.items[1].quantity)
        // The second removal returns false because SKU2 is already gone. The price then falls back
        // to 250 × 2 = 500.
        assertTrue(order.removeItem("SKU2"))
        assertFalse(order.removeItem("SKU2"))
        assertEquals(500, order.price)

        assertEquals(true, manager.placeOrder(order))
        assertEquals(Status.ENTERED, order.status)
        // Once the order is ENTERED, addItem answers null instead of adding, so the placed copy
        // still lists only SKU1.
        assertNull(order.addItem("SKU3", "Bolo", 100, 1, "UN"))
        val placed = manager.findOrderById(order.id)!!
        assertEquals(Status.ENTERED, placed.status)
        assertEquals(listOf("SKU1"), placed.items.map { it.sku })
        assertEquals(500, placed.price)

        order.payments.add(Payment(ParcelableTransaction("tx1", "e", "d", "NSU1", "AUTH1", "VISA", "4242", "T1", 500, "{}", 0, "client")))
        // markAsPaid succeeds because the order is ENTERED. The change is local until updateOrder
        // sends it to the service.
        assertTrue(order.markAsPaid())
        assertEquals(true, manager.updateOrder(order))
        // The receipt lookup matches amount 500, auth code AUTH1 and NSU1, as set on the
        // transaction added above.
        assertEquals(Status.PAID, manager.findOrderByReceiptData(500, "AUTH1", "NSU1")!!.status)
        assertEquals(order.id, manager.findOrder(500, "AUTH1", "NSU1")!!.id)
        assertEquals(order.id, manager.retrieveOrderById(order.id)!!.id)
        assertNull(manager.findOrderById("unknown"))

        val page = manager.retrieveOrders(1, 2)
        assertEquals(listOf(order.id), page.results.map { it.id })
        assertEquals(2, page.totalPages)

        manager.unbind()
        assertTrue("unbound" in events)
    }

    @Test
    fun itemChangesRecomputeThePriceAndTheDraftKeepsTheAccessToken() {
        val manager = Host.boundOrderManager()
        val order = manager.createDraftOrder("Pedido 43")
        // A draft created through the manager is expected to carry "token" as its secretAccessKey.
        assertEquals("token", manager.retrieveOrderById(order.id)!!.secretAccessKey)

        order.addItem("A", "Pizza", 450, 2, "UN")
        order.addItem("B", "Suco", 300, 3, "UN")
        order.addItem("C", "Bolo", 800, 1, "UN")
        // 450 × 2 + 300 × 3 + 800 × 1 = 2600.
        assertEquals(2600, order.price)
        order.increaseQuantity("A")
        // Raising A from 2 to 3 adds 450: 3050.
        assertEquals(3050, order.price)
        order.decreaseQuantity("B")
        // Lowering B from 3 to 2 subtracts 300: 2750.
        assertEquals(2750, order.price)
        // Decreasing C from quantity 1 answers null and drops the item, taking off 800 to reach
        // 1950.
        assertNull(order.decreaseQuantity("C"))
        assertEquals(1950, order.price)
        assertTrue(order.removeItem("B"))
        // Removing B, now 2 × 300, leaves 3 × 450 = 1350, which must also survive updateOrder.
        assertEquals(1350, order.price)
        assertEquals(true, manager.updateOrder(order))
        assertEquals(1350, manager.findOrderById(order.id)!!.price)
    }

    /**
     * Builds an order straight from a parcelable with no items or transactions, so status rules
     * run without any service.
     */
    private fun order(status: Status) = Order(ParcelableOrder("id", "1", "ref", status, items = emptyList(), notes = "", transactions = emptyList(), type = OrderType.PAYMENT))

    @Test
    fun statusRulesAllowOnlyTheirTransitions() {
        val draft = order(Status.DRAFT)
        assertFalse(draft.markAsPaid())
        assertFalse(draft.cancel())
        // place on an order that is already ENTERED still returns true, so placing twice is
        // accepted.
        assertTrue(draft.place())
        assertTrue(draft.place())
        assertEquals(Status.ENTERED, draft.status)
        assertTrue(draft.markAsPaid())
        // The order is now PAID. removeAllItems is refused there, close is allowed, and a closed
        // order can no longer be canceled.
        assertFalse(draft.removeAllItems())
        assertTrue(draft.close())
        assertFalse(draft.cancel())

        val paid = order(Status.PAID)
        // reenter is refused from PAID but allowed after a cancel. RE_ENTERED then accepts
        // removeAllItems.
        assertFalse(paid.reenter())
        assertTrue(paid.cancel())
        assertTrue(paid.reenter())
        assertEquals(Status.RE_ENTERED, paid.status)
        assertTrue(paid.removeAllItems())

        assertTrue(order(Status.ENTERED).markAsRejected())
        assertTrue(order(Status.ENTERED).markAsApproved())
        assertFalse(order(Status.CLOSED).place())
    }
}
