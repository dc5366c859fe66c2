/*
 * Extends the v1 order manager and replaces two queries. Payment types come from getPaymentTypes
 * on the given context, copied into a mutable list. Order pages come from the remote service,
 * passing the stored client ID and access token, and are wrapped as ResultOrders.
 */
package cielo.sdk.order.v7

import android.content.Context
import cielo.orders.domain.Credentials
import cielo.orders.domain.ResultOrders
import cielo.orders.domain.product.PrimaryProduct
import cielo.sdk.order.utils.getPaymentTypes
import cielo.sdk.order.v1.OrderManagerImplv1

open class OrderManagerImplV7(
    credentials: Credentials,
    context: Context,
) : OrderManagerImplv1(credentials, context) {

    override fun retrievePaymentType(context: Context): MutableList<PrimaryProduct> =
        getPaymentTypes(context).toMutableList()

    /**
     * Throws NullPointerException while the service is not bound.
     */
    override fun retrieveOrders(pageSize: Int, page: Int): ResultOrders =
        ResultOrders(remoteOrderService!!.retrieveOrders(pageSize, page, credentials.clientID, credentials.accessToken))
}
