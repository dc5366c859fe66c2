/*
 * Builds spinner rows from a list of product strings, each shown through readableProduct. The
 * closed view shows the chosen item with a chevron that follows the spinner's enabled state.
 * Dropdown rows mark the spinner's current selection with bold text, a darker color and a
 * primary-colored bar. The spinner is captured from the parent in getView and read later for its
 * selection and enabled state, so getView must run once before any dropdown row is built, or the
 * lateinit field throws.
 */
package br.com.jalvaro.orderservice.ui.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter

import br.com.jalvaro.orderservice.R
import br.com.jalvaro.orderservice.databinding.CustomDropdownSpinnerBinding
import br.com.jalvaro.orderservice.databinding.CustomItemSpinnerBinding
import br.com.jalvaro.orderservice.services.util.readableProduct

class PositionAwareArrayAdapter(
    private val context: Context,
    private val items: List<String>
) : ArrayAdapter<String>(
    context, 0, items
) {
    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    private lateinit var binding: CustomItemSpinnerBinding
    /**
     * Set on each getView call, and read through it by currentPosition and enabled.
     */
    private lateinit var adapterView: AdapterView<*>

    private val currentPosition
        get() = adapterView.selectedItemPosition

    private val enabled
        get() = adapterView.isEnabled

    private fun isSelected(position: Int) = position == currentPosition

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): String = items[position]
    override fun getViewTypeCount() = 1

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Reuses a recycled row by binding it, which assumes it came from the same layout;
        // otherwise a new row is inflated.
        binding = convertView?.let { CustomItemSpinnerBinding.bind(it) }
            ?: CustomItemSpinnerBinding.inflate(layoutInflater, parent, false)
        adapterView = (parent as AdapterView<*>)

        binding.ivChevron.isEnabled = enabled
        binding.tvProduct.text = getItem(position).readableProduct()

        return binding.root
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val itemBinding = convertView?.let { CustomDropdownSpinnerBinding.bind(it) }
            ?: CustomDropdownSpinnerBinding.inflate(layoutInflater, parent, false)

        // A row is selected when its position equals the spinner's selectedItemPosition; with
        // selection 2, only row 2 is styled as selected.
        setItemInView(itemBinding, getItem(position), isSelected(position))
        return itemBinding.root
    }

    override fun isEmpty(): Boolean {
        return items.isEmpty()
    }

    private fun setItemInView(
        binding: CustomDropdownSpinnerBinding,
        item: String,
        isSelected: Boolean
    ) {
        binding.tvProduct.text = item.readableProduct()

        if (isSelected) {
            binding.tvProduct.setTypeface(binding.tvProduct.typeface, Typeface.BOLD)
            binding.tvProduct.setTextColor(context.resources.getColor(R.color.colorNeutralDarkCloud800))

        } else {
            // setTypeface(typeface, NORMAL) would keep a bold typeface as it is.
            binding.tvProduct.typeface = Typeface.create(binding.tvProduct.typeface, Typeface.NORMAL)
            binding.tvProduct.setTextColor(context.resources.getColor(R.color.colorCloud600))
        }

        binding.vlProduct.setBackgroundResource(if (isSelected) R.color.colorPrimary else android.R.color.transparent)
    }
}
