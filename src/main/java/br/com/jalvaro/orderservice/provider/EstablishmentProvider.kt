/*
 * Serves the emulator's establishments as a content-provider table under the authority and path
 * fixed below. createCursor builds a fresh two-column cursor, name then code, with one row per
 * Multipoint entry in enum order.
 */
package br.com.jalvaro.orderservice.provider

import android.database.Cursor
import android.database.MatrixCursor

import br.com.brinono.service.lio.services.BaseContentProvider
import br.com.jalvaro.orderservice.entities.product.Multipoint

internal const val ESTABLISHMENT_AUTHORITY = "cielo.establishment.consult.provider"

internal const val ESTABLISHMENT_PATH = "establishment"

/**
 * The emulator's establishments are its Multipoint entries, one row each.
 */
class EstablishmentProvider : BaseContentProvider() {

    override val authority = ESTABLISHMENT_AUTHORITY

    override val path = ESTABLISHMENT_PATH

    override fun createCursor(): Cursor =
        MatrixCursor(arrayOf("ESTABLISHMENT_NAME", "ESTABLISHMENT_CODE")).also { cursor ->
            Multipoint.entries.forEach { cursor.addRow(arrayOf(it.longName, it.code)) }
        }
}
