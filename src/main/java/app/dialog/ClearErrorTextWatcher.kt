package app.dialog

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputLayout

/**
 * simple text watcher that clears the visible error of the layout
 * as soon as the text changes
 */
class ClearErrorTextWatcher(private val layout: TextInputLayout) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    /**
     * Fires on every edit, including programmatic setText, so any shown error disappears as soon
     * as the text changes.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        layout.isErrorEnabled = false
        layout.error = null
    }

    override fun afterTextChanged(s: Editable) {
    }
}
