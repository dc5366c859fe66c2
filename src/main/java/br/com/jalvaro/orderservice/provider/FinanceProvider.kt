/*
 * Exposes a read-only content provider with two collections, products and multipoint stores,
 * chosen by URI path. A UriMatcher maps each path to an int code, and both getType and query
 * branch on that code. query builds a new in-memory MatrixCursor on every call, filled from the
 * repository's products or from every Multipoint entry. Insert, update and delete change nothing.
 */
package br.com.jalvaro.orderservice.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri

import br.com.jalvaro.orderservice.data.LocalProductRepository
import br.com.jalvaro.orderservice.entities.product.Multipoint

/**
 * The UriMatcher only matches URIs with this authority, and both registered paths use it.
 */
internal const val AUTHORITY = "com.m4u.cielomobile.financeiro.provider"

/**
 * These match codes are returned by uriMatcher. The column names after each code form the cursor
 * header, so their order must line up with the matching entity's toRow array.
 */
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

class FinanceProvider : ContentProvider() {
    private val localProductRepository = LocalProductRepository()

    /**
     * Any other URI gets UriMatcher.NO_MATCH, so getType returns an empty string and query returns
     * null.
     */
    private val uriMatcher = UriMatcher(UriMatcher.NO_MATCH).apply {
        addURI(AUTHORITY, "products/", PRODUCTS)
        addURI(AUTHORITY, "multipoint/", MULTIPOINT)
    }

    /**
     * Writes are ignored: delete and update report zero affected rows, and insert returns no URI.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0

    override fun getType(uri: Uri) = when (uriMatcher.match(uri)) {
        PRODUCTS -> "vnd.android.cursor.dir/vnd." + AUTHORITY + ".products"
        MULTIPOINT -> "vnd.android.cursor.dir/vnd." + AUTHORITY + ".multipoint"
        else -> ""
    }

    override fun insert(uri: Uri, values: ContentValues?) = null

    override fun onCreate() = true

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? = when (uriMatcher.match(uri)) {
        PRODUCTS -> queryProducts()
        MULTIPOINT -> queryMultipoint()
        else -> null
    }

    /**
     * Each product becomes one row. For example, PRIMARY_PRODUCT_ID and PRIMARY_PRODUCT_COD both
     * hold primaryCode. An empty findAll result yields a cursor with headers but no rows.
     */
    private fun queryProducts() =
        MatrixCursor(
            arrayOf(
                PRIMARY_PRODUCT_ID,
                PRIMARY_PRODUCT_NAME,
                PRIMARY_PRODUCT_CODE,
                SECONDARY_PRODUCT_ID,
                SECONDARY_PRODUCT_NAME,
                SECONDARY_PRODUCT_CODE,
                SECONDARY_PRODUCT_DESCRIPTION,
                SECONDARY_PRODUCT_FLOW_CODE
            )
        ).also { cursor ->
            localProductRepository.findAll().forEach {
                cursor.addRow(it.toRow())
            }
        }

    /**
     * Rows follow enum declaration order. For example, LOJA_2 gives ("0000000000000002", "LOJA 2",
     * "0000000000000002").
     */
    private fun queryMultipoint() =
        MatrixCursor(
            arrayOf(
                MULTIPOINT_ID,
                MULTIPOINT_NAME,
                MULTIPOINT_CODE
            )
        ).also { cursor ->
            Multipoint.entries.forEach {
                cursor.addRow(it.toRow())
            }
        }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ) = 0
}
