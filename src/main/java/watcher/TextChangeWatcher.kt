package watcher

import android.text.Editable
import android.text.TextWatcher

/**
 * Runs the handler after each change of a field's text.
 */
class TextChangeWatcher(private val handler: Runnable) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * This runs once after every change, including changes made by setText.
     */
    override fun afterTextChanged(s: Editable?) {
        handler.run()
    }
}
