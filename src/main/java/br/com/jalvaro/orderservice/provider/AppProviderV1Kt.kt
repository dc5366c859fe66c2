/*
 * Declares private constants for a provider path code and name.
 */
package br.com.jalvaro.orderservice.provider

private const val APP_PATH = 1

private const val PROVIDER_NAME = "com.m4u.cielomobile.provider"
