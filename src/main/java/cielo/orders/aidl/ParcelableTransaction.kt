/*
 * Moves one payment transaction's identifiers, card data and amounts through a Parcel. The
 * secondary constructor and writeToParcel mirror each other field by field, and CREATOR connects
 * the framework to that constructor.
 */
package cielo.orders.aidl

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
    var amount: Long = 0, // Original intenção da transacao
    var paymentFields: String = "",
    var discountedAmount: Long = 0, // Valor que foi processado ( apos desconto )
    var accessKey: String? = null
) : Parcelable {
    /**
     * Reads in writeToParcel's order: eight strings, amount as a Long, paymentFields,
     * discountedAmount as a Long, then accessKey, which is the only read allowed to return null. A
     * null in any other string slot makes the cast throw.
     */
    constructor(source: Parcel): this(
        id = source.readString() as String,
        externalId = source.readString() as String,
        description = source.readString() as String,
        cieloCode = source.readString() as String,
        authCode = source.readString() as String,
        brand = source.readString() as String,
        mask = source.readString() as String,
        terminal = source.readString() as String,
        amount = source.readLong(),
        paymentFields = source.readString() as String,
        discountedAmount = source.readLong(),
        accessKey = source.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Moving a writeLong or writeString call to another position here would misalign every later
     * read in the constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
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
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableTransaction> = object : Parcelable.Creator<ParcelableTransaction> {
            override fun createFromParcel(source: Parcel): ParcelableTransaction {
                return ParcelableTransaction(source)
            }

            override fun newArray(size: Int): Array<ParcelableTransaction?> {
                return arrayOfNulls(size)
            }
        }
    }
}
