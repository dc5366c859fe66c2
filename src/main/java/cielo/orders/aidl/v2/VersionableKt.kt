@file:JvmName("VersionableKt")

package cielo.orders.aidl.v2

// Runs block only when this version is at least minVersion, otherwise yields null.
fun <T> Int.atLeast(minVersion: Int, block: () -> T?): T? {
    // Equal counts as supported, so version 1 runs version-1 blocks.
    return if (this >= minVersion) {
        block()
    } else null
}
