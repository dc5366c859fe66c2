package com.brinono.lio.uriappclient.domain

/**
 * statusCode: 0 success, 1 without paper, 2 error.
 */
data class PrinterResponse(val statusCode: Int, val message: String)
