/*
 * Holds a product pair and flattens it into the eight-value row that FinanceProvider's products
 * cursor reads, reusing each code as the id.
 */
package br.com.jalvaro.orderservice.entities.product

class LocalProduct(
    val primary: String,
    val primaryCode: String,
    val secondary: String,
    val secondaryCode: String,
    val secondaryName: String
) {
    /**
     * Order must match FinanceProvider.queryProducts columns: primaryCode fills the primary id and
     * code, and secondaryCode fills the secondary id, code and flow code.
     */
    fun toRow() = arrayOf(
        primaryCode,
        primary,
        primaryCode,
        secondaryCode,
        secondaryName,
        secondaryCode,
        secondary,
        secondaryCode
    )
}
