/*
 * Carries an order across an Android Parcel in a versioned layout and converts it to and from the
 * older cielo.orders.aidl.ParcelableOrder. writeToParcel emits the version int, then the base
 * fields in a fixed order, then the four terminal and payment fields inside withVersion(1). The
 * companion CREATOR reads them back in the same order through deserializeWithVersion, gating the
 * last four reads on the version it is handed. Reads and writes must stay in step, since a Parcel
 * holds no field names. Converting from the older class leaves the four newer fields null, and
 * toV1 drops them.
 */
package cielo.orders.aidl.v2

import android.os.Parcel
import android.os.Parcelable
import cielo.orders.aidl.ParcelableItem
import cielo.orders.domain.OrderType
import cielo.orders.domain.Status
import java.util.Date

class ParcelableOrder(
    val id: String,
    val number: String,
    val reference: String,
    val status: Status,
    val accessKey: String? = null,
    val secretAccessKey: String? = null,
    val createdAt: Date? = null,
    val releaseDate: Date? = null,
    val lastModificationDate: Date? = null,
    val items: List<ParcelableItem>,
    val notes: String,
    val transactions: List<ParcelableTransaction>,
    val amount: Long = 0,
    val pendingAmount: Long = 0,
    val paidAmount: Long = 0,
    val type: OrderType?,
    val terminalHardwareManufacturer: String? = null,
    val terminalHardwareModel: String? = null,
    val paymentCode: String? = null,
    val installments: Int? = null
) : Versionable(), Parcelable {

    /**
     * Written as the first int of every parcel; on reading, the version handed to the reader
     * lambda decides through version.atLeast(1) whether the four newer fields are read.
     */
    override var version: Int = 1

    /**
     * Lifts an older order: each transaction is wrapped in the v2 ParcelableTransaction, and the
     * terminal manufacturer, model, payment code and installments have no source, so they start
     * null.
     */
    constructor(v1: cielo.orders.aidl.ParcelableOrder) : this(
        v1.id,
        v1.number,
        v1.reference,
        v1.status,
        v1.accessKey,
        v1.secretAccessKey,
        v1.createdAt,
        v1.releaseDate,
        v1.lastModificationDate,
        v1.items,
        v1.notes,
        v1.transactions.map { ParcelableTransaction(it) },
        v1.amount,
        v1.pendingAmount,
        v1.paidAmount,
        v1.type,
        null,
        null,
        null,
        null
    )

    /**
     * Mirror of the converting constructor; the four newer fields have no place in the older
     * class, so they are lost on the way down.
     */
    fun toV1(): cielo.orders.aidl.ParcelableOrder {
        return cielo.orders.aidl.ParcelableOrder(
            id,
            number,
            reference,
            status,
            accessKey,
            secretAccessKey,
            createdAt,
            releaseDate,
            lastModificationDate,
            items,
            notes,
            transactions.map{ it.toV1() },
            amount,
            pendingAmount,
            paidAmount,
            type
        )
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(version)
        dest.writeString(id)
        dest.writeString(number)
        dest.writeString(reference)
        // Status and type travel as enum constant names, so renaming a constant changes what older
        // readers see; unknown names fall back to defaults when read.
        dest.writeString(status.name)
        dest.writeString(accessKey)
        dest.writeString(secretAccessKey)
        dest.writeSerializable(createdAt)
        dest.writeSerializable(releaseDate)
        dest.writeSerializable(lastModificationDate)
        dest.writeTypedList(items)
        dest.writeString(notes)
        dest.writeTypedList(transactions)
        dest.writeLong(amount)
        dest.writeLong(pendingAmount)
        dest.writeLong(paidAmount)
        dest.writeString(type?.name)

        // Fields added in version 1 of the parcel layout
        withVersion(1) {
            dest.writeString(terminalHardwareManufacturer)
            dest.writeString(terminalHardwareModel)
            dest.writeString(paymentCode)
            // A null installments is written as 0, so after a round trip it comes back as 0, not
            // null.
            dest.writeInt(installments ?: 0)
        }
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a public static field, which the Parcelable framework looks
         * up by that exact name.
         */
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableOrder> =
            object : Parcelable.Creator<ParcelableOrder> {
                override fun createFromParcel(source: Parcel): ParcelableOrder {
                    return deserialize(source)
                }

                override fun newArray(size: Int): Array<ParcelableOrder?> {
                    return arrayOfNulls(size)
                }
            }

        private fun deserialize(source: Parcel): ParcelableOrder {
            // The lambda starts at id, so each read below must match the type and order of the
            // writes in writeToParcel, after the leading version int.
            return deserializeWithVersion(source) { version: Int ->
                val id = source.readString() ?: ""
                val number = source.readString() ?: ""
                val reference = source.readString() ?: ""
                val statusName = source.readString()
                // A null or unknown status name falls back to DRAFT instead of throwing; for
                // example, a parcel carrying a status constant this build lacks still
                // deserializes.
                val status = statusName
                    ?.let { runCatching { Status.valueOf(it) }.getOrNull() }
                    ?: Status.DRAFT
                val accessKey = source.readString()
                val secretAccessKey = source.readString()
                // The safe cast turns a null or non-Date value into null rather than failing.
                val createdAt = source.readSerializable() as? Date
                val releaseDate = source.readSerializable() as? Date
                val lastModificationDate = source.readSerializable() as? Date
                // A null list written by writeTypedList reads back as null here and is replaced
                // with an empty list.
                val items = source.createTypedArrayList(ParcelableItem.CREATOR) ?: listOf()
                val notes = source.readString() ?: ""
                val transactions = source.createTypedArrayList(ParcelableTransaction.CREATOR) ?: listOf()
                val amount = source.readLong()
                val pendingAmount = source.readLong()
                val paidAmount = source.readLong()
                val typeName = source.readString()
                // As with status, a null or unknown name becomes PAYMENT, so an order written with
                // a null type reads back as PAYMENT.
                val type = typeName
                        ?.let { runCatching { OrderType.valueOf(typeName) }.getOrNull() }
                        ?: OrderType.PAYMENT
                val terminalHardwareManufacturer = version.atLeast(1) { source.readString() }
                val terminalHardwareModel = version.atLeast(1) { source.readString() }
                val paymentCode = version.atLeast(1) { source.readString() }
                val installments = version.atLeast(1) { source.readInt() }

                ParcelableOrder(
                    id = id,
                    number = number,
                    reference = reference,
                    status = status,
                    accessKey = accessKey,
                    secretAccessKey = secretAccessKey,
                    createdAt = createdAt,
                    releaseDate = releaseDate,
                    lastModificationDate = lastModificationDate,
                    items = items,
                    notes = notes,
                    transactions = transactions,
                    amount = amount,
                    pendingAmount = pendingAmount,
                    paidAmount = paidAmount,
                    type = type,
                    terminalHardwareManufacturer = terminalHardwareManufacturer,
                    terminalHardwareModel = terminalHardwareModel,
                    paymentCode = paymentCode,
                    installments = installments
                )
            }
        }
    }
}
