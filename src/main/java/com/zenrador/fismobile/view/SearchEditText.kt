/*
 * Wraps a search field and a search button in a FrameLayout and sends the query text to a single
 * callback. The callback runs after every text change through SearchTextWatcher and again on each
 * button click. The keyboard's search key only hides the keyboard. Repeated setOnSearchListener
 * calls add more text watchers but replace the click and editor-action handlers.
 */
package com.zenrador.fismobile.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout

import databinding.ViewSearchEditTextBinding

/**
 * Both style arguments are DEFAULT_FLAGS, so no default style attribute or style resource is
 * applied.
 */
class SearchEditText(context: Context, attrs : AttributeSet?) :
    FrameLayout(context, attrs, DEFAULT_FLAGS, DEFAULT_FLAGS) {

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    val binding: ViewSearchEditTextBinding

    init {
        // Attaches the inflated layout to this view, which makes its views direct children of this
        // FrameLayout.
        binding = ViewSearchEditTextBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setOnSearchListener(listener: (text: String) -> Unit) {
        binding.searchEditTextField.addTextChangedListener(SearchTextWatcher(listener))
        binding.searchButton.setOnClickListener { listener.invoke(binding.searchEditTextField.text.toString()) }
        // The keyboard's search action only hides the keyboard; the search itself follows the text changes
        binding.searchEditTextField.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // If the service is unavailable, the keyboard stays visible, but the action still
                // returns true and is consumed.
                val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                inputMethodManager?.hideSoftInputFromWindow(windowToken, DEFAULT_FLAGS)
                true
            } else
                false
        }
    }

    class SearchTextWatcher(private val listener: (text: String) -> Unit) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            // A null Editable is reported as an empty string, so the listener always receives
            // non-null text.
            listener.invoke(s?.toString() ?: "")
        }
    }
}
