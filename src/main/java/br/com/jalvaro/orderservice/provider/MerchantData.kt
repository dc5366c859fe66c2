/*
 * Pairs a terminal number with a merchant id and renders them as JSON.
 */
package br.com.jalvaro.orderservice.provider

data class MerchantData(
    val terminalNumber: String,
    val merchantId: String
) {
    fun toJson() =
        "{ \"logicNumber\" : \"$terminalNumber\", \"merchantCode\" : \"$merchantId\" }"
}
