/*
 * Runs the Mifare client against an in-process card reader service under Robolectric, waiting for
 * each callback. It checks the result code for detection, authentication, reads and writes, then
 * value increment and decrement, backup and restore, and finally deactivation. It also checks that
 * each response is tracked before the caller's callback runs.
 */
package cielo.sdk

import android.content.ComponentName
import cielo.lio.cashless.CardReaderService
import cielo.sdk.mifare.Mifare
import cielo.sdk.mifare.MifareCallback
import cielo.sdk.mifare.MifareRequest
import cielo.sdk.mifare.MifareResponse
import cielo.sdk.monitoring.Category
import cielo.sdk.monitoring.EventTracker
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.Host

@RunWith(RobolectricTestRunner::class)
class MifareTest {
    private val log = mutableListOf<String>()
    /**
     * Logs only MIFARE events with the action "Resposta recebida". log then shows the tracking
     * entry ahead of the callback entry.
     */
    private val tracker = object : EventTracker {
        override fun trackEvent(category: Category, action: String, details: String?) {
            if (category == Category.MIFARE && action == "Resposta recebida") log += "tracked"
        }
    }
    /**
     * A getter, so each use builds a new Mifare on the current Host.app.
     */
    private val mifare get() = Mifare(Host.app, tracker)
    private val key = ByteArray(6) { 0xFF.toByte() }

    @Before
    fun setUp() {
        Host.setUp()
        // A new Card is assigned before each test so that earlier writes, values and
        // authentication do not carry over.
        CardReaderService.card = CardReaderService.Card()
        // Registers the reader service for every cashless mifare action the client may send.
        Host.install(ComponentName("cielo.lio.cashless", CardReaderService::class.java.name),
            *listOf("DETECT", "AUTHENTICATE", "READ", "WRITE", "INCREMENT", "DECREMENT", "DEACTIVATE", "BACKUP", "RESTORE")
                .map { "cielo.lio.cashless.mifare.$it" }.toTypedArray())
    }

    /**
     * Runs one operation and waits until its callback has stored the response. The !! fails if no
     * answer was set.
     */
    private fun call(operation: (MifareCallback) -> Unit): MifareResponse {
        var answer: MifareResponse? = null
        operation(object : MifareCallback {
            override fun onComplete(response: MifareResponse) {
                log += "callback"
                answer = response
            }
        })
        Host.runUntil { answer != null }
        return answer!!
    }

    /**
     * Reads only the first data byte as a signed value, which is enough for the small numbers used
     * here.
     */
    private fun value(response: MifareResponse) = response.data!![0].toInt()

    @Test
    fun cardOperationsRunThroughTheReader() {
        assertEquals("R00", call { mifare.detect(it) }.result)
        assertEquals(listOf("tracked", "callback"), log)
        // Reading before authenticating answers R02, and so does authenticating with ByteArray(6).
        // The six 0xFF bytes in key answer R00.
        assertEquals("R02", call { mifare.readData(MifareRequest(sector = 1, block = 0), it) }.result)
        assertEquals("R02", call { mifare.authenticate(MifareRequest(sector = 1, keyType = 'A', key = ByteArray(6)), it) }.result)
        assertEquals("R00", call { mifare.authenticate(MifareRequest(sector = 1, keyType = 'A', key = key), it) }.result)

        // Sixteen bytes, 1 to 16, are written and then read back unchanged. A three-byte write
        // answers R04.
        val data = ByteArray(16) { (it + 1).toByte() }
        assertEquals("R00", call { mifare.writeData(MifareRequest(sector = 1, block = 0, data = data), it) }.result)
        assertArrayEquals(data, call { mifare.readData(MifareRequest(sector = 1, block = 0), it) }.data)
        assertEquals("R04", call { mifare.writeData(MifareRequest(sector = 1, block = 0, data = ByteArray(3)), it) }.result)

        // Block 1 starts at 0. Increment by 5 gives 5, then decrement by 2 gives 3.
        assertEquals(5, value(call { mifare.increment(MifareRequest(sector = 1, block = 1, value = 5), it) }))
        assertEquals(3, value(call { mifare.decrement(MifareRequest(sector = 1, block = 1, value = 2), it) }))
        // Backup copies the value 3 into block 2. An increment by 10 raises block 1 to 13, and
        // restore brings back 3.
        call { mifare.backup(MifareRequest(sector = 1, block = 1, destinationBlock = 2), it) }
        call { mifare.increment(MifareRequest(sector = 1, block = 1, value = 10), it) }
        assertEquals(3, value(call { mifare.restore(MifareRequest(sector = 1, block = 1, destinationBlock = 2), it) }))
        // Reading block 3 of the sector answers R03.
        assertEquals("R03", call { mifare.readData(MifareRequest(sector = 1, block = 3), it) }.result)

        // After deactivate, a read answers R01, which isSuccessful reports as false.
        assertEquals("R00", call { mifare.deactivate(it) }.result)
        val afterDeactivate = call { mifare.readData(MifareRequest(sector = 1, block = 0), it) }
        assertEquals("R01", afterDeactivate.result)
        assertEquals(false, afterDeactivate.isSuccessful())
    }
}
