/*
 * Serves the product list by overriding BaseContentProvider's authority, path and createCursor.
 * Each createCursor call builds a new ProductListMock. It returns a cursor with one column and one
 * row, whose single cell holds the whole list serialized to JSON by gson.
 */
package br.com.jalvaro.orderservice.provider

import android.database.Cursor
import android.database.MatrixCursor

import br.com.brinono.service.lio.services.BaseContentProvider
import br.com.jalvaro.orderservice.data.ProductListMock

internal const val PRODUCT_AUTHORITY = "cielo.products.consult.provider"

internal const val PRODUCT_INFO_PATH = "productInfo"

internal const val PRODUCT_DATA_COLUMN = "PRODUCTS_DATA"

class PaymentProductsProvider : BaseContentProvider() {

    override val authority = PRODUCT_AUTHORITY

    override val path = PRODUCT_INFO_PATH

    override fun createCursor(): Cursor {
        val productList = ProductListMock().productListMock

        return MatrixCursor(arrayOf(PRODUCT_DATA_COLUMN)).also { cursor ->
            cursor.addRow(arrayOf(gson.toJson(productList)))
        }
    }
}
