@file:JvmName("ExternalPaymentActivityKt")

package br.com.jalvaro.orderservice.ui.activity

private const val KEY_ORDER_ID = "ORDER_ID"

private const val KEY_CALLER_ID = "CALLER_ID"

private const val KEY_AMOUNT = "AMOUNT"

private const val KEY_PRIMARY_CODE = "PRIMARY_CODE"

private const val KEY_SECONDARY_CODE = "SECONDARY_CODE"

private const val KEY_SUB_ACQUIRER = "SUB_ACQUIRER"

private const val KEY_EMAIL = "EMAIL"

private const val KEY_MERCHANT_ID = "MERCHANT_ID"

private const val KEY_INSTALLMENTS = "INSTALLMENTS"

private const val REQUEST_CODE = 9800

private const val TAG = "LioEmulatorPayment"
