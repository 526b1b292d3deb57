/*
 * Inflates the search layout and keeps typed references to its text field and button.
 */
package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import com.zenrador.fismobile.R

class ViewSearchEditTextBinding(val searchEditTextField: EditText, val searchButton: Button) {

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) =
            inflater.inflate(R.layout.view_search_edit_text, parent, attachToParent).run {
                // When attached, inflate returns the parent, so lookups search its tree; a missing
                // id throws.
                ViewSearchEditTextBinding(requireViewById(R.id.search_edit_text_field), requireViewById(R.id.search_button))
            }
    }
}
