/*
 * Describes a sub-acquirer merchant profile and validates it on construction. Every required text
 * field must be non-blank, so a blank value fails when the object is built rather than later.
 */
package cielo.orders.domain

/**
 * identifier and businessName may be null and ibgeCode defaults to "unknown"; the other twelve
 * fields must be passed explicitly.
 */
data class SubAcquirer(
        /*0*/  val softDescriptor: String,
        /*1*/  val terminalId: String,
        /*2*/  val merchantCode: String,
        /*3*/  val city: String,
        /*4*/  val telephone: String,
        /*5*/  val state: String,
        /*6*/  val postalCode: String,
        /*7*/  val address: String,
        /*8*/  val identifier: String? = null,
        /*9*/  val merchantCategoryCode: String,
        /*10*/ val countryCode: String,
        /*11*/ val informationType: String,
        /*12*/ val document: String,
        val businessName: String? = null,
        val ibgeCode: String = "unknown"
) {
    /**
     * Checks run in declaration order and throw IllegalArgumentException naming the first blank
     * field. Whitespace-only strings count as blank; the optional fields are not checked.
     */
    init {
        require(softDescriptor.isNotBlank()) { "softDescriptor cannot be blank" }
        require(terminalId.isNotBlank()) { "terminalId cannot be blank" }
        require(merchantCode.isNotBlank()) { "merchantCode cannot be blank" }
        require(city.isNotBlank()) { "city cannot be blank" }
        require(telephone.isNotBlank()) { "telephone cannot be blank" }
        require(state.isNotBlank()) { "state cannot be blank" }
        require(postalCode.isNotBlank()) { "postalCode cannot be blank" }
        require(address.isNotBlank()) { "address cannot be blank" }
        require(merchantCategoryCode.isNotBlank()) { "merchantCategoryCode cannot be blank" }
        require(countryCode.isNotBlank()) { "countryCode cannot be blank" }
        require(informationType.isNotBlank()) { "informationType cannot be blank" }
        require(document.isNotBlank()) { "document cannot be blank" }
    }
}
