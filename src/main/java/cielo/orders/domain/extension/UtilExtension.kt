/*
 * Extension helpers: a whole-string email check against Android's EMAIL_ADDRESS pattern, and a
 * field-by-field copy of a SubAcquirer into a ParcelableSubAcquirer.
 */
package cielo.orders.domain.extension

import android.util.Patterns

import cielo.orders.aidl.ParcelableSubAcquirer
import cielo.orders.domain.SubAcquirer

fun String.isValidEmail(): Boolean = Patterns.EMAIL_ADDRESS.matcher(this).matches()

/**
 * Arguments are positional, so their order must match the ParcelableSubAcquirer constructor
 * exactly.
 */
fun SubAcquirer.toParcelableSubAcquirer() = ParcelableSubAcquirer(
    this.softDescriptor,
    this.terminalId,
    this.merchantCode,
    this.city,
    this.telephone,
    this.state,
    this.postalCode,
    this.address,
    this.identifier,
    this.merchantCategoryCode,
    this.countryCode,
    this.informationType,
    this.document,
    this.businessName,
    this.ibgeCode
)
