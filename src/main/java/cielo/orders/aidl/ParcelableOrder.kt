/*
 * Sends an order, with its nested items and transactions, through a Parcel for Binder calls.
 * writeToParcel writes strings, Dates as Serializable, typed lists and longs in a fixed sequence
 * that the Parcel constructor mirrors exactly. The enums travel as their constant names and are
 * restored through the private toEnum helper, which substitutes a default instead of failing.
 */
package cielo.orders.aidl

import android.os.Parcel
import android.os.Parcelable
import cielo.orders.domain.OrderType
import cielo.orders.domain.Status
import java.util.Date

class ParcelableOrder(
    var id: String,
    var number: String,
    var reference: String,
    var status: Status,
    var accessKey: String? = null,
    var secretAccessKey: String? = null,
    var createdAt: Date? = null,
    var releaseDate: Date? = null,
    var lastModificationDate: Date? = null,
    var items: List<ParcelableItem>,
    var notes: String,
    var transactions: List<ParcelableTransaction>,
    var amount: Long = 0,
    var pendingAmount: Long = 0,
    var paidAmount: Long = 0,
    var type: OrderType?
) : Parcelable {
    /**
     * A status name matching no Status constant falls back to DRAFT, and a null type string falls
     * back to OrderType.PAYMENT, so a null type does not come back as null.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString().toEnum(Status.DRAFT),
        source.readString(),
        source.readString(),
        source.readSerializable() as? Date,
        source.readSerializable() as? Date,
        source.readSerializable() as? Date,
        source.createTypedArrayList(ParcelableItem.CREATOR)!!,
        source.readString()!!,
        source.createTypedArrayList(ParcelableTransaction.CREATOR)!!,
        source.readLong(),
        source.readLong(),
        source.readLong(),
        source.readString().toEnum(OrderType.PAYMENT)
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(number)
        dest.writeString(reference)
        dest.writeString(status.name)
        dest.writeString(accessKey)
        dest.writeString(secretAccessKey)
        dest.writeSerializable(createdAt)
        dest.writeSerializable(releaseDate)
        dest.writeSerializable(lastModificationDate)
        // Each element is written by its own writeToParcel and read back through the matching
        // CREATOR.
        dest.writeTypedList(items)
        dest.writeString(notes)
        dest.writeTypedList(transactions)
        dest.writeLong(amount)
        dest.writeLong(pendingAmount)
        dest.writeLong(paidAmount)
        dest.writeString(type?.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableOrder> = object : Parcelable.Creator<ParcelableOrder> {
            override fun createFromParcel(source: Parcel): ParcelableOrder = ParcelableOrder(source)
            override fun newArray(size: Int): Array<ParcelableOrder?> = arrayOfNulls(size)
        }

        // Case-insensitive lookup by constant name; falls back to the given default
        private inline fun <reified T : Enum<T>> String?.toEnum(default: T): T {
            // Example: "draft" or "Draft" both match DRAFT, while a null receiver matches no
            // constant because equals with null is false, so the default is returned.
            return T::class.java.enumConstants?.firstOrNull {
                it.name.equals(this, ignoreCase = true)
            } ?: default
        }
    }
}
