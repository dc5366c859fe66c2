/*
 * Stand-in for the card reader's Mifare service (package cielo.lio.cashless), a device app that is not part of
 * this one. It holds one Mifare Classic card in memory (16 sectors of 4 blocks of 16 bytes, keys A and B per
 * sector), does the work of each action on it and answers on the caller's cbAction broadcast with result,
 * detail and data, the way the SDK's MifareReceiver reads them.
 */
package cielo.lio.cashless

import android.app.Service
import android.content.Intent
import android.os.IBinder
import java.nio.ByteBuffer
import java.nio.ByteOrder

class CardReaderService : Service() {

    class Card {
        val blocks = Array(16 * 4) { ByteArray(16) }
        val keys = Array(16) { mapOf('A' to ByteArray(6) { 0xFF.toByte() }, 'B' to ByteArray(6) { 0xFF.toByte() }) }
    }

    class Failure(val code: String, val detail: String) : Exception(detail)

    companion object {
        /** The card on the reader; null when none is there. */
        var card: Card? = Card()
        private var detected = false
        private var authenticatedSector = -1
    }

    override fun onBind(intent: Intent): IBinder? = null

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        val reply = Intent(intent.getStringExtra("cbAction")).setPackage(intent.getStringExtra("cbPackage"))
        try {
            val data = execute(intent.action.orEmpty().substringAfterLast('.'), intent)
            reply.putExtra("result", "R00").putExtra("detail", "OK").putExtra("data", data)
        } catch (failure: Failure) {
            reply.putExtra("result", failure.code).putExtra("detail", failure.detail)
        }
        sendBroadcast(reply)
        stopSelf()
        return START_NOT_STICKY
    }

    private fun execute(action: String, intent: Intent): ByteArray? {
        val card = card ?: throw Failure("R01", "Nenhum cartão")
        if (action == "DETECT") {
            detected = true
            authenticatedSector = -1
            return ByteArray(4) { it.toByte() }
        }
        if (!detected) throw Failure("R01", "Cartão não detectado")
        val sector = intent.getByteExtra("sector", -1).toInt()
        if (action == "DEACTIVATE") {
            detected = false
            authenticatedSector = -1
            return null
        }
        if (sector !in 0..15) throw Failure("R03", "Setor inválido")
        if (action == "AUTHENTICATE") {
            val key = card.keys[sector][intent.getCharExtra("keyType", 'A')]
            if (key == null || !key.contentEquals(intent.getByteArrayExtra("key"))) {
                authenticatedSector = -1
                throw Failure("R02", "Falha na autenticação")
            }
            authenticatedSector = sector
            return null
        }
        if (authenticatedSector != sector) throw Failure("R02", "Setor não autenticado")
        val index = sector * 4 + blockIn(intent, "block")
        val value = intent.getByteExtra("value", 0).toInt()
        when (action) {
            "READ" -> return card.blocks[index].copyOf()
            "WRITE" -> {
                val data = intent.getByteArrayExtra("data") ?: ByteArray(0)
                if (data.size != 16) throw Failure("R04", "O bloco tem 16 bytes")
                card.blocks[index] = data.copyOf()
            }
            "INCREMENT" -> card.blocks[index] = valueBlock(valueOf(card.blocks[index]) + value)
            "DECREMENT" -> card.blocks[index] = valueBlock(valueOf(card.blocks[index]) - value)
            "BACKUP" -> card.blocks[sector * 4 + blockIn(intent, "destinationBlock")] = card.blocks[index].copyOf()
            "RESTORE" -> card.blocks[index] = card.blocks[sector * 4 + blockIn(intent, "destinationBlock")].copyOf()
            else -> throw Failure("R05", "Ação desconhecida: $action")
        }
        return card.blocks[index].copyOf()
    }

    /** Blocks 0 to 2 of a sector hold data; block 3 holds its keys. */
    private fun blockIn(intent: Intent, name: String): Int =
        intent.getByteExtra(name, -1).toInt().takeIf { it in 0..2 } ?: throw Failure("R03", "Bloco inválido")

    private fun valueOf(block: ByteArray) = ByteBuffer.wrap(block, 0, 4).order(ByteOrder.LITTLE_ENDIAN).int

    private fun valueBlock(value: Int): ByteArray =
        ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array()
}
