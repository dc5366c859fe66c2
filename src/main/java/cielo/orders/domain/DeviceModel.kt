/*
 * Lists device models, each tied to a mutable, module-internal version label.
 */
package cielo.orders.domain

enum class DeviceModel(internal var value: String) {
    LIO_V1("V1"),
    LIO_V2("V2"),
    LIO_V3("V3")
}
