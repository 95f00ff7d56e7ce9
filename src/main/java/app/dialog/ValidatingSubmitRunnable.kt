package app.dialog

import android.app.Activity
import android.app.AlertDialog
import android.widget.EditText
import androidx.core.view.y0_2
import androidx.fragment.app.FragmentActivity
import app.quanovio.view.MessageView
import app.ui.callbacks.FragmentEventHandler
import app.util.KeyboardUtils
import w3.DateSettings
import com.google.android.material.textfield.TextInputLayout

class ValidatingSubmitRunnable(private val editText: EditText, activity: FragmentActivity,
                               private val layout: TextInputLayout, private val notEmptyText: String,
                               callback: FragmentEventHandler?,
                               private val dialog: AlertDialog) : Runnable {

    private val activity: Activity = activity
    private val callback: MessageView? = callback

    /**
     * Empty input shows the not-empty error; a non-empty but unparsable date shows the parser's
     * own error instead.
     */
    override fun run() {
        val eText = if (DateSettings.isEmpty(editText.text)) "" else editText.text.toString()
        if (DateSettings.isEmpty(eText)) {
            // Focus and keyboard are brought back so the user can correct the field at once.
            editText.requestFocus()
            KeyboardUtils.showKeyboard(activity, editText)
            layout.error = notEmptyText
        } else {
            val parsedDate = y0_2.g(editText)
            if (parsedDate.isValid) {
                layout.isErrorEnabled = false
                layout.error = null
                // The callback gets the raw text, not the parsed date, and may be null, in which
                // case the dialog still closes.
                callback?.showMessage(eText)
                dialog.dismiss()
            } else {
                editText.requestFocus()
                KeyboardUtils.showKeyboard(activity, editText)
                val errorMessage = parsedDate.error
                layout.error = errorMessage
            }
        }
    }
}
