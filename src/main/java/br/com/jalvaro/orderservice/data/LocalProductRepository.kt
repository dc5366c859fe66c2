/*
 * Read-only queries over the product list from AppData, which the constructor lets callers
 * replace.
 */
package br.com.jalvaro.orderservice.data

import br.com.jalvaro.orderservice.entities.product.LocalProduct

class LocalProductRepository(
    private val appData: AppData = AppData
) {
    fun findAll(): List<LocalProduct> {
        return appData.products
    }

    /**
     * Throws IllegalArgumentException when nothing matches, while findByPrimaryAndSecondary
     * returns null instead.
     */
    fun findByName(primary: String?, secondary: String?): LocalProduct {
        return appData.products.find {
            it.primary == primary && it.secondary == secondary
        }
            ?: throw IllegalArgumentException("Product with primary code $primary and secondary code $secondary not found")
    }

    fun findByPrimary(primary: String?): List<LocalProduct> {
        return appData.products.filter { it.primary == primary }
    }

    /**
     * Matches on the code fields, not on primary and secondary.
     */
    fun findByPrimaryAndSecondary(primaryCode: String?, secondaryCode: String?): LocalProduct? {
       return appData.products.find {
            it.primaryCode == primaryCode && it.secondaryCode == secondaryCode
        }
    }
}
