/*
 * Turns a transaction received over AIDL into a Serializable payment record. The secondary
 * constructor wraps a version-one transaction in the v2 type, then the init block copies its plain
 * fields. When paymentFields holds JSON, it is parsed once with Gson: flattenAttributes turns the
 * whole object into a dotted-key map, while attr reads single top-level values. Without payment
 * fields, empty defaults are used with one installment.
 */
package cielo.sdk.order.payment

import cielo.orders.aidl.v2.ParcelableTransaction
import cielo.orders.aidl.ParcelableTransaction as ParcelableTransactionV1

import com.google.gson.Gson
import com.google.gson.JsonNull
import com.google.gson.JsonObject

import java.io.Serializable

/**
 * Nested objects recurse with the key plus a dot as the new prefix, so {"a":{"b":"1"}} yields
 * "a.b" mapped to "1"; JSON nulls are skipped entirely.
 */
fun JsonObject.flattenAttributes(prefix: String = ""): HashMap<String, String> {
    val result = HashMap<String, String>()
    for ((key, value) in entrySet()) {
        if (value is JsonObject) {
            result.putAll(value.flattenAttributes("$prefix$key."))
        } else if (value !is JsonNull) {
            result["$prefix$key"] = value.asString
        }
    }
    return result
}

/**
 * A key that is missing from the object gives an empty string.
 */
internal fun JsonObject.attr(name: String): String = get(name)?.asString ?: ""

class Payment(parcelableTransaction: ParcelableTransaction) : Serializable {

    val id: String
    val externalId: String
    val description: String
    val cieloCode: String
    val authCode: String
    val brand: String
    val mask: String
    val terminal: String
    val amount: Long
    val accessKey: String
    val terminalHardwareManufacturer: String
    val terminalHardwareModel: String

    val paymentFields: HashMap<String, String>
    val discountedAmount: Long
    val primaryCode: String
    val secondaryCode: String
    val applicationName: String
    val requestDate: String
    val merchantCode: String
    val installments: Long

    /**
     * Lets callers pass a version-one transaction, which is converted to the v2 type before init
     * runs.
     */
    constructor(transactionV1: ParcelableTransactionV1) : this(ParcelableTransaction(transactionV1))

    init {
        id = parcelableTransaction.id
        externalId = parcelableTransaction.externalId
        description = parcelableTransaction.description
        cieloCode = parcelableTransaction.cieloCode
        authCode = parcelableTransaction.authCode
        brand = parcelableTransaction.brand
        mask = parcelableTransaction.mask
        terminal = parcelableTransaction.terminal
        amount = parcelableTransaction.amount
        accessKey = parcelableTransaction.accessKey ?: ""
        terminalHardwareManufacturer = parcelableTransaction.terminalHardwareManufacturer ?: ""
        terminalHardwareModel = parcelableTransaction.terminalHardwareModel ?: ""
        if (parcelableTransaction.paymentFields.isNotEmpty()) {
            // This branch is reached only for non-empty text, and the !! makes a parsed JSON null
            // fail here rather than on first use.
            val fields = Gson().fromJson(parcelableTransaction.paymentFields, JsonObject::class.java)!!
            paymentFields = fields.flattenAttributes()
            discountedAmount = parcelableTransaction.discountedAmount
            primaryCode = fields.attr("primaryProductCode")
            secondaryCode = fields.attr("secondaryProductCode")
            applicationName = fields.attr("applicationName")
            requestDate = fields.attr("requestDate")
            merchantCode = fields.attr("merchantCode")
            // A missing quota count yields 0 here, while the branch without fields uses 1.
            installments = fields["numberOfQuotas"]?.asLong ?: 0
        } else {
            paymentFields = HashMap()
            discountedAmount = 0
            primaryCode = ""
            secondaryCode = ""
            applicationName = ""
            requestDate = ""
            merchantCode = ""
            installments = 1
        }
    }
}
