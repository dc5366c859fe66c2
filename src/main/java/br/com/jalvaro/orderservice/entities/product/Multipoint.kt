/*
 * Fixed list of three stores, each emitted as an id, name and code row.
 */
package br.com.jalvaro.orderservice.entities.product

enum class Multipoint(
    val code: String,
    val longName: String
) {
    LOJA_1("0000000000000001", "LOJA 1"),
    LOJA_2("0000000000000002", "LOJA 2"),
    LOJA_3("0000000000000003", "LOJA 3");

    fun toRow() =
        arrayOf(code, longName, code)
}
