/*
 * Carries one order line item across an Android Binder boundary as a Parcelable. writeToParcel
 * writes the ten fields in constructor order, and the Parcel constructor, reached through CREATOR,
 * reads them back in that same order, so the two lists must change together.
 */
package cielo.orders.aidl

import android.os.Parcel
import android.os.Parcelable
import cielo.sdk.order.utils.SecureRandom

class ParcelableItem(
    var id: String = SecureRandom.uuid(),
    var sku: String,
    var name: String,
    var description: String,
    var unitPrice: Long,
    var amount: Long,
    var quantity: Int,
    var unitOfMeasure: String,
    var details: String? = name,
    var reference: String? = "",

) : Parcelable {
    /**
     * Reads by position; the four non-null strings use !!, so a parcel holding null in any of them
     * throws NullPointerException, while details and reference may come back null.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readLong(),
        source.readLong(),
        source.readInt(),
        source.readString()!!,
        source.readString(),
        source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(sku)
        dest.writeString(name)
        dest.writeString(description)
        dest.writeLong(unitPrice)
        dest.writeLong(amount)
        dest.writeInt(quantity)
        dest.writeString(unitOfMeasure)
        dest.writeString(details)
        dest.writeString(reference)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableItem> = object : Parcelable.Creator<ParcelableItem> {
            override fun createFromParcel(source: Parcel): ParcelableItem = ParcelableItem(source)
            override fun newArray(size: Int): Array<ParcelableItem?> = arrayOfNulls(size)
        }
    }
}
