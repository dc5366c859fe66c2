package br.com.jalvaro.orderservice.provider

import android.database.Cursor
import android.database.MatrixCursor

import br.com.brinono.service.lio.services.BaseContentProvider

class TerminalInfoProvider : BaseContentProvider() {

    override val path = TERMINAL_INFO_PATH

    override val authority = TERMINAL_INFO_AUTHORITY

    /**
     * One row holding a fixed serial value, the same on every call.
     */
    override fun createCursor(): Cursor {
        return MatrixCursor(arrayOf(SERIAL_NUMBER)).also { cursor ->
            cursor.addRow(arrayOf("serialNumber"))
        }
    }
}
