/*
 * Builds a full-screen, single-choice country list once, in onCreate, from the helper's
 * locale-sorted countries and their localized names. The full list stays in items, and each search
 * edit refills the adapter from it. A tap reads its row from the adapter's current, possibly
 * filtered, contents before it calls onSelect and dismisses.
 */
package app.soltetra.android.yodhapickers

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import com.bravovel.soltetra.R
import java.util.Locale

/**
 * The country chooser of the profile: the countries sorted by their names in [locale], a search
 * field that filters them by name, the [initialCountry] shown first in view. Choosing a country
 * calls [onSelect] and closes the dialog.
 */
class CountryPicker(
    context: Context,
    private val countryLocaleHelper: CountryLocaleHelper,
    private val locale: Locale,
    private val onSelect: (Country) -> Unit,
    private val initialCountry: Country?,
) : Dialog(context) {

    /**
     * ArrayAdapter takes each row's text from toString(), so returning the localized name makes
     * the rows show names rather than Country values.
     */
    private class Item(val country: Country, val name: String) {
        override fun toString(): String = name
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.birthcountry_field)

        val items = countryLocaleHelper.sortCountriesByLocale(locale).map {
            Item(it, countryLocaleHelper.getNameByLocale(it, locale))
        }
        // The adapter gets a copy because clear and addAll change the list it holds; sharing items
        // would empty the full list on the first search.
        val adapter = ArrayAdapter(context, android.R.layout.simple_list_item_single_choice, items.toMutableList())

        val search = EditText(context).apply {
            id = R.id.country_picker_search
            setHint(R.string.country_picker_search_hint)
            setSingleLine()
        }
        val list = ListView(context).apply {
            id = R.id.country_picker_list
            choiceMode = ListView.CHOICE_MODE_SINGLE
            this.adapter = adapter
            setOnItemClickListener { _, _, position, _ ->
                adapter.getItem(position)?.let {
                    onSelect(it.country)
                    dismiss()
                }
            }
        }
        search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Trimmed, so surrounding spaces don't block a match; an empty query matches every
                // name and restores the full list.
                val query = s.toString().trim()
                adapter.clear()
                adapter.addAll(items.filter { it.name.contains(query, ignoreCase = true) })
            }
        })
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(search, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        })
        // Widens the dialog window to the whole screen, so the list's MATCH_PARENT height takes
        // what is left below the search field.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // This is -1 when initialCountry is null or not in the list, which skips the block; the
        // index fits the adapter because nothing has been filtered yet.
        val initialPosition = items.indexOfFirst { it.country == initialCountry }
        if (initialPosition >= 0) {
            list.setItemChecked(initialPosition, true)
            list.setSelection(initialPosition)
        }
    }
}
