/*
 * Application record in which only clientId can be reassigned after construction.
 */
package cielo.sdk.model

import java.util.Date

data class ApplicationInfo(
    var clientId: String,
    val accessToken: String,
    val owner: String,
    val status: String,
    val creationDate: Date
)
