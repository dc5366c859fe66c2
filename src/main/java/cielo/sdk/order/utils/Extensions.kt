/*
 * Converts domain orders, items and payments into parcelable AIDL objects. Order.toParcelable
 * copies the order's fields positionally, takes client id and access token from the optional
 * credentials (both null when credentials is null), and runs every item and payment through the
 * two converters below. Payment fields are flattened to one JSON string.
 */
package cielo.sdk.order.utils

import cielo.orders.aidl.ParcelableItem
import cielo.orders.aidl.ParcelableOrder
import cielo.orders.aidl.ParcelableTransaction
import cielo.orders.domain.Credentials
import cielo.orders.domain.Item
import cielo.orders.domain.Order
import cielo.sdk.order.payment.Payment

import com.google.gson.Gson

/**
 * Convert [Order] into a [ParcelableOrder]
 * @param credentials source of the client id and access token set on the result, if any.
 */
fun Order.toParcelable(credentials: Credentials?): ParcelableOrder = ParcelableOrder(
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
    payments.map { it.toParcelable() },
    price,
    pendingAmount,
    paidAmount,
    type
)

/**
 * Arguments are positional, so their order must match the ParcelableItem constructor. The v2 order
 * conversion reuses this too.
 */
fun Item.toParcelable(): ParcelableItem = ParcelableItem(
    id,
    sku,
    name,
    description,
    unitPrice,
    amount,
    quantity,
    unitOfMeasure,
    details,
    reference
)

/**
 * Builds a new Gson each call and turns the paymentFields collection into JSON text.
 */
fun Payment.toParcelable(): ParcelableTransaction {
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
