package cielo.sdk.order.payment

/**
 * Mutable pair of product codes, both empty by default, identifying a payment method.
 */
data class PaymentMethod(
    var primaryCode: String = "",
    var secondaryCode: String = ""
)
