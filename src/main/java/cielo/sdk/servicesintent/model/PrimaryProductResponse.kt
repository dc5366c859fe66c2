package cielo.sdk.servicesintent.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Model do PrimaryProduct
 * @param id Id do produto primário
 * @param code Código do produto primário
 * @param name Nome do produto primário
 * @param secondaryProducts Lista de produtos secundários associados ao produto primário
 */
data class PrimaryProductResponse(
        val id: Long = -1,
        val code: String? = "",
        val name: String? = "",
        val secondaryProducts: List<SecondaryProductResponse>
) : Parcelable {
    /**
     * Reads id, code, name, then the list, mirroring writeToParcel; a null typed array becomes an
     * empty list.
     */
    constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readString(),
            parcel.readString(),
        parcel.createTypedArray(SecondaryProductResponse.CREATOR)?.toList() ?: emptyList())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(code)
        parcel.writeString(name)
        // Each element is written by SecondaryProductResponse.writeToParcel and read back through
        // its CREATOR, so both classes must stay in step.
        parcel.writeTypedList(secondaryProducts)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PrimaryProductResponse> {
        override fun createFromParcel(parcel: Parcel): PrimaryProductResponse {
            return PrimaryProductResponse(parcel)
        }

        override fun newArray(size: Int): Array<PrimaryProductResponse?> {
            return arrayOfNulls(size)
        }
    }
}
