/*
 * Builds a cancellation result from a JSON object of string values. The constructor parses the
 * JSON with Gson into a string map and copies each known key into a read-only property. The object
 * is therefore complete once constructed and can be passed on as Serializable.
 */
package cielo.sdk.order.cancellation

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.Serializable

class CanceledPayment(jsonString: String): Serializable {

    val responseCode: String
    val authCode: String
    val primaryCode: String
    val primaryCodeName: String
    val secondaryCode: String
    val secondaryCodeName: String
    val requestDate: String
    val serverDate: String
    val merchantCode: String
    val transactionId: String
    val cieloCode: String
    val reference: String // referencia
    val value: String // valor

    init {

        // The anonymous TypeToken keeps the String-to-String generic type for Gson, and malformed
        // JSON makes parsing fail here.
        val map: HashMap<String, String> = Gson().fromJson(jsonString, object : TypeToken<HashMap<String, String>>() {}.type)

        // Any key absent from the JSON becomes an empty string, so no property is ever null.
        responseCode = map["retornoAplicacao"] ?: ""
        authCode = map["codAutorizacao"] ?: ""
        primaryCode = map["codProdutoMatriz"] ?: ""
        primaryCodeName = map["nomeProdutoMatriz"] ?: ""
        secondaryCode = map["codProdutoSecundario"] ?: ""
        secondaryCodeName = map["nomeProdutoSecundario"] ?: ""
        requestDate = map["dataRequisicao"] ?: ""
        serverDate = map["dataServidor"] ?: ""
        merchantCode = map["estVenda"] ?: ""
        transactionId = map["idTransacao"] ?: ""
        cieloCode = map["nsu"] ?: ""
        reference = map["referencia"] ?: ""
        value = map["valor"] ?: ""
    }
}
