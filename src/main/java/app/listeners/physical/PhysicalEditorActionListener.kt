/*
 * Handles the keyboard action key for the first-name field on the physical-person or subscription
 * screen. On the expected action it hides the keyboard when an activity is present, submits the
 * screen and returns true; otherwise it returns false.
 */
package app.listeners.physical

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.ui.binding.FragmentSubscriptionAddBinding
import app.ui.binding.FragmentPhysicalBinding
import app.util.KeyboardUtils
import ru.selbedex.fssp.ui.fragment.AbsFragment
import ru.selbedex.fssp.ui.fragment.physical.PhysicalFragment
import ru.selbedex.fssp.ui.fragment.subscribe.AddSubscriptionFragment

/**
 * kind 0 means PhysicalFragment with FragmentPhysicalBinding; any other value means
 * AddSubscriptionFragment with FragmentSubscriptionAddBinding, else the casts throw.
 */
class PhysicalEditorActionListener(private val fragment: AbsFragment, private val target: Any, private val kind: Int) : TextView.OnEditorActionListener {
    /**
     * The view and key event are not read; the result depends only on kind and actionId.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Selects on the kind, not the IME action passed in.
        when(kind) {
            0 -> {
                with(fragment as PhysicalFragment) {
                    with(target as FragmentPhysicalBinding) {
                        // On the physical-person screen only Search submits; Go or Done returns
                        // false.
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            // With no activity attached, the keyboard is not hidden, but
                            // submitSearch still runs.
                            activity?.let {
                                KeyboardUtils.hideKeyboard(it, firstNameInput)
                            }
                            submitSearch()
                            return true
                        }

                        return false
                    }
                }
            }

            else -> {
                with(fragment as AddSubscriptionFragment) {
                    with(target as FragmentSubscriptionAddBinding) {
                        // The subscription screen submits on Go; a Search action here returns
                        // false.
                        if (actionId == EditorInfo.IME_ACTION_GO) {
                            activity?.let {
                                KeyboardUtils.hideKeyboard(it, firstNameField)
                            }
                            submitSubscription()
                            return true
                        }

                        return false
                    }
                }
            }
        }
    }
}
