package cielo.sdk.servicesintent.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Model do Secondary Product
 * @param id Id do produto secundário
 * @param code Código do produto secundário
 * @param name Nome do produto secundário
 */
data class SecondaryProductResponse(
    val id: Long,
    val code: String?,
    val name: String?
) : Parcelable {
    /**
     * Reads id, code, name in the order writeToParcel writes them; changing one side only
     * scrambles the fields.
     */
    constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(code)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * PrimaryProductResponse uses this CREATOR to rebuild its secondaryProducts list.
     */
    companion object CREATOR : Parcelable.Creator<SecondaryProductResponse> {
        override fun createFromParcel(parcel: Parcel): SecondaryProductResponse {
            return SecondaryProductResponse(parcel)
        }

        override fun newArray(size: Int): Array<SecondaryProductResponse?> {
            return arrayOfNulls(size)
        }
    }
}
