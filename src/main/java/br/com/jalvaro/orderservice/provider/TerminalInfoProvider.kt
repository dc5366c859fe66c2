/*
 * Serves terminal information by overriding BaseContentProvider's path, authority and
 * createCursor. The cursor has a single SERIAL_NUMBER column and one row, whose value is the
 * literal text serialNumber.
 */
package br.com.jalvaro.orderservice.provider

import android.database.Cursor
import android.database.MatrixCursor

import br.com.brinono.service.lio.services.BaseContentProvider

internal const val TERMINAL_INFO_PATH = "terminalInfo"

internal const val TERMINAL_INFO_AUTHORITY = "cielo.terminalInfo.consult.provider"

internal const val SERIAL_NUMBER = "SERIAL_NUMBER"

class TerminalInfoProvider : BaseContentProvider() {

    override val path = TERMINAL_INFO_PATH

    override val authority = TERMINAL_INFO_AUTHORITY

    override fun createCursor(): Cursor {
        return MatrixCursor(arrayOf(SERIAL_NUMBER)).also { cursor ->
            cursor.addRow(arrayOf("serialNumber"))
        }
    }
}
