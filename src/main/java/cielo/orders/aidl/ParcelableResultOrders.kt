/*
 * Wraps one page of order results and its paging counters as a Parcelable, writing the order list
 * first and then the three ints, in the order the Parcel constructor reads them.
 */
package cielo.orders.aidl

import android.os.Parcel
import android.os.Parcelable

class ParcelableResultOrders(
    var results: List<ParcelableOrder>,
    var currentPage: Int = 0,
    var totalItems: Int = 0,
    var totalPages: Int = 0
) : Parcelable {

    /**
     * The order list is rebuilt through ParcelableOrder.CREATOR; the counters are not
     * range-checked, so whatever ints were written come back unchanged.
     */
    constructor(source: Parcel) : this(
        source.createTypedArrayList(ParcelableOrder.CREATOR)!!,
        source.readInt(),
        source.readInt(),
        source.readInt(),
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeTypedList(results)
        dest.writeInt(currentPage)
        dest.writeInt(totalItems)
        dest.writeInt(totalPages)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableResultOrders> = object : Parcelable.Creator<ParcelableResultOrders> {
            override fun createFromParcel(source: Parcel): ParcelableResultOrders = ParcelableResultOrders(source)
            override fun newArray(size: Int): Array<ParcelableResultOrders?> = arrayOfNulls(size)
        }
    }
}
