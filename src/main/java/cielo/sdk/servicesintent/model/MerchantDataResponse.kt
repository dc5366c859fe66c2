/*
 * Holds a merchant code and a logic number and carries them across Android Parcels, where the
 * parcel constructor reads both strings back in the order writeToParcel writes them.
 */
package cielo.sdk.servicesintent.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Model do MerchantData
 * @param merchantCode Código do lojista
 * @param logicNumber Número lógico do Pos
 */
data class MerchantDataResponse (
        var merchantCode : String? = "",
        var logicNumber : String? = ""
) : Parcelable {

    /**
     * Read order must match writeToParcel, and a null string read here stays null instead of
     * taking the empty default.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(merchantCode)
        parcel.writeString(logicNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The CREATOR name lets Android rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<MerchantDataResponse> {
        override fun createFromParcel(parcel: Parcel): MerchantDataResponse {
            return MerchantDataResponse(parcel)
        }

        override fun newArray(size: Int): Array<MerchantDataResponse?> {
            return arrayOfNulls(size)
        }
    }
}
