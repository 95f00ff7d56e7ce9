/*
 * Handles the keyboard action key for a text field on one of three screens. When the action
 * expected by that screen arrives, it hides the keyboard from one of the screen's fields and calls
 * the screen's submit method. It then returns true to mark the event as handled. Any other action
 * returns false, so the platform's default handling still applies.
 */
package app.listeners.fragments

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.ui.binding.FragmentSubscriptionAddBinding
import app.ui.binding.FragmentIpBinding
import app.ui.binding.FragmentPhysicalBinding
import app.util.KeyboardUtils
import ru.selbedex.fssp.ui.fragment.AbsFragment
import ru.selbedex.fssp.ui.fragment.ip.IpFragment
import ru.selbedex.fssp.ui.fragment.physical.PhysicalFragment
import ru.selbedex.fssp.ui.fragment.subscribe.AddSubscriptionFragment

/**
 * The kind picks the screen: 0 for IpFragment, 1 for PhysicalFragment,
 * anything else for AddSubscriptionFragment; fragment and target must match that choice or the
 * casts throw.
 */
class FragmentEditorActionListener(private val fragment: AbsFragment, private val target: Any, private val kind: Int) : TextView.OnEditorActionListener {
    /**
     * Only actionId and the constructor fields decide the result; the view and key event
     * parameters are not read.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // The kind selects the screen; the IME action is only compared inside each branch.
        when(kind) {
            0 -> {
                // The nested with blocks let the fragment's members (activity, submitIp) and the
                // binding's views (ipEditOneP3) be used without qualifiers.
                with((fragment as IpFragment)) {
                    with(target as FragmentIpBinding) {
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            // The activity is null while the fragment is detached; then the
                            // keyboard is left alone, but the submit below still runs.
                            activity?.let {
                                KeyboardUtils.hideKeyboard(it, ipEditOneP3)
                            }
                            submitIp()
                            return true
                        }

                        // Returning false, for example on IME_ACTION_DONE, leaves the action
                        // unconsumed.
                        return false
                    }
                }
            }

            1 -> {
                with(fragment as PhysicalFragment) {
                    with(target as FragmentPhysicalBinding) {
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            activity?.let {
                                KeyboardUtils.hideKeyboard(it, lastNameInput)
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
                        // This screen answers the Go action instead of Search, so a Search action
                        // here falls through to false.
                        if (actionId == EditorInfo.IME_ACTION_GO) {
                            activity?.let {
                                KeyboardUtils.hideKeyboard(it, lastNameField)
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
