@file:JvmName("InfoManagerKt")

package cielo.sdk.info

/**
 * Provider row whose MERCHANT_DATA column holds the Settings JSON.
 */
internal const val URI_MERCHANT_INFO = "content://cielo.merchant.consult.provider/merchantInfo"
internal const val COLUMN_MERCHANT_DATA = "MERCHANT_DATA"
