/*
 * Carries a sub-acquirer's merchant details between processes as a Parcelable. writeToParcel
 * writes the fifteen strings in declaration order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order, so both lists must change together.
 */
package cielo.orders.aidl

import android.os.Parcel
import android.os.Parcelable

data class ParcelableSubAcquirer(
    val softDescriptor: String,
    val terminalId: String,
    val merchantCode: String,
    val city: String,
    val telephone: String,
    val state: String,
    val postalCode: String,
    val address: String,
    val identifier: String? = null,
    val merchantCategoryCode: String,
    val countryCode: String,
    val informationType: String,
    val document: String,
    val businessName: String? = null,
    val ibgeCode: String = "unknown"
): Parcelable {
    /**
     * Reads fields in the exact order writeToParcel wrote them. Only identifier and businessName
     * may come back null; every other read is cast to String and throws if the parcel holds null
     * there. The ibgeCode default of "unknown" is not applied here, because the written value is
     * always read.
     */
    constructor(parcel: Parcel) : this(
        softDescriptor = parcel.readString() as String,
        terminalId = parcel.readString() as String,
        merchantCode = parcel.readString() as String,
        city = parcel.readString() as String,
        telephone = parcel.readString() as String,
        state = parcel.readString() as String,
        postalCode = parcel.readString() as String,
        address = parcel.readString() as String,
        identifier = parcel.readString(),
        merchantCategoryCode = parcel.readString() as String,
        countryCode = parcel.readString() as String,
        informationType = parcel.readString() as String,
        document = parcel.readString() as String,
        businessName = parcel.readString(),
        ibgeCode = parcel.readString() as String
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(softDescriptor)
        parcel.writeString(terminalId)
        parcel.writeString(merchantCode)
        parcel.writeString(city)
        parcel.writeString(telephone)
        parcel.writeString(state)
        parcel.writeString(postalCode)
        parcel.writeString(address)
        parcel.writeString(identifier)
        parcel.writeString(merchantCategoryCode)
        parcel.writeString(countryCode)
        parcel.writeString(informationType)
        parcel.writeString(document)
        parcel.writeString(businessName)
        parcel.writeString(ibgeCode)
    }

    /**
     * Zero signals no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the companion compiles to the static CREATOR field Android looks up when
     * unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<ParcelableSubAcquirer> {
        override fun createFromParcel(parcel: Parcel): ParcelableSubAcquirer {
            return ParcelableSubAcquirer(parcel)
        }

        override fun newArray(size: Int): Array<ParcelableSubAcquirer?> {
            return arrayOfNulls(size)
        }
    }

}
