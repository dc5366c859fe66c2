/*
 * Declares read-write settings that callers can get and set: merchant and terminal data,
 * synchronization intervals, catalog dates, order counters and a temporary amount.
 */
package br.com.jalvaro.orderservice.entities

interface Settings {

    var merchantId: String

    var merchantCode: String

    var merchantName: String

    var email: String

    var terminalId: String

    var saleMode: String

    var quantity: String

    var optInReceipt: Boolean

    var localOrderSynchronizationIntervalInSeconds: Long

    var remoteOrderSynchronizationIntervalInSeconds: Long

    var remoteProductSynchronizationIntervalInSeconds: Long

    var lastProductCatalogChangeDateInMillis: Long

    var lastProductCatalogBackupDateInMillis: Long

    var productCatalogId: String

    var draftOrderId: String

    var lastOrderDay: Int

    var lastOrderNumber: Int

    /**
     * This is the only nullable setting, so code that reads it must handle null.
     */
    var tempAmount: Long?

    var tempAmountToDisplay: String

}
