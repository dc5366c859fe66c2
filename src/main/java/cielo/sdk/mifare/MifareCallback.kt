/*
 * Receives the MifareResponse that ends one Mifare operation.
 */
package cielo.sdk.mifare

interface MifareCallback {
    fun onComplete(response: MifareResponse)
}
