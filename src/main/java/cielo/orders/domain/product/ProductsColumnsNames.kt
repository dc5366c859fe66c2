/*
 * Column-name constants for primary and secondary product rows, exposed as static getters to Java
 * callers.
 */
package cielo.orders.domain.product

class ProductsColumnsNames {
    companion object {
        @JvmStatic val PRIMARY_PRODUCT_ID = "PRIMARY_PRODUCT_ID"
        @JvmStatic val PRIMARY_PRODUCT_NAME = "PRIMARY_PRODUCT_NAME"
        /**
         * The value ends in COD even though the constant name says CODE; the same holds for the
         * secondary code.
         */
        @JvmStatic val PRIMARY_PRODUCT_CODE = "PRIMARY_PRODUCT_COD"
        @JvmStatic val SECONDARY_PRODUCT_ID = "SECONDARY_PRODUCT_ID"
        @JvmStatic val SECONDARY_PRODUCT_NAME = "SECONDARY_PRODUCT_NAME"
        @JvmStatic val SECONDARY_PRODUCT_CODE = "SECONDARY_PRODUCT_COD"
    }
}
