/*
 * Permission features, each carrying the string key sent to the permission service.
 */
package cielo.permissions.sdk

enum class Permission (val str: String) {
    RemoteOrderSynchronize("order_remote_sync")
}
