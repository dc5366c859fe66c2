/*
 * Formats cent amounts as Brazilian real text, and strips that formatting back off.
 */
package br.com.jalvaro.orderservice.util.formatter

import android.util.Log

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

import kotlin.text.Regex

class CurrencyFormatter : Formatter<String, String> {
    private val formatter =
        DecimalFormat("R$ #,##0.00", DecimalFormatSymbols(Locale("pt", "BR")))

    /**
     * Drops R, $, commas, dots and spaces, so "R$ 1.234,56" becomes "123456", which is the cents
     * again.
     */
    fun clearFormat(text: CharSequence) =
        Regex("[R$,. ]").replace(text, "")

    /**
     * A string that does not parse is logged and treated as 0; "12345" gives "R$ 123,45".
     */
    override fun format(input: String): String =
        format(
            try {
                input.toDouble()
            } catch (e: Exception) {
                Log.w("CurrencyFormatter", "CurrencyFormatter failed", e)
                0.0
            }
        )

    // Input is an amount in cents.
    fun format(input: Number): String =
        formatter.format(input.toDouble() / 100.0)
}
