@file:JvmName("GetOrdersServiceKt")

package com.brinono.lio.uriappclient.services

const val LIMIT_PER_PAGE = 5

/**
 * The limit is built into the text at compile time, so it follows LIMIT_PER_PAGE.
 */
const val LIMIT_EXCEED_MESSAGE = "Limite de ordens por páginas deve ser menor ou igual a $LIMIT_PER_PAGE."
