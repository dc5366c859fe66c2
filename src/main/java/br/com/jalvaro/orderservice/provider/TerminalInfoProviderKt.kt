package br.com.jalvaro.orderservice.provider

/**
 * Clients look up the path, authority and column name by these exact strings.
 */
internal const val TERMINAL_INFO_PATH = "terminalInfo"

internal const val TERMINAL_INFO_AUTHORITY = "cielo.terminalInfo.consult.provider"

internal const val SERIAL_NUMBER = "SERIAL_NUMBER"
