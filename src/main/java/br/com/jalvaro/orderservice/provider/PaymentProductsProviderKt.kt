package br.com.jalvaro.orderservice.provider

/**
 * Clients use the authority and path together to reach the product cursor.
 */
internal const val PRODUCT_AUTHORITY = "cielo.products.consult.provider"

internal const val PRODUCT_INFO_PATH = "productInfo"

internal const val PRODUCT_DATA_COLUMN = "PRODUCTS_DATA"
