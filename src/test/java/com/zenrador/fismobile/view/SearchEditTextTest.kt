/*
 * Robolectric tests that SearchEditText reports searches on typing and clicks, and hides the
 * keyboard on search.
 */
package com.zenrador.fismobile.view

import android.view.inputmethod.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class SearchEditTextTest {

    val view = SearchEditText(RuntimeEnvironment.getApplication(), null)
    val field = view.binding.searchEditTextField
    // Records reported queries in order, starting empty because JUnit makes a new instance per
    // test.
    val searches = mutableListOf<String>().also { view.setOnSearchListener(it::add) }

    @Test
    fun searchesAsYouType() {
        field.setText("cat")
        field.text.clear()
        // Clearing the text is a change too, so an empty query follows.
        assertEquals(listOf("cat", ""), searches)
    }

    @Test
    fun buttonSearchesTheText() {
        field.setText("dog")
        view.binding.searchButton.performClick()
        // The first entry comes from setText, the second from the click.
        assertEquals(listOf("dog", "dog"), searches)
    }

    @Test
    fun searchActionHidesKeyboard() {
        val keyboard = view.context.getSystemService(InputMethodManager::class.java)!!
        val onAction = Shadows.shadowOf(field).onEditorActionListener
        keyboard.showSoftInput(field, 0)
        // IME_ACTION_GO is not consumed and leaves the keyboard visible.
        assertFalse(onAction.onEditorAction(field, EditorInfo.IME_ACTION_GO, null))
        assertTrue(Shadows.shadowOf(keyboard).isSoftInputVisible)
        assertTrue(onAction.onEditorAction(field, EditorInfo.IME_ACTION_SEARCH, null))
        assertFalse(Shadows.shadowOf(keyboard).isSoftInputVisible)
    }
}
