/*
 * Event categories, which JalvaRoEventTracker sends to its tracker by constant name.
 */
package cielo.sdk.monitoring

enum class Category {
    ORDER,
    CHECKOUT,
    CANCEL,
    PRINTER,
    MIFARE,
    GETORDERS
}
