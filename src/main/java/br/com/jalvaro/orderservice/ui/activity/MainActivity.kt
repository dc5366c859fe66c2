/*
 * Home screen with buttons to reset app data and open settings, plus a dismissible notice shown
 * after a reset. The notice starts in whatever state the layout gives it and is changed only by
 * the reset button and the close icon.
 */
package br.com.jalvaro.orderservice.ui.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import br.com.jalvaro.orderservice.data.AppData
import br.com.jalvaro.orderservice.databinding.ActivityMainBinding

private const val TAG = "MainActivity"

class MainActivity : AppCompatActivity() {
    private lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.buttonResetData.setOnClickListener { resetData() }
        binding.closeIcon.setOnClickListener { setMessageClearDataVisibility(false) }
        binding.buttonSettings.setOnClickListener { openSettingsActivity() }
    }

    private fun openSettingsActivity() {
        val intent = Intent(this, SettingsActivity::class.java)
        startActivity(intent)
    }

    private fun resetData() {
        Log.i(TAG, "Reset data")
        // The notice is shown before AppData.reset() runs and stays until the close icon hides it.
        setMessageClearDataVisibility(true)
        AppData.reset()
    }

    private fun setMessageClearDataVisibility(visibility: Boolean) {
        // INVISIBLE rather than GONE keeps the notice's space in the layout while it is hidden.
        binding.messageResetData.visibility = if (visibility) View.VISIBLE else View.INVISIBLE
    }
}
