package br.com.jalvaro.orderservice.provider

/**
 * Clients find the merchant cursor by authority and path, then read the cell by column name.
 */
internal const val MERCHANT_AUTHORITY = "cielo.merchant.consult.provider"

internal const val MERCHANT_INFO_PATH = "merchantInfo"

internal const val MERCHANT_DATA_COLUMN = "MERCHANT_DATA"
