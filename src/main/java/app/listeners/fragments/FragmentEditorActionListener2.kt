/*
 * Handles the keyboard action key for a second text field on the IP, physical-person or
 * subscription screen. On the expected action it hides the keyboard and submits that screen,
 * returning true; any other action returns false.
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
 * Kind 0 needs IpFragment with FragmentIpBinding, and kind 1 needs PhysicalFragment with
 * FragmentPhysicalBinding. Any other kind needs AddSubscriptionFragment with
 * FragmentSubscriptionAddBinding, or the casts throw. Unlike FragmentEditorActionListener, the
 * keyboard is hidden from ipEditTwoP4, dateInput or birthDateField.
 */
class FragmentEditorActionListener2(private val fragment: AbsFragment, private val target: Any, private val kind: Int) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Selects on the kind; the callback parameter is the IME action.
        when(kind) {
            0 -> {
                with((fragment as IpFragment)) {
                    with(target as FragmentIpBinding) {
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            // The keyboard is hidden only while the fragment has an activity, but
                            // submitIp runs regardless.
                            activity?.let {
                                KeyboardUtils.hideKeyboard(it, ipEditTwoP4)
                            }
                            submitIp()
                            return true
                        }

                        return false
                    }
                }
            }

            1 -> {
                with(fragment as PhysicalFragment) {
                    with(target as FragmentPhysicalBinding) {
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            activity?.let {
                                KeyboardUtils.hideKeyboard(it, dateInput)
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
                        // The subscription screen expects Go, not Search; a Search action there
                        // returns false.
                        if (actionId == EditorInfo.IME_ACTION_GO) {
                            activity?.let {
                                KeyboardUtils.hideKeyboard(it, birthDateField)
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
