/*
 * A read-only content provider base: subclasses supply an authority, a path and a cursor factory.
 * onCreate registers that one path in a UriMatcher under a code taken from the path's hash. query
 * returns the subclass cursor only on a match, after running the beforeExecute hook. Insert,
 * delete and update throw, and getType returns null.
 */
package br.com.brinono.service.lio.services

import android.content.ContentProvider
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.net.Uri

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy

import kotlin.math.abs
import kotlin.properties.Delegates

abstract class BaseContentProvider: ContentProvider() {
    abstract val authority: String
    abstract val path: String
    abstract fun createCursor(): Cursor
    /**
     * Both this and uriCode are set only in onCreate, so query depends on onCreate having run
     * first; reading either earlier throws.
     */
    lateinit var uriMatcher: UriMatcher
    var uriCode: Int by Delegates.notNull()

    /**
     * With LONG_OR_DOUBLE, untyped JSON numbers become Long when integral and Double otherwise, so
     * 5 parses as 5L rather than 5.0.
     */
    val gson: Gson by lazy {
        GsonBuilder()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .create()
    }



    override fun onCreate(): Boolean {
        uriMatcher = UriMatcher(UriMatcher.NO_MATCH).apply {
            // The match code is abs(path.hashCode()), and uriCode must be computed the same
            // way, or query() would never match.
            addURI(authority, path, abs(path.hashCode()))
        }
        uriCode = abs(path.hashCode())
        return true
    }


    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?,
    ): Cursor? {
        // A URI that does not match yields null rather than an exception, unlike the write
        // operations.
        when (uriMatcher.match(uri)) {
            uriCode -> {
                // The hook runs on every matching query, just before the cursor is built.
                beforeExecute()
                return createCursor();
            }

            else -> return null
        }
    }

    open fun beforeExecute() {

    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        unsupportedOperation(uri)
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        unsupportedOperation(uri)
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?,
    ): Int {
        unsupportedOperation(uri)
    }

    /**
     * Returning Nothing lets the overrides above compile without any return value of their own.
     */
    private fun unsupportedOperation(uri: Uri): Nothing {
        throw UnsupportedOperationException("Unsupported URI: $uri")
    }

}
