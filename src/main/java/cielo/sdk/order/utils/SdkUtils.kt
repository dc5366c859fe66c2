package cielo.sdk.order.utils

import android.content.Context
import android.database.Cursor
import android.net.Uri

import cielo.orders.domain.Establishment
import cielo.orders.domain.product.PrimaryProduct
import cielo.sdk.order.payment.PaymentCode
import cielo.sdk.order.payment.PaymentMethod
import cielo.sdk.ordermanager.R

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.security.InvalidParameterException
import java.util.HashMap
import java.util.NoSuchElementException

/**
 * An unset property reads as "V1", so both checks are false by default. The match is exact and
 * case-sensitive.
 */
fun isLioV2() = System.getProperty("cielo.lio.version", "V1") == "V2"
fun isLioV3() = System.getProperty("cielo.lio.version", "V1") == "V3"

/**
 * This method is responsible for resolving the Primary/Secondary combination
 * of the given PaymentCode into the product codes available on the device.
 */
fun getPaymentCodes(context: Context, paymentCode: PaymentCode?): PaymentMethod {
    if (paymentCode == null) {
        // A null code is rejected before any product lookup.
        throw InvalidParameterException("C\u00f3digo de pagamento n\u00e3o deve ser nulo.")
    } else
        return getPaymentMethod(
            context = context,
            primaryName = paymentCode.primary,
            secondaryName = paymentCode.secondary,
            codePrimary = paymentCode.codePrimary,
            codeSecondary = paymentCode.codeSecondary
        )
}

/**
 * This method is responsible for giving the selected Primary and Secondary, an appropriate combination to be used internally in the process
 * @param primaryName - name of the primary product to match
 * @param secondaryName - name of the secondary product to match
 * @return combination of primary and secondary to be used within the SDK
 */
private fun getPaymentMethod(
    context: Context, primaryName: String, secondaryName: String, codePrimary: String, codeSecondary: String
): PaymentMethod {
    val availablePaymentTypes = getPaymentTypes(context)
    val paymentMethod = PaymentMethod()
    for (item in availablePaymentTypes) {
        // Name or code is a case-insensitive substring match, so an empty name or code matches
        // every product. The loop never breaks, so the last primary with a matching secondary wins,
        // and both codes come from that product.
        if (item.name.contains(primaryName, ignoreCase = true) || item.code.contains(codePrimary, ignoreCase = true)) {
            val secondaryItems = item.secondaryProducts.filter {
                it.name.contains(secondaryName, ignoreCase = true) || it.code
                    .contains(codeSecondary, ignoreCase = true)
            }
            // "PARCELADO" is also part of "PARCELADO BANCO", so the exact code is preferred over
            // the last partial match.
            val secondaryItem = secondaryItems.firstOrNull { it.code == codeSecondary } ?: secondaryItems.lastOrNull() ?: continue
            paymentMethod.primaryCode = item.code
            paymentMethod.secondaryCode = secondaryItem.code
        }
    }
    // Both codes must be found, or a NoSuchElementException with a localized message is thrown.
    if (paymentMethod.primaryCode.isEmpty() || paymentMethod.secondaryCode.isEmpty()) throw NoSuchElementException(
        context.getString(R.string.payment_method_exception)
    )
    return paymentMethod
}

/**
 * Gets the complete list of product types and their secondary ones.
 *
 * @param [context] used to query the products content provider
 */
fun getPaymentTypes(context: Context): List<PrimaryProduct> {
    val uri = Uri.parse("content://cielo.products.consult.provider/productInfo")
    // The query may return null. A null cursor or a cursor with no rows gives an empty list.
    val cursor: Cursor? = context.contentResolver.query(uri, null, null, null, null)
    cursor?.use {
        if (it.moveToFirst()) {
            // Only the first row is read. Its PRODUCTS_DATA column holds the whole product tree as
            // one JSON array.
            val productsJsonData = it.getString(it.getColumnIndex("PRODUCTS_DATA"))
            val primaryGeneric = object : TypeToken<List<PrimaryProduct>>() {}.type
            return Gson().fromJson(productsJsonData, primaryGeneric)
        }
    }
    return emptyList()
}

/**
 * Secondary products with no PaymentCode entry are dropped.
 */
fun getEnabledProducts(context: Context): List<PaymentCode> =
    getPaymentTypes(context).flatMap { primary ->
        primary.secondaryProducts.mapNotNull { secondary ->
            findPaymentCode(primary.code, secondary.code)
        }
    }

private val codeMap = HashMap<String, PaymentCode?>()
private fun findPaymentCode(primary: String, secondary: String): PaymentCode? {
    // For example, primary "10" and secondary "2" give the key "10-2".
    val key = "$primary-$secondary"
    // getOrPut treats a stored null as absent, so only found codes are reused. A miss is searched
    // again on every call.
    return codeMap.getOrPut(key) {
        PaymentCode.entries.firstOrNull {
            it.codePrimary == primary && it.codeSecondary == secondary
        }
    }
}

/**
 * Gets Establishment List
 */
fun getEstablishmentList(context: Context): List<Establishment> {
    val uri = Uri.parse("content://cielo.establishment.consult.provider/establishment")
    val cursor: Cursor? = context.contentResolver.query(uri, null, null, null, null)
    val establishmentList: MutableList<Establishment> = mutableListOf()

    cursor?.use {
        if (it.moveToFirst()) {
            // Column indexes are looked up once, and each row becomes Establishment(name, code).
            val establishmentNameIndex = it.getColumnIndex("ESTABLISHMENT_NAME")
            val establishmentCodeIndex = it.getColumnIndex("ESTABLISHMENT_CODE")
            do {
                val name: String = it.getString(establishmentNameIndex)
                val code: String = it.getString(establishmentCodeIndex)
                establishmentList.add(Establishment(name, code))
            } while (it.moveToNext())
            return establishmentList
        }
    }
    return emptyList()
}
