/*
 * Carries the arguments for all Mifare operations; each operation sends only the fields it needs,
 * and the rest keep defaults like -1 or empty arrays.
 */
package cielo.sdk.mifare

class MifareRequest(val sector: Byte = (-1).toByte(),
                    val block: Byte = (-1).toByte(),
                    val data: ByteArray = byteArrayOf(),
                    val value: Byte = (-1).toByte(),
                    val keyType: Char = (0).toChar(),
                    val key: ByteArray = byteArrayOf(),
                    val destinationBlock: Byte = (-1).toByte())
