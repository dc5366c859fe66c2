package cielo.orders.domain

/**
 * Data needed to request a cancellation.
 */
class CancellationRequest private constructor(val orderId: String?, val amount: Long, val ec: String?, val cieloCode: String?, val authCode: String?, val options: HashMap<String, Any?>?) {

    /**
     * A builder to create a [CancellationRequest]
     */
    class Builder {

        // attributes
        private var amount: Long = 0
        private var ec: String? = null
        private var orderId: String? = null
        private var cieloCode: String? = null
        private var options: HashMap<String, Any?>? = null
        private var authCode: String? = null

        /**
         * Sets the order ID of the [CancellationRequest]
         */
        fun orderId(orderId: String) : Builder {
            this.orderId = orderId
            return this
        }

        /**
         * Sets the authorization code of the [CancellationRequest]
         */
        fun authCode(authCode: String) : Builder {
            this.authCode = authCode
            return this
        }

        /**
         * Sets the Cielo code of the [CancellationRequest]
         */
        fun cieloCode(cieloCode: String) : Builder {
            this.cieloCode = cieloCode
            return this
        }

        /**
         * Sets the amount of the [CancellationRequest]
         */
        fun value(amount: Long) : Builder {
            this.amount = amount
            return this
        }

        /**
         * Sets the EC of the [CancellationRequest]
         */
        fun ec(ec: String) : Builder {
            this.ec = ec
            return this
        }

        /**
         * Sets the options of the [CancellationRequest]
         */
        fun options(options: HashMap<String, Any?>) : Builder {
            // The map is stored by reference, so later changes to it show in every request built
            // from this builder.
            this.options = options
            return this
        }

        /**
         * Creates the [CancellationRequest]
         */
        fun build() : CancellationRequest {
            // Nothing is checked here: unset strings stay null and the amount stays 0, so an empty
            // builder still yields a request. build() can be called again after more setters.
            return CancellationRequest(this.orderId, this.amount, this.ec, this.cieloCode, this.authCode, this.options)
        }
    }
}
