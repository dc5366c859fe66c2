package cielo.sdk.utils

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import android.util.Log

class SingleLineQueryProvider(private val contentResolver: ContentResolver) {
    /**
     * Retrieves data from the specified URI and returns it as a map.
     *
     * This function queries the content provider for data at the given URI and returns the first row of the result set
     * as a map, where each key is a column name and each value is the corresponding value from the specified column.
     *
     * @param uriString The URI string to retrieve data from.
     * @return A map containing the data from the first row of the result set, or an empty map if the query returns
     * no cursor or reading fails.
     */
    fun retrieveData(uriString: String, projection: Array<String>? = null): Map<String, Any?> {
        val uri = Uri.parse(uriString)
        return try {
            // use closes the cursor even when toMap throws, and a null cursor from query becomes
            // an empty map.
            contentResolver.query(uri, projection, null, null, null)?.use { it.toMap() }
                ?: emptyMap()
        } catch (e: Exception) {
            // Any failure, including the unknown column type error raised in toMap, is logged and
            // gives an empty map instead of propagating.
            Log.e(TAG, "Failed to read data from uri: $uriString", e)
            emptyMap()
        }
    }

    /**
     * Converts a [Cursor] to a map of column names to values, reading only its first row.
     *
     * If the cursor has no rows, it returns an empty map. Otherwise, it iterates over the columns of the cursor and
     * adds entries to the map in the format `(column name, value)`. The value type is determined based on the column
     * type.
     *
     * @return A map containing the first row of the cursor.
     * @throws IllegalStateException If a column has an unknown type.
     */
    private fun Cursor.toMap(): Map<String, Any?> {
        // moveToFirst is false for an empty result set, so no column is read. Only the first row
        // is ever read.
        if (!moveToFirst()) return emptyMap()
        val map = mutableMapOf<String, Any?>()
        for (index in 0..<columnCount) {
            // When column names repeat, the value of the last such column wins.
            map[getColumnName(index)] = when (getType(index)) {
                Cursor.FIELD_TYPE_NULL -> null
                Cursor.FIELD_TYPE_INTEGER -> getLong(index)
                Cursor.FIELD_TYPE_FLOAT -> getFloat(index)
                Cursor.FIELD_TYPE_STRING -> getString(index)
                Cursor.FIELD_TYPE_BLOB -> getBlob(index)
                else -> error("Unknown column type")
            }
        }
        return map
    }

    companion object {
        private val TAG = "SingleLineQueryUtils"
    }
}
