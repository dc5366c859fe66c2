/*
 * Edits the stored print response, Config.optionResponsePrinting, through a switch and three radio
 * buttons. A null value pairs with the switch on and the buttons disabled. Turning the switch off
 * enables the buttons and defaults to PRINTING_DONE. Checking a button stores its result and
 * re-syncs all three buttons from Config.
 */
package br.com.jalvaro.orderservice.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import br.com.jalvaro.orderservice.databinding.ActivitySettingsBinding
import br.com.jalvaro.orderservice.util.printer.Config
import br.com.jalvaro.orderservice.util.printer.PrintResult

class SettingsActivity : AppCompatActivity() {
    private lateinit var binding: ActivitySettingsBinding
    private lateinit var config: Config

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        config = Config(this)

        // Initial state is applied before any listener is attached, so restoring the switch and
        // buttons here writes nothing back to Config.
        val optionResponsePrinting: PrintResult? = config.optionResponsePrinting
        setCheckedSwitch(optionResponsePrinting == null)
        setRadioGroupEnabled(config.optionResponsePrinting != null)
        updateRadioButtons()

        binding.switchEnableAlways.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                config.optionResponsePrinting = null
                setRadioGroupEnabled(false)
            } else {
                setRadioGroupEnabled(true)
                // If rbPrintingDone was unchecked, checking it fires its own listener, which
                // already stores PRINTING_DONE; the next line then writes the same value again.
                setRadioPrintingSuccessButtonSelected()
            }
        }
        binding.rbPrintingDone.setOnCheckedChangeListener { _, isChecked ->
            selectOption(PrintResult.PRINTING_DONE, isChecked)
        }

        binding.rbPrintingError.setOnCheckedChangeListener { _, isChecked ->
            selectOption(PrintResult.PRINTING_ERROR, isChecked)
        }

        binding.rbWithoutPaper.setOnCheckedChangeListener { _, isChecked ->
            selectOption(PrintResult.WITHOUT_PAPER,isChecked)
        }
    }

    /**
     * Unchecked events are ignored, so the button that loses its check does not clear the stored
     * value.
     */
    private fun selectOption(value: PrintResult, isChecked : Boolean) {
        if (isChecked) {
            config.optionResponsePrinting = value

            updateRadioButtons()
        }
    }

    private fun setRadioGroupEnabled(isEnabled: Boolean) {
        binding.rbPrintingDone.isEnabled = isEnabled
        binding.rbPrintingError.isEnabled = isEnabled
        binding.rbWithoutPaper.isEnabled = isEnabled
    }

    private fun setRadioPrintingSuccessButtonSelected() {
        binding.rbPrintingDone.isChecked = true
        config.optionResponsePrinting = PrintResult.PRINTING_DONE
    }

    private fun setCheckedSwitch(isChecked: Boolean) {
        binding.switchEnableAlways.isChecked = isChecked
    }

    /**
     * Each button is checked only if it matches the stored value, so none is checked when the
     * value is null. A button switched on here re-enters selectOption with the same value. That
     * second pass changes no state, so the calls stop.
     */
    private fun updateRadioButtons() {
        val optionResponsePrinting: PrintResult? = config.optionResponsePrinting
        binding.rbPrintingDone.isChecked = optionResponsePrinting == PrintResult.PRINTING_DONE
        binding.rbPrintingError.isChecked = optionResponsePrinting == PrintResult.PRINTING_ERROR
        binding.rbWithoutPaper.isChecked = optionResponsePrinting == PrintResult.WITHOUT_PAPER
    }
}
