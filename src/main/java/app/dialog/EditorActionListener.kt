/*
 * Runs the given runnable when the soft keyboard's done action fires; both type branches behave
 * the same.
 */
package app.dialog

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

/**
 * Слушатель нажатия кнопки done на экранной клавиатуре. Связывает с указанным runnable
 */
class EditorActionListener(private val type: Int, private val runnable: Runnable) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when (type) {
            0 -> {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    runnable.run()
                    // Returning true marks the done action as consumed. Any other action returns
                    // false, so the default editor handling still runs.
                    return true
                }
                return false
            }
            else -> {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    runnable.run()
                    return true
                }
                return false
            }
        }
    }
}
