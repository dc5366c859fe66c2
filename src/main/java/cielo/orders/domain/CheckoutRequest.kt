package cielo.orders.domain

import cielo.sdk.order.payment.PaymentCode
import java.security.InvalidParameterException

/**
 * Unlike CancellationRequest, orderId is non-null here, and build() enforces it.
 */
class CheckoutRequest private constructor(val orderId: String, val amount: Long, val ec: String?, val email: String?, val paymentCode: PaymentCode?, val installments: Int, val subAcquirer: SubAcquirer?, val options: HashMap<String, Any?>?) {
    class Builder {

        // attributes
        private lateinit var orderIdValue: String
        private var email: String? = null
        /**
         * Amount and installments default to 0 and are passed through unchecked, so a request
         * built without them carries zero values.
         */
        private var amount: Long = 0
        private var installments: Int = 0
        private var paymentCode: PaymentCode? = null
        private var ec: String? = null
        private var subAcquirer: SubAcquirer? = null
        private var options: HashMap<String, Any?>? = null

        /**
         * Sets the order ID of the [CheckoutRequest]
         */
        fun orderId(orderId: String) : Builder {
            this.orderIdValue = orderId
            return this
        }

        /**
         * Sets the e-mail of the [CheckoutRequest]
         */
        fun email(email: String) : Builder {
            this.email = email
            return this
        }

        /**
         * Sets the amount of the [CheckoutRequest]
         */
        fun amount(amount: Long) : Builder {
            this.amount = amount
            return this
        }

        /**
         * Sets the installments of the [CheckoutRequest]
         */
        fun installments(installments: Int) : Builder {
            this.installments = installments
            return this
        }

        /**
         * Sets the payment code of the [CheckoutRequest]
         */
        fun paymentCode(paymentCode: PaymentCode) : Builder {
            this.paymentCode = paymentCode
            return this
        }

        /**
         * Sets the EC of the [CheckoutRequest]
         */
        fun ec(ec: String) : Builder {
            this.ec = ec
            return this
        }

        /**
         * Sets the sub-acquirer of the [CheckoutRequest]
         */
        fun subAcquirer(subAcquirer: SubAcquirer) : Builder {
            this.subAcquirer = subAcquirer
            return this
        }

        /**
         * Sets the options of the [CheckoutRequest]
         */
        fun options(options: HashMap<String, Any?>) : Builder {
            // The map is stored by reference, so later changes to it show in every request built
            // from this builder.
            this.options = options
            return this
        }

        /**
         * Creates and return the [CheckoutRequest]
         *
         *  @throws [ InvalidParameterException ] if the order ID was not set
         */
        fun build(): CheckoutRequest {
            // orderId is lateinit and has no default. Checking isInitialized turns a missing
            // orderId() call into an InvalidParameterException here instead of an
            // UninitializedPropertyAccessException later.
            if (this::orderIdValue.isInitialized) {
                return CheckoutRequest(
                        orderId = this.orderIdValue,
                        amount = this.amount,
                        ec = this.ec,
                        email = this.email,
                        paymentCode = this.paymentCode,
                        installments = this.installments,
                        subAcquirer = this.subAcquirer,
                        options = this.options)
            } else {
                throw InvalidParameterException("Order ID não pode ser nulo.")
            }
        }
    }
}
