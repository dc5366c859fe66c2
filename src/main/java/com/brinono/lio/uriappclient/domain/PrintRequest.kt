/*
 * Pairs a print operation with string values and integer style maps.
 */
package com.brinono.lio.uriappclient.domain

class PrintRequest(
    val operation: PrintOperation,
    val value: Array<String>,
    val styles: List<Map<String, Int>>
)
