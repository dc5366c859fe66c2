package br.com.jalvaro.orderservice.provider

/**
 * The match codes must stay distinct. Callers read rows by the column strings, not the constant
 * names.
 */
internal const val AUTHORITY = "com.m4u.cielomobile.financeiro.provider"

internal const val PRODUCTS = 1
internal const val PRIMARY_PRODUCT_ID = "PRIMARY_PRODUCT_ID"
internal const val PRIMARY_PRODUCT_NAME = "PRIMARY_PRODUCT_NAME"
internal const val PRIMARY_PRODUCT_CODE = "PRIMARY_PRODUCT_COD"
internal const val SECONDARY_PRODUCT_ID = "SECONDARY_PRODUCT_ID"
internal const val SECONDARY_PRODUCT_NAME = "SECONDARY_PRODUCT_NAME"
internal const val SECONDARY_PRODUCT_CODE = "SECONDARY_PRODUCT_COD"
internal const val SECONDARY_PRODUCT_DESCRIPTION = "SECONDARY_PRODUCT_DESCRIPTION"
internal const val SECONDARY_PRODUCT_FLOW_CODE = "SECONDARY_PRODUCT_FLOW_COD"

internal const val MULTIPOINT = 2
internal const val MULTIPOINT_ID = "MULTIPOINT_ID"
internal const val MULTIPOINT_NAME = "MULTIPOINT_NAME"
internal const val MULTIPOINT_CODE = "MULTIPOINT_COD"
