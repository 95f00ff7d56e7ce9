/*
 * On the Search key in the juridical screen, hides the keyboard from the address field when the
 * fragment has an activity, starts the search and returns true. Any other action returns false, so
 * it is not consumed.
 */
package app.listeners.juridical

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.ui.binding.FragmentJuridicalBinding
import app.util.KeyboardUtils
import ru.selbedex.fssp.ui.fragment.juridical.JuridicalFragment

class JuridicalEditorActionListener(private val fragment: JuridicalFragment, private val item: FragmentJuridicalBinding) : TextView.OnEditorActionListener  {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            fragment.activity?.let {
                KeyboardUtils.hideKeyboard(it, item.addressInput)
            }
            fragment.submitSearch()
            return true
        }
        return false
    }
}
