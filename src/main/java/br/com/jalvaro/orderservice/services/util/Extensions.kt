/*
 * Converts the local order, item and transaction entities into the Parcelable shapes of the v1 and
 * v2 order AIDL interfaces, and adds small helpers for JSON, random identifiers, mock
 * payment-field payloads and display labels for product names. An order conversion maps each of
 * its items and transactions through the matching per-entity converter. The v2 order conversion
 * still uses the v1 item converter, because only the transaction type differs between the two
 * versions. The remaining helpers are independent and keep no state apart from the fixed character
 * pool.
 */
package br.com.jalvaro.orderservice.services.util

import android.app.Activity

import br.com.jalvaro.orderservice.entities.LocalItem
import br.com.jalvaro.orderservice.entities.LocalOrder
import br.com.jalvaro.orderservice.entities.LocalTransaction

import cielo.orders.aidl.ParcelableItem
import cielo.orders.aidl.ParcelableOrder
import cielo.orders.aidl.ParcelableTransaction
import cielo.orders.aidl.v2.ParcelableOrder as ParcelableOrder_v2
import cielo.orders.aidl.v2.ParcelableTransaction as ParcelableTransaction_v2

import com.google.gson.Gson

import java.util.UUID

/**
 * Has 62 characters: 26 lowercase letters, 26 uppercase letters and 10 digits. It is the only
 * source randomString draws from.
 */
private val charPool: List<Char> = ('a'..'z') + ('A'..'Z') + ('0'..'9')
const val CANCELLATION_CODE: String = "2"
const val PAYMENT_CODE: String = "1"

/**
 * Named arguments tie each value to its constructor parameter, so reordering the LocalOrder
 * properties cannot shift values into the wrong slot.
 */
fun LocalOrder.toParcelable(): ParcelableOrder {
    return ParcelableOrder(
        id = this.id,
        number = this.number,
        reference = this.reference,
        status = this.status,
        accessKey = this.accessKey,
        secretAccessKey = this.secretAccessKey,
        createdAt = this.createdAt,
        releaseDate = this.releaseDate,
        lastModificationDate = this.lastModificationDate,
        items = this.items.map { it.toParcelable() },
        notes = this.notes,
        transactions = this.transactions.map { it.toParcelable() },
        amount = this.amount,
        pendingAmount = this.pendingAmount,
        paidAmount = this.paidAmount,
        type = this.type
    )
}

/**
 * Arguments here are positional, so their order must match the v2 constructor exactly. Swapping
 * two values of the same type would still compile but would put them into the wrong fields.
 */
fun LocalOrder.toParcelableV2(): ParcelableOrder_v2 {
    return ParcelableOrder_v2(
        this.id,
        this.number,
        this.reference,
        this.status,
        this.accessKey,
        this.secretAccessKey,
        this.createdAt,
        this.releaseDate,
        this.lastModificationDate,
        this.items.map { it.toParcelable() },
        this.notes,
        this.transactions.map { it.toParcelableV2() },
        this.amount,
        this.pendingAmount,
        this.paidAmount,
        this.type
    )
}

/**
 * Copies each field one to one by name. Both order converters call this for every item.
 */
fun LocalItem.toParcelable(): ParcelableItem {
    return ParcelableItem(
        id = this.id,
        sku = this.sku,
        name = this.name,
        description = this.description,
        unitPrice = this.unitPrice,
        amount = this.amount,
        quantity = this.quantity,
        unitOfMeasure = this.unitOfMeasure,
        details = this.details,
        reference = this.reference
    )
}

/**
 * The unnamed 0L goes to whatever constructor parameter sits at that position. Kotlin allows it in
 * the middle of named arguments only because every earlier argument is already in its declared
 * position.
 */
fun LocalTransaction.toParcelable(): ParcelableTransaction {
    return ParcelableTransaction(
        id = this.id,
        externalId = this.externalId,
        description = this.description,
        cieloCode = this.cieloCode,
        authCode = this.authCode,
        brand = this.brand,
        mask = this.mask,
        terminal = this.terminal,
        amount = this.amount,
        paymentFields = this.paymentFields,
        0L,
        accessKey = this.accessKey
    )
}

/**
 * Follows the same mapping as the v1 transaction converter, including the positional 0L, but
 * builds the v2 Parcelable type.
 */
fun LocalTransaction.toParcelableV2(): ParcelableTransaction_v2 {
    return ParcelableTransaction_v2(
        id = this.id,
        externalId = this.externalId,
        description = this.description,
        cieloCode = this.cieloCode,
        authCode = this.authCode,
        brand = this.brand,
        mask = this.mask,
        terminal = this.terminal,
        amount = this.amount,
        paymentFields = this.paymentFields,
        0L,
        accessKey = this.accessKey
    )
}

/**
 * Creates a new Gson for each call and deserializes into the given class. For malformed JSON, Gson
 * throws a JsonSyntaxException instead of returning a value.
 */
fun <T> String.deserializeJson(type: Class<T>): T {
    val gson = Gson()
    return gson.fromJson(this, type)
}

/**
 * Returns a random version-4 UUID in its 36-character hyphenated text form.
 */
fun generateUUID(): String {
    return UUID.randomUUID().toString()
}

/**
 * Uses a default Gson instance, which leaves null-valued fields out of the output.
 */
fun Any.asJson(): String = Gson().toJson(this)

// Builds a mock payment fields JSON payload
fun paymentFieldsJson(
    primaryProductCode: String? = "3", secondaryProductCode: String? = "4", primaryProductName: String? = "VISA",
    secondaryProductName: String? = "CRÉDITO", numberOfQuotas: String? = "0", merchantId: String? = "000000000000",
    statusCode: String = "1", subAcquirer: String? = null
) = """{
            "externalCallMerchantCode": "$merchantId",
            "merchantCode": "$merchantId",
            "merchantName": "Posto ABC",
            "documentType": "J",
            "document": "00000000000000",
            "avaiableBalance": 2000,
            "signatureBytes": "${randomString(15)}",
            "merchantAddress": "Rua Exemplo, 100",
            "cityState": "Rio de Janeiro - RJ",
            "hasConnectivity": true,
            "clientName": "CieloLio",
            "firstQuotaDebit": 2500,
            "hasSignature": true,
            "paymentTypeCode": 1,
            "statusCode": "$statusCode",
            "primaryProductCode": "$primaryProductCode",
            "secondaryProductCode": "$secondaryProductCode",
            "primaryProductName": "$primaryProductName",
            "secondaryProductName": "$secondaryProductName",
            "v40Code": 2,
            "dateTime": 1534861957471,
            "cardCaptureType": 2,
            "productName": "Mock product name",
            "originalTransactionId": "0",
            "originalTransactionDate": "01/01/24",
            "pan": "424242-2424",
            "isDoubleFontPrintAllowed": true,
            "receiptPrintPermission": 3,
            "typeName": "VENDA",
            "numberOfQuotas": $numberOfQuotas,
            "boardingTax": 0,
            "serviceTax": 0,
            "applicationId": "Cielo LIO",
            "finalCryptogram": "123123213",
            "cardLabelApplication": "Lio pagamentos",
            "totalizerCode": 3,
            "hasPassword": true,
            "upFrontAmount": 1000,
            "creditAdminTax": 500,
            "firstQuotaDate": 0,
            "firstQuotaAmount": 10000,
            "changeAmount": 0,
            "interestAmount": 0,    
            "signatureMd5": "wedsaee12jnlk3n12lk3n2kl13n1lk23nk12ln3l",
            "hasPrintedClientReceipt": true,
            "isFinancialProduct": false,
            "reference": "Teste - Códigos",
            "isExternalCall": true,
            "paymentTransactionId": "cod0001",
            "applicationName": "CieloLIO",
            "entranceMode": "141010104080",
            "requestDate": 1534787576000,
            "hasSentReference": true,
            "hasSentMerchantCode": true,
            "isOnlyIntegrationCancelable": false,
            "betterDate": 1534787576000,
            "hasWarranty": false,
            "subAcquirer": $subAcquirer
        }""".trimIndent()



/**
 * Draws one pool character for each index in 1..length, so randomString(3) gives three characters
 * such as "aZ7". When length is zero or negative the range is empty and the result is an empty
 * string. The mock payment fields use it for signatureBytes.
 */
fun randomString(length: Int) = (1..length)
    .map { charPool.random() }
    .joinToString("")

/**
 * finishAffinity closes this activity and every activity below it in the current task that shares
 * its affinity.
 */
fun Activity.done() = finishAffinity()

/**
 * Lowercases the whole string and then title-cases only its first character, so "DEBITO" becomes
 * "Debito". If the first character is not a lowercase letter, as in "1ABC", it stays unchanged and
 * the result is "1abc". An empty string stays empty.
 */
fun String.toCapitalizedFirstChar(): String =
    lowercase().replaceFirstChar { if (it.isLowerCase()) it.titlecase() else it.toString() }

/**
 * Matches the exact uppercase, unaccented labels, case-sensitively, and returns an accented
 * display form. Any other input falls back to toCapitalizedFirstChar, so "NOVO PRODUTO" becomes
 * "Novo produto" with only the first word capitalized.
 */
fun String.readableProduct(): String =
    when (this) {
        "VENDA" -> "Venda"
        "CREDITO" -> "Crédito"
        "CREDIARIO NO CREDITO" -> "Crediário no Crédito"
        "DEBITO" -> "Débito"
        "AUTO" -> "Auto"
        "PRE-AUTORIZACAO" -> "Pré-Autorização"
        "PEDAGIO" -> "Pedágio"
        "CARTAO LOJA" -> "Cartão Loja"
        "AUTOMOTIVO" -> "Automotivo"
        "PAGTO FATURA DINHEIRO" -> "Pagamento Fatura Dinheiro"
        "PAGTO FATURA CHEQUE" -> "Pagamento Fatura Cheque"
        "PAGTO FATURA DEBITO" -> "Pagamento Fatura Débito"
        "CONSULTA DE SALDO" -> "Consulta de Saldo"
        "PARCELADO ADM" -> "Parcelado ADM"
        "PARCELADO BANCO" -> "Parcelado Banco"
        "ALIMENTACAO" -> "Alimentação"
        "CULTURA" -> "Cultura"
        "FROTAS" -> "Frotas"
        "PIX" -> "PIX"
        "REFEICAO" -> "Refeição"
        "BENEFICIOS" -> "Benefícios"
        "PAGAMENTO" -> "Pagamento"
        "PARCELADO LOJA" -> "Parcelado Loja"
        "VALE PEDAGIO" -> "Vale Pedágio"
        "VISTA" -> "Vista"
        "VOUCHER" -> "Voucher"
        "SIMULACAO" -> "Simulação"
        else -> toCapitalizedFirstChar()
    }
