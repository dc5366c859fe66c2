/*
 * Maps each print kind to a fixed integer code: 0, 1 or 2.
 */
package com.brinono.lio.uriappclient.domain

enum class PrintOperation(val operation: Int) {
    PRINT_TEXT(0), PRINT_MULTI_COLUMN_TEXT(1), PRINT_IMAGE(2)
}
