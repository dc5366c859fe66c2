/*
 * Holds the parameters of one print request, including text, styles, image path, alignment and
 * dimensions, together with a callbackId.
 */
package br.com.jalvaro.orderservice.data

data class PrinterIntentDataRequest(
    val callbackId: String,
    val text: String,
    val styleMapString: String,
    val stringArray: Array<String>,
    val styleListString: String,
    val imageBitmapPath: String,
    val align: Int,
    val width: Int,
    val height: Int,
    val showContent: Boolean,
    val size: Int
)
