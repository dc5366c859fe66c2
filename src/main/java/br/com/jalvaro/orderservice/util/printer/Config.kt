/*
 * Keeps the response-printing option in private shared preferences, stored by PrintResult name;
 * setting null stores null.
 */
package br.com.jalvaro.orderservice.util.printer

import android.content.Context
import android.content.SharedPreferences

class Config(context: Context) {

    private val sharedPref = context.getSharedPreferences(CONFIG_PREFERENCES_KEY, Context.MODE_PRIVATE)

    /**
     * A stored name that matches no PrintResult constant makes valueOf throw.
     */
    var optionResponsePrinting: PrintResult?
        get() = sharedPref.getString(OPTION_RESPONSE_PRINTING_KEY, null)?.let { PrintResult.valueOf(it) }
        set(value) = saveConfig { putString(OPTION_RESPONSE_PRINTING_KEY, value?.name) }

    private fun saveConfig(action: SharedPreferences.Editor.() -> Unit) {
        val editor = sharedPref.edit()
        action(editor)
        // commit writes synchronously before returning.
        editor.commit()
    }
}
