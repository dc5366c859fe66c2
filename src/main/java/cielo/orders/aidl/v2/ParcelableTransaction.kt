/*
 * Carries a payment transaction record across a Parcel with a leading version number, and converts
 * to and from the older cielo.orders.aidl.ParcelableTransaction. Writing puts the version first,
 * then a fixed sequence of fields, and appends the two hardware fields only when the version is at
 * least 1. Reading goes through Versionable.deserializeWithVersion, which reads that version
 * before the fields and stamps it on the result. Reads must follow the write order exactly, since
 * Parcel values carry no names.
 */
package cielo.orders.aidl.v2

import android.os.Parcel
import android.os.Parcelable

class ParcelableTransaction(
    var id: String,
    var externalId: String,
    var description: String,
    var cieloCode: String,
    var authCode: String,
    var brand: String,
    var mask: String,
    var terminal: String,
    var amount: Long = 0,
    var paymentFields: String = "",
    var discountedAmount: Long = 0,
    var accessKey: String? = null,
    var terminalHardwareManufacturer: String? = null,
    var terminalHardwareModel: String? = null
) : Versionable(), Parcelable {

    /**
     * Builds from the older type; the hardware manufacturer and model have no source there, so
     * they start as null.
     */
    constructor(v1: cielo.orders.aidl.ParcelableTransaction) : this(
        v1.id,
        v1.externalId,
        v1.description,
        v1.cieloCode,
        v1.authCode,
        v1.brand,
        v1.mask,
        v1.terminal,
        v1.amount,
        v1.paymentFields,
        v1.discountedAmount,
        v1.accessKey,
        null,
        null
    )

    /**
     * Defaults to 1 for new objects; deserialize overwrites it with the version read from the
     * parcel, so writing the object again reproduces that layout.
     */
    override var version: Int = 1

    /**
     * Drops the hardware manufacturer and model, which the older type has no place for.
     */
    fun toV1() = cielo.orders.aidl.ParcelableTransaction(
        id,
        externalId,
        description,
        cieloCode,
        authCode,
        brand,
        mask,
        terminal,
        amount,
        paymentFields,
        discountedAmount,
        accessKey
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(version)
        dest.writeString(id)
        dest.writeString(externalId)
        dest.writeString(description)
        dest.writeString(cieloCode)
        dest.writeString(authCode)
        dest.writeString(brand)
        dest.writeString(mask)
        dest.writeString(terminal)
        dest.writeLong(amount)
        dest.writeString(paymentFields)
        dest.writeLong(discountedAmount)
        dest.writeString(accessKey)
        // With version 0, for instance, these two strings are left out, matching how deserialize
        // skips reading them.
        withVersion(1) {
            dest.writeString(terminalHardwareManufacturer)
            dest.writeString(terminalHardwareModel)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ParcelableTransaction> {
            override fun createFromParcel(source: Parcel): ParcelableTransaction {
                return deserialize(source)
            }

            override fun newArray(size: Int) = arrayOfNulls<ParcelableTransaction>(size)
        }

        private fun deserialize(source: Parcel): ParcelableTransaction {
            return deserializeWithVersion(source) {
                // Null strings in the non-null fields become empty strings, while accessKey keeps
                // null.
                ParcelableTransaction(
                    source.readString() ?: "",
                    source.readString() ?: "",
                    source.readString() ?: "",
                    source.readString() ?: "",
                    source.readString() ?: "",
                    source.readString() ?: "",
                    source.readString() ?: "",
                    source.readString() ?: "",
                    source.readLong(),
                    source.readString() ?: "",
                    source.readLong(),
                    source.readString(),
                    it.atLeast(1) { source.readString() },
                    it.atLeast(1) { source.readString() }
                )
            }
        }
    }
}
