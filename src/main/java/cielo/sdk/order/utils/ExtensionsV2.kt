/*
 * Builds v2 parcelable orders and transactions. The mapping is the same as in the v1 converters,
 * but the order also carries terminal hardware manufacturer, hardware model, payment code and
 * installments. Items still go through the v1 Item.toParcelable, while payments use
 * toParcelableV2. Credentials may be null, which leaves client id and access token null.
 */
package cielo.sdk.order.utils

import cielo.orders.aidl.v2.ParcelableOrder
import cielo.orders.aidl.v2.ParcelableTransaction
import cielo.orders.domain.Credentials
import cielo.orders.domain.Order
import cielo.sdk.order.payment.Payment

import com.google.gson.Gson

/**
 * Convert [Order] into a [ParcelableOrder]
 * @param credentials source of the client id and access token set on the result, if any.
 */
fun Order.toParcelableV2(credentials: Credentials?): ParcelableOrder = ParcelableOrder(
    id,
    number,
    reference,
    status,
    credentials?.clientID,
    credentials?.accessToken,
    createdAt,
    releaseDate,
    updatedAt,
    items.map { it.toParcelable() },
    notes,
    payments.map { it.toParcelableV2() },
    price,
    pendingAmount,
    paidAmount,
    type,
    terminalHardwareManufacturer,
    terminalHardwareModel,
    paymentCode,
    installments
)

/**
 * Same field order and Gson encoding of paymentFields as the v1 conversion, but the result is the
 * v2 ParcelableTransaction.
 */
fun Payment.toParcelableV2(): ParcelableTransaction {
    return ParcelableTransaction(
        id,
        externalId,
        description,
        cieloCode,
        authCode,
        brand,
        mask,
        terminal,
        amount,
        Gson().toJson(paymentFields),
        discountedAmount,
        accessKey
    )
}
