/*
 * Names the three printing outcomes, each with a text value.
 */
package br.com.jalvaro.orderservice.util.printer

enum class PrintResult(val value: String) {
    PRINTING_DONE("Success"),
    PRINTING_ERROR("Error"),
    WITHOUT_PAPER("WithoutPaper")
}
