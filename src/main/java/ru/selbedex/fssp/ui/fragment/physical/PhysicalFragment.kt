/*
 * Reads a person search form, checks it and hands the query to PhysicalPresenter, which answers
 * through the PhysicalSearchView callbacks. submitSearch checks the last name, the first name and
 * an optional birth date, stores the query from getSearchParams in the presenter, then starts the
 * search through PresenterClickListener. The region comes from stored preferences, not the form,
 * and preferences must be set in onCreate before onCreateView reads it through updateRegion. year,
 * month and day hold a starting date that clearForm resets, and a captcha code accepted for
 * request type 2 reruns submitSearch.
 */
package ru.selbedex.fssp.ui.fragment.physical

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ScreenUtils
import app.data.model.Region
import app.dialog.ClearErrorTextWatcher
import app.error.ApiError
import app.listeners.fragments.FragmentEditorActionListener
import app.listeners.physical.PhysicalCaptchaListener
import app.listeners.physical.PhysicalEditorActionListener
import app.menu.MenuActionHandler
import app.quanovio.view.PhysicalSearchView
import app.request.ActionCallback
import app.ui.ButtonClickListener
import app.ui.FragmentClickListener
import app.ui.MultiActionClickListener
import app.ui.PresenterClickListener
import app.ui.binding.FragmentPhysicalBinding
import app.util.KeyboardUtils
import c6.AppPreferences
import moxy.presenter.InjectPresenter
import ru.selbedex.fssp.App
import ru.selbedex.fssp.R
import ru.selbedex.fssp.data.entity.HistoryHeader
import ru.selbedex.fssp.data.remote.response.CaptchaResponse
import ru.selbedex.fssp.presenter.PhysicalPresenter
import ru.selbedex.fssp.ui.fragment.AbsFragment
import w3.Utils

/**
 * Search of a person's proceedings: names, birth date and region.
 */
class PhysicalFragment : AbsFragment(), PhysicalSearchView {

    @InjectPresenter
    lateinit var mPresenter: PhysicalPresenter

    /**
     * Nullable, but set in onCreate; regionId reads it with !!, so calling regionId before
     * onCreate throws.
     */
    var preferences: AppPreferences? = null

    lateinit var binding: FragmentPhysicalBinding

    /** The date the birth date picker starts from while the field holds none. */
    var year: Int? = 1980
    var month: Int? = 0
    var day: Int? = 1
    /**
     * Another name for day: reads and writes go to the same field.
     */
    var dayOfMonth: Int?
        get() = day
        set(value) {
            day = value
        }

    var dialog: AlertDialog? = null

    fun getPresenter(): PhysicalPresenter = mPresenter

    fun requirePresenter(): PhysicalPresenter = mPresenter

    fun getPhysicalPresenter(): PhysicalPresenter = mPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        preferences = App.appComponent.preferencesProvider.get()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPhysicalBinding(inflater.inflate(R.layout.fragment_physical, container, false))
        with(binding) {
            toolbar.title = ScreenUtils.getScreenTitle(requireContext(), R.id.nav_action_physical)
            toolbar.inflateMenu(R.menu.history_search_menu)
            toolbar.setOnMenuItemClickListener(MenuActionHandler(this@PhysicalFragment, 1))
            lastNameInput.addTextChangedListener(ClearErrorTextWatcher(lastNameLayout))
            firstNameInput.addTextChangedListener(ClearErrorTextWatcher(firstNameLayout))
            firstNameInput.setOnEditorActionListener(PhysicalEditorActionListener(this@PhysicalFragment, this, 0))
            patronymicInput.setOnEditorActionListener(FragmentEditorActionListener(this@PhysicalFragment, this, 1))
            dateInput.setOnClickListener(FragmentClickListener(this@PhysicalFragment, 3))
            regionText.setOnClickListener(ButtonClickListener(this@PhysicalFragment, 4))
            // The location button calls the presenter directly, while the other buttons go through
            // shared listener classes.
            btnLocation.setOnClickListener { mPresenter.loadLocation() }
            btnSearch.setOnClickListener { submitSearch() }
            btnClear.setOnClickListener(MultiActionClickListener(this@PhysicalFragment, 4))
        }
        updateRegion()
        return binding.root
    }

    /**
     * Read on every call, so both the label and the next query use the latest stored region; the
     * value is 0 when none is stored.
     */
    private fun regionId(): Int = preferences!!.preferences.getInt("PREF_REGION_CODE_SELECTED", 0)

    /**
     * The query of the form as the server takes it.
     */
    fun getSearchParams(): HashMap<String, String> = with(binding) {
        // Arguments go in this order: region, first name, last name, patronymic and date, each
        // text trimmed. An empty date field is passed as an empty string.
        @Suppress("UNCHECKED_CAST")
        mPresenter.apiRepository.buildFormSearchParams(
            regionId(), firstNameInput.text.toString().trim(), lastNameInput.text.toString().trim(),
            patronymicInput.text.toString().trim(), dateInput.text.toString().trim()
        ) as HashMap<String, String>
    }

    /**
     * Checks the form, then searches; the last and first names are needed.
     */
    fun submitSearch() {
        if (activity == null) return
        // Every check runs before returning, so all the empty required fields show their errors on
        // the same tap.
        var valid = true
        if (Utils.isBlank(binding.lastNameInput.text.toString())) {
            binding.lastNameLayout.error = getString(R.string.error_empty_last_name)
            valid = false
        }
        if (Utils.isBlank(binding.firstNameInput.text.toString())) {
            binding.firstNameLayout.error = getString(R.string.error_empty_first_name)
            valid = false
        }
        // The birth date is optional: it is parsed and checked only when the field has text. A bad
        // date puts the parser's error message on dateLayout.
        if (Utils.isNotEmpty(binding.dateInput.text)) {
            val date = ScreenUtils.parseDate(binding.dateInput)
            if (!date.isValid) {
                binding.dateLayout.error = date.error
                valid = false
            }
        }
        if (!valid) return
        KeyboardUtils.hideKeyboard(activity)
        // The query is stored on the presenter first, so it is in place when the next step hands
        // control on.
        mPresenter.searchParams = getSearchParams()
        PresenterClickListener(this, 5).onClick(binding.btnSearch)
    }

    fun clearForm() {
        with(binding) {
            lastNameInput.setText("")
            firstNameInput.setText("")
            patronymicInput.setText("")
            dateInput.setText("")
            clearError(lastNameLayout)
            clearError(firstNameLayout)
            clearError(dateLayout)
        }
        // Resets to the values the fields start with: year 1980, month 0 and day 1.
        year = 1980
        month = 0
        day = 1
    }

    override fun updateRegion() {
        binding.regionText.text = Region.Lookup.findNameByCode(regionId())
    }

    /**
     * The code passed in is not used; the label is refilled from the stored region.
     */
    override fun getLocationSuccess(code: Int) {
        updateRegion()
    }

    override fun getLocationError(apiError: ApiError) {
        showError(apiError)
    }

    override fun showSearchProgress() {
        showProgress()
    }

    override fun hideSearchProgress() {
        hideProgress()
    }

    override fun searchSuccess(count: Int, list: MutableList<Any?>, map: MutableMap<Any?, Any?>) {
        host?.showResults(count, list, map)
    }

    override fun searchError(apiError: ApiError) {
        showError(apiError)
    }

    override fun searchErrorCaptcha(captchaResponse: CaptchaResponse) {
        // If the fragment is detached, openCaptcha returns null and the previous dialog reference
        // is kept for updateCaptchaSuccess.
        dialog = openCaptcha(captchaResponse.url, PhysicalCaptchaListener(this), ActionCallback(this, 2)) ?: return
    }

    override fun updateCaptchaSuccess(captchaResponse: CaptchaResponse) {
        showNewCaptcha(dialog, captchaResponse.url)
    }

    override fun updateCaptchaError(apiError: ApiError) {
        showError(apiError)
    }

    override fun sendCaptchaCodeSuccess(requestType: Int) {
        // Only request type 2 reruns submitSearch, which checks and reads the form again.
        if (requestType == 2) {
            submitSearch()
        }
    }

    override fun sendCaptchaCodeError(apiError: ApiError) {
        showError(apiError)
    }

    override fun historyLoaded(list: MutableList<HistoryHeader>) {
        // Hands the headers to the router with kind 1; nothing happens when no router is set.
        host?.showHistory(list, 1)
    }

    override fun historyLoadError(apiError: ApiError) {
        showError(apiError)
    }
}
