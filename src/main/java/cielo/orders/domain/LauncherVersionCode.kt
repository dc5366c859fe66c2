/*
 * Groups named integer thresholds as read-only companion values, exposed to Java as static
 * getters.
 */
package cielo.orders.domain

class LauncherVersionCode {
    companion object {
        @JvmStatic val sdkRelease: Int = 42
        @JvmStatic val accessKeyRelease: Int = 45
        @JvmStatic val newPaymentTypesRelease: Int = 53
        @JvmStatic val getOrdersRelease: Int = 55
        @JvmStatic val cieloIntegration: Int = 70
        @JvmStatic val checkoutWithEmail: Int = 79
        @JvmStatic val authorization: Int = 32400
        @JvmStatic val accessKey: Int = 1270000
        @JvmStatic val multiMerchantCode: Int = 1310300
        /**
         * Holds the same number as multiMerchantCode, so both thresholds match together.
         */
        @JvmStatic val paymentCodes: Int = 1310300
    }
}
