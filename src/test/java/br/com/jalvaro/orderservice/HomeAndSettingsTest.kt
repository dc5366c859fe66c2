/*
 * Exercises the home and settings screens under Robolectric. On the home screen it checks data
 * reset, the reset message and its close icon, and the settings button. On the settings screen it
 * checks that the switch and two radio buttons store the printer answer in Config. Each check
 * reads a fresh Config or reopens the screen, so it shows what was persisted rather than what one
 * view instance holds.
 */
package br.com.jalvaro.orderservice

import android.content.Context
import android.view.View
import androidx.test.core.app.ApplicationProvider
import br.com.jalvaro.orderservice.data.AppData
import br.com.jalvaro.orderservice.data.LocalOrderRepository
import br.com.jalvaro.orderservice.databinding.ActivityMainBinding
import br.com.jalvaro.orderservice.databinding.ActivitySettingsBinding
import br.com.jalvaro.orderservice.entities.LocalOrder
import br.com.jalvaro.orderservice.ui.activity.MainActivity
import br.com.jalvaro.orderservice.ui.activity.SettingsActivity
import br.com.jalvaro.orderservice.util.printer.Config
import br.com.jalvaro.orderservice.util.printer.PrintResult
import cielo.orders.domain.OrderType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeAndSettingsTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun homeResetsDataHidesTheMessageAndOpensSettings() {
        // An extra order is saved first so that the reset has something to discard. Afterwards
        // exactly one order, referenced ORDER #1, remains.
        LocalOrderRepository().save(LocalOrder(OrderType.PAYMENT, "extra"))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val binding = ActivityMainBinding.bind(activity.findViewById(R.id.activity_main)!!)

        binding.buttonResetData.performClick()
        assertEquals(listOf("ORDER #1"), AppData.orders.map { it.reference })
        assertEquals(View.VISIBLE, binding.messageResetData.visibility)
        assertEquals(activity.getString(R.string.message_reset_data), binding.resetDataText.text.toString())

        // The close icon makes the message INVISIBLE, not GONE, so it still takes up its space.
        binding.closeIcon.performClick()
        assertEquals(View.INVISIBLE, binding.messageResetData.visibility)

        binding.buttonSettings.performClick()
        // nextStartedActivity reads the intent recorded by the shadow; the settings screen is not
        // actually launched.
        assertEquals(SettingsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /**
     * Builds a new SettingsActivity on each call, so its initial state comes from stored Config
     * and not from an earlier screen.
     */
    private fun openSettings(): ActivitySettingsBinding {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        return ActivitySettingsBinding.bind(activity.findViewById(R.id.main)!!)
    }

    @Test
    fun settingsSwitchAndRadiosStoreThePrinterAnswer() {
        var screen = openSettings()
        // Initially the switch is checked and the radios are disabled.
        assertTrue(screen.switchEnableAlways.isChecked)
        assertFalse(screen.rbPrintingDone.isEnabled)

        // Unchecking the switch enables both radios, checks PRINTING_DONE and stores it at once.
        screen.switchEnableAlways.performClick()
        assertTrue(screen.rbPrintingDone.isEnabled && screen.rbWithoutPaper.isEnabled)
        assertTrue(screen.rbPrintingDone.isChecked)
        assertEquals(PrintResult.PRINTING_DONE, Config(context).optionResponsePrinting)

        screen.rbWithoutPaper.performClick()
        assertEquals(PrintResult.WITHOUT_PAPER, Config(context).optionResponsePrinting)
        assertFalse(screen.rbPrintingDone.isChecked)

        // Reopening shows the stored choice: switch unchecked, with WITHOUT_PAPER checked and
        // enabled.
        screen = openSettings()
        assertFalse(screen.switchEnableAlways.isChecked)
        assertTrue(screen.rbWithoutPaper.isChecked && screen.rbWithoutPaper.isEnabled)

        // Checking the switch again clears the stored answer to null and disables the radios. A
        // new screen then starts checked again.
        screen.switchEnableAlways.performClick()
        assertNull(Config(context).optionResponsePrinting)
        assertFalse(screen.rbWithoutPaper.isEnabled)
        assertTrue(openSettings().switchEnableAlways.isChecked)
    }
}
