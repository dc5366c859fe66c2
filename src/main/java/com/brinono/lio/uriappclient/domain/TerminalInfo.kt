/*
 * Describes the terminal device; only merchantCode and logicNumber may be null.
 */
package com.brinono.lio.uriappclient.domain

data class TerminalInfo(
    val merchantCode: String?,
    val logicNumber: String?,
    val batteryLevel: Float,
    val deviceModel: String,
    val serialNumber: String,
    val imeiNumber: String
)
