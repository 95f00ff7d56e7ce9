/*
 * Shows the settings screen: the user's surname and full name and the search-history switch are
 * read from shared preferences, along with a version line, a link and an exit button. onCreate
 * fetches the preferences from the app component and inflates and binds the layout, so
 * onCreateView only fills in and wires up views that are already bound. Clicks and switch changes
 * go to listener objects that are given this fragment, and the presenter reports back through the
 * EsiaExitView callbacks below. Three of those callbacks write false to
 * PREF_IS_SAVE_HISTORY_SEARCH, the same key onCreateView reads to set the switch.
 */
package ru.selbedex.fssp.ui.fragment.settings

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.KeepHistoryRunnable
import androidx.activity.ClearHistoryRunnable
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ScreenUtils
import c6.AppPreferences
import com.google.android.material.appbar.AppBarLayout
import app.ui.binding.SettingsFragmentBinding
import moxy.presenter.InjectPresenter
import app.quanovio.view.EsiaExitView
import app.settings.listener.SettingsHistoryToggleListener
import app.ui.ButtonClickListener
import app.ui.FragmentClickListener
import app.error.ApiError
import ru.selbedex.fssp.App
import ru.selbedex.fssp.R
import ru.selbedex.fssp.data.remote.response.auth_esia.EsiaUrlResponse
import ru.selbedex.fssp.presenter.SettingsPresenter
import ru.selbedex.fssp.ui.activity.AuthActivity
import ru.selbedex.fssp.ui.fragment.AbsFragment
import w3.Utils

class SettingsFragment : AbsFragment(), EsiaExitView {

    companion object {
        /**
         * Threshold for getHistoryHeaderCountSuccess: a header count above 0 shows the confirm
         * dialog, while 0 or less just turns saving off.
         */
        const val DEFAULT_VALUE = 0
    }

    /**
     * Null until onCreate assigns it, and every later use dereferences it with !!, so those paths
     * depend on onCreate having run first.
     */
    private var prefs: AppPreferences? = null

    /**
     * Assigned in onCreate rather than onCreateView, and onCreateView reads it, so that order must
     * hold.
     */
    lateinit var binding: SettingsFragmentBinding

    @InjectPresenter
    lateinit var mPresenter: SettingsPresenter

    /**
     * Read-only access to prefs for other code, which is null before onCreate.
     */
    val preferences: AppPreferences?
        get() = prefs

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        prefs = App.appComponent!!.preferencesProvider.get()

        // Inflate the layout and bind its views, failing on the first missing one
        val view = layoutInflater.inflate(R.layout.fragment_settings, null, false)
        // missingId is moved forward before each lookup. When a lookup returns null and the nested
        // ifs fall through, the exception below names that view. For example, if link is absent,
        // missingId is R.id.link at the throw.
        var missingId = R.id.exit
        val exit = Utils.findChildViewById(view, R.id.exit) as ImageView?
        if (exit != null) {
            // Cast without a check, so the layout's top view must be a CoordinatorLayout.
            val root = view as CoordinatorLayout
            missingId = R.id.full_name
            val fullName = Utils.findChildViewById(view, R.id.full_name) as TextView?
            if (fullName != null) {
                missingId = R.id.link
                val link = Utils.findChildViewById(view, R.id.link) as AppCompatTextView?
                if (link != null) {
                    missingId = R.id.surname
                    val surname = Utils.findChildViewById(view, R.id.surname) as TextView?
                    if (surname != null) {
                        missingId = R.id.switcher_history_search
                        val switcherHistorySearch = Utils.findChildViewById(view, R.id.switcher_history_search) as SwitchCompat?
                        if (switcherHistorySearch != null) {
                            missingId = R.id.toolbar
                            val toolbar = Utils.findChildViewById(view, R.id.toolbar) as Toolbar?
                            if (toolbar != null) {
                                missingId = R.id.toolbar_container
                                // The toolbar container is only checked for presence and is not
                                // passed into the binding.
                                if (Utils.findChildViewById(view, R.id.toolbar_container) as AppBarLayout? != null) {
                                    missingId = R.id.version
                                    val version = Utils.findChildViewById(view, R.id.version) as AppCompatTextView?
                                    if (version != null) {
                                        // Reached only when every lookup succeeded, and the return
                                        // skips the throw below.
                                        binding = SettingsFragmentBinding(root, exit, fullName, link, surname, switcherHistorySearch, toolbar, version)
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the id of the first missing view into its resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        with(binding) {
            setupToolbar(toolbar)

            ScreenUtils.getScreenTitle(requireContext(), R.id.nav_action_settings).also { toolbar.title = it }

            // The version is fixed as 2.1.2 with an empty second argument. Without a context the
            // text is empty.
            version.text = context?.getString(R.string.text_version2, "2.1.2", "") ?: ""

            // Defaults to false when the key has never been written.
            val isSaveHistorySearch = prefs!!.sharedPreferences.getBoolean("PREF_IS_SAVE_HISTORY_SEARCH", false)

            switcherHistorySearch.isChecked = isSaveHistorySearch

            // Attached after isChecked is set, so setting the initial state does not fire the
            // listener.
            switcherHistorySearch.setOnCheckedChangeListener(SettingsHistoryToggleListener(this@SettingsFragment))

            link.setOnClickListener(FragmentClickListener(this@SettingsFragment, 6))

            // A missing name key shows as empty text.
            surname.text = prefs!!.sharedPreferences.getString("PREF_USER_SURNAME", "")

            with(fullName) {
                prefs!!.sharedPreferences.getString("PREF_USER_FULL_NAME", "").also { text = it }
            }

            exit.setOnClickListener(ButtonClickListener(this@SettingsFragment, 5))
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun cleanHistorySuccess() {
        // Written before the activity check, so the flag is cleared even when the fragment is
        // detached and no snackbar can be shown.
        prefs!!.putBoolean("PREF_IS_SAVE_HISTORY_SEARCH", false)
        if (activity == null) return
        showInfoSnackBar(requireActivity().getString(R.string.clean_history_success))
    }

    override fun getHistoryHeaderCountSuccess(headerLength: Int) {
        // For example, 3 headers show a confirm dialog whose two runnables get codes 5 and 7. 0
        // headers skip the dialog and turn saving off directly.
        if (headerLength > DEFAULT_VALUE) {
            if (activity != null) {
                Utils.createConfirmDialog(
                    requireActivity(),
                    requireActivity().getString(R.string.delete),
                    requireActivity().getString(R.string.clean_history_alert),
                    false,
                    ClearHistoryRunnable(this, 5),
                    KeepHistoryRunnable(this, 7)
                ).show()
            }
        } else {
            prefs!!.putBoolean("PREF_IS_SAVE_HISTORY_SEARCH", false)
        }
    }

    override fun getExitEsiaUrlSuccess(urlResponse: EsiaUrlResponse) {
        val context = context
        // Starts AuthActivity and then finishes the host. The cast assumes the fragment's context
        // is an AppCompatActivity, and urlResponse is not read.
        context!!.startActivity(Intent(requireActivity(), AuthActivity::class.java))
        (context as AppCompatActivity).supportFinishAfterTransition()
    }

    override fun getExitEsiaUrlError(errorEvent: ApiError) {
        showInfoSnackBar(errorEvent.message)
    }

    override fun workWithHistoryError(apiError: ApiError) {
        showError(apiError)
        // After the error is shown, saving is turned off, as in the other history callbacks.
        prefs!!.putBoolean("PREF_IS_SAVE_HISTORY_SEARCH", false)
    }
}
