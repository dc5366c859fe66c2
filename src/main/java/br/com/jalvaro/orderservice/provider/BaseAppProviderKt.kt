package br.com.jalvaro.orderservice.provider

/**
 * Fixed values that MerchantDataProvider writes into its single JSON row.
 */
const val TERMINAL_NUMBER = "99999999-9"

const val MERCHANT_ID = "9999999999999999"
