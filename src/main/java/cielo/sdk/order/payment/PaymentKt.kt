@file:JvmName("PaymentKt")

package cielo.sdk.order.payment

import com.google.gson.JsonNull
import com.google.gson.JsonObject

/**
 * JSON nulls are dropped. Arrays pass to asString, which throws unless they hold exactly one
 * element.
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
 * A missing key gives "", but an explicit JSON null throws.
 */
internal fun JsonObject.attr(name: String): String = get(name)?.asString ?: ""
