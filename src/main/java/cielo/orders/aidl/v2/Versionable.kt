/*
 * Version-gated helpers for Parcelable types whose layout grows with a version number written
 * ahead of their fields.
 */
package cielo.orders.aidl.v2

import android.os.Parcel

// Runs block only when this version is at least minVersion, otherwise yields null.
fun <T> Int.atLeast(minVersion: Int, block: () -> T?): T? {
    return if (this >= minVersion) {
        block()
    } else null
}

abstract class Versionable {
    protected abstract var version: Int

    protected fun <T> withVersion(minVersion: Int, block: () -> T?): T? {
        return version.atLeast(minVersion, block)
    }

    companion object {
        @JvmStatic

        protected fun <T : Versionable> deserializeWithVersion(source: Parcel, create: (version: Int) -> T): T {
            val version = source.readInt()
            // The version is set after create returns so that the object's own default, such as 1,
            // doesn't replace the value read.
            return create(version).apply { this.version = version }
        }
    }
}
