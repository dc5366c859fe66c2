/*
 * Serves one fixed merchant record by overriding BaseContentProvider's authority, path and
 * createCursor. createCursor builds a new cursor with the single MERCHANT_DATA column and one row.
 * That row holds the JSON string MerchantData builds from TERMINAL_NUMBER and MERCHANT_ID, under
 * the keys logicNumber and merchantCode.
 */
package br.com.jalvaro.orderservice.provider

import android.database.Cursor
import android.database.MatrixCursor

import br.com.brinono.service.lio.services.BaseContentProvider

const val TERMINAL_NUMBER = "99999999-9"

const val MERCHANT_ID = "9999999999999999"

internal const val MERCHANT_AUTHORITY = "cielo.merchant.consult.provider"

internal const val MERCHANT_INFO_PATH = "merchantInfo"

internal const val MERCHANT_DATA_COLUMN = "MERCHANT_DATA"

class MerchantDataProvider : BaseContentProvider() {

    override val authority = MERCHANT_AUTHORITY

    override val path = MERCHANT_INFO_PATH

    override fun createCursor(): Cursor =
        MatrixCursor(arrayOf(MERCHANT_DATA_COLUMN)).also { cursor ->
            cursor.addRow(
                arrayOf(
                    MerchantData(
                        terminalNumber = TERMINAL_NUMBER,
                        merchantId = MERCHANT_ID
                    ).toJson()
                )
            )
        }
}
