@file:JvmName("OrderServiceKt")

package br.com.jalvaro.orderservice.service

const val LAUNCHER_LIO_PACKAGE_ACTION = "cielo.launcher"
/**
 * Callers must send these exact action strings; all share the launcher prefix.
 */
const val ORDER_SERVICE_FINISH = "$LAUNCHER_LIO_PACKAGE_ACTION.FINISH_ORDER_SERVICE"
const val ORDER_CHECKOUT = "$LAUNCHER_LIO_PACKAGE_ACTION.CHECKOUT"
const val ORDER_CANCELLATION = "$LAUNCHER_LIO_PACKAGE_ACTION.CANCEL"
const val NOTIFICATION_ORDER_TITLE = "Cielo Emulador - Serviço de Pedido"
