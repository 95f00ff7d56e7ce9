/*
 * Reads an organisation search form, checks that a name was typed and starts the search on
 * JuridicalPresenter's repository, taking the region from stored preferences rather than the form.
 * Results, history and errors come back through the SearchView callbacks and go to the router or
 * to AbsFragment's messages. A captcha request opens a dialog that later images are drawn into,
 * and a code accepted for request type 2 reruns submitSearch, which reads the form again.
 * mPreferences must be set in onCreate before onCreateView, because updateRegion there reads
 * regionCode.
 */
package ru.selbedex.fssp.ui.fragment.juridical

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ScreenUtils
import app.data.model.Region
import app.dialog.ClearErrorTextWatcher
import app.error.ApiError
import app.listeners.juridical.JuridicalCaptchaListener
import app.listeners.juridical.JuridicalEditorActionListener
import app.menu.MenuActionHandler
import app.presenter.callback.JuridicalSearchCallback
import app.quanovio.view.SearchView
import app.ui.ButtonClickListener
import app.ui.MultiActionClickListener
import app.ui.PresenterClickListener
import app.ui.binding.FragmentJuridicalBinding
import app.ui.callbacks.FragmentEventHandler
import app.util.KeyboardUtils
import c6.AppPreferences
import moxy.presenter.InjectPresenter
import ru.selbedex.fssp.App
import ru.selbedex.fssp.R
import ru.selbedex.fssp.data.entity.HistoryHeader
import ru.selbedex.fssp.data.remote.response.CaptchaResponse
import ru.selbedex.fssp.presenter.JuridicalPresenter
import ru.selbedex.fssp.ui.fragment.AbsFragment
import w3.Utils

/**
 * Search of an organisation's proceedings: its name, address and region.
 */
class JuridicalFragment : AbsFragment(), SearchView {

    @InjectPresenter
    lateinit var mPresenter: JuridicalPresenter

    /**
     * Set in onCreate; as a lateinit field it makes regionCode throw if read any earlier.
     */
    lateinit var mPreferences: AppPreferences

    lateinit var binding: FragmentJuridicalBinding

    var dialog: AlertDialog? = null

    /** The organisation's name and address, as prepareParams read them from the form. */
    var name: String = ""
    var address: String = ""

    /**
     * Read on each access, so a newly stored region shows at the next updateRegion; the value is 0
     * when none was stored.
     */
    val regionCode: Int
        get() = mPreferences.preferences.getInt("PREF_REGION_CODE_SELECTED", 0)

    fun getPresenter(): JuridicalPresenter = mPresenter

    fun requirePresenter(): JuridicalPresenter = mPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mPreferences = App.appComponent.preferencesProvider.get()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentJuridicalBinding.bind(inflater.inflate(R.layout.fragment_juridical, container, false))
        with(binding) {
            toolbar.title = ScreenUtils.getScreenTitle(requireContext(), R.id.nav_action_juridical)
            toolbar.inflateMenu(R.menu.history_search_menu)
            toolbar.setOnMenuItemClickListener(MenuActionHandler(this@JuridicalFragment, 4))
            nameInput.addTextChangedListener(ClearErrorTextWatcher(nameLayout))
            addressInput.setOnEditorActionListener(JuridicalEditorActionListener(this@JuridicalFragment, this))
            regionText.setOnClickListener(ButtonClickListener(this@JuridicalFragment, 3))
            // These two buttons are looked up by id inside their containers rather than through
            // binding fields, so the call throws if the id is missing from the layout.
            regionContainer.findViewById<View>(R.id.btn_location).setOnClickListener(PresenterClickListener(this@JuridicalFragment, 4))
            formLayout.findViewById<View>(R.id.btn_clear).setOnClickListener(MultiActionClickListener(this@JuridicalFragment, 3))
            btnSearch.setOnClickListener { submitSearch() }
        }
        // Fills the region label from the stored code as soon as the views exist.
        updateRegion()
        return binding.root
    }

    fun prepareParams() {
        // The text is trimmed, so a name made only of spaces becomes empty.
        name = binding.nameInput.text.toString().trim()
        address = binding.addressInput.text.toString().trim()
    }

    /**
     * Checks the form, then searches; the organisation's name is needed.
     */
    fun submitSearch() {
        // Returns at once when detached, since getString and the keyboard helper below need an
        // attached activity.
        if (activity == null) return
        prepareParams()
        // Only the name is required; an empty address is sent as it is.
        if (Utils.isBlank(name)) {
            binding.nameLayout.error = getString(R.string.error_empty_org_name)
            return
        }
        KeyboardUtils.hideKeyboard(activity)
        val presenter = mPresenter
        @Suppress("UNCHECKED_CAST")
        val params = presenter.searchRepository.buildOrgSearchParams(name, regionCode, address) as HashMap<String, String>
        // searching blocks a second request while one is running. It is set here, before the
        // request, and nothing in this fragment resets it.
        if (!presenter.searching) {
            presenter.searching = true
            presenter.viewState.showSearchProgress()
            presenter.searchRepository.search(params, 2, true, JuridicalSearchCallback(presenter, params))
        }
    }

    fun clearForm() {
        binding.nameInput.setText("")
        binding.addressInput.setText("")
        // Only the name error is cleared, as the name is the only field this form checks.
        clearError(binding.nameLayout)
    }

    override fun updateRegion() {
        binding.regionText.text = Region.Lookup.findNameByCode(regionCode)
    }

    override fun locationSuccess(code: Int) {
        // The code passed in is not used; the label is refilled from the stored code.
        updateRegion()
    }

    override fun locationError(error: ApiError) {
        showError(error)
    }

    override fun showSearchProgress() {
        showProgress()
    }

    override fun hideSearchProgress() {
        hideProgress()
    }

    override fun searchSuccess(total: Int, items: MutableList<Any?>, filter: MutableMap<Any?, Any?>) {
        host?.showResults(total, items, filter)
    }

    override fun searchError(error: ApiError) {
        showError(error)
    }

    override fun searchErrorCaptcha(response: CaptchaResponse) {
        // If the fragment is detached, openCaptcha returns null and the previous dialog is kept.
        // Otherwise the new dialog replaces it for updateCaptchaSuccess.
        dialog = openCaptcha(response.url, JuridicalCaptchaListener(this), FragmentEventHandler(this, 1)) ?: return
    }

    override fun updateCaptchaSuccess(response: CaptchaResponse) {
        showNewCaptcha(dialog, response.url)
    }

    override fun updateCaptchaError(error: ApiError) {
        showError(error)
    }

    override fun sendCaptchaCodeSuccess(requestType: Int) {
        // Only request type 2 reruns the search, which reads the form again, so edits made while
        // the captcha was open are sent.
        if (requestType == 2) {
            submitSearch()
        }
    }

    override fun sendCaptchaCodeError(error: ApiError) {
        showError(error)
    }

    override fun historyLoaded(historyHeaderList: MutableList<HistoryHeader>) {
        // Hands the loaded headers to the router with kind 2; nothing is shown when no router is
        // set.
        host?.showHistory(historyHeaderList, 2)
    }

    override fun historyLoadError(error: ApiError) {
        showError(error)
    }
}
