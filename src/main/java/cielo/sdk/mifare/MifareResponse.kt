package cielo.sdk.mifare

import java.util.Arrays

class MifareResponse(val result: String, val detail: String, val data: ByteArray? = null) {

    /**
     * Indicates whether or not the operation was success.
     */
    fun isSuccessful() = result == "R00"

    override fun toString(): String {
        // Arrays.toString prints the byte values, or "null" when there is no data.
        return "MifareResponse(result='$result', detail='$detail', data=${Arrays.toString(data)})"
    }
}
