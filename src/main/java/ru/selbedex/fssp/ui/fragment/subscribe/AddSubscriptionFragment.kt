/*
 * A form that subscribes to a person by names, birth date and stored region. onCreate fetches the
 * preferences, which onCreateView and every region read depend on; onCreateView wires the fields'
 * listeners and shows the region. submitSubscription runs all three checks and marks each failing
 * field. Only when all pass does it hide the keyboard and send addSubscription through the
 * presenter's repository, guarded by checkLoading. onUpdateRegion reads the region name again from
 * preferences, also after a location lookup, and the view callbacks report progress and outcome.
 */
package ru.selbedex.fssp.ui.fragment.subscribe

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ScreenUtils
import app.data.model.Region
import app.dialog.ClearErrorTextWatcher
import app.error.ApiError
import app.listeners.fragments.FragmentEditorActionListener
import app.listeners.fragments.FragmentEditorActionListener2
import app.listeners.physical.PhysicalEditorActionListener
import app.presenter.callback.SubscriptionAddCheckCallback
import app.quanovio.view.SubscriptionAddView
import app.ui.ButtonClickListener
import app.ui.FragmentClickListener
import app.ui.MultiActionClickListener
import app.ui.PresenterClickListener
import app.ui.binding.FragmentSubscriptionAddBinding
import app.util.KeyboardUtils
import c6.AppPreferences
import moxy.presenter.InjectPresenter
import ru.selbedex.fssp.App
import ru.selbedex.fssp.R
import ru.selbedex.fssp.presenter.SubscriptionAddPresenter
import ru.selbedex.fssp.ui.fragment.AbsFragment
import w3.Utils

/**
 * A new subscription: the person's names, birth date and region.
 */
class AddSubscriptionFragment : AbsFragment(), SubscriptionAddView {

    @InjectPresenter
    @JvmField
    var mPresenter: SubscriptionAddPresenter? = null

    /**
     * Null until onCreate; regionId() dereferences it with !!.
     */
    var preferences: AppPreferences? = null

    lateinit var binding: FragmentSubscriptionAddBinding

    /** The birth date picked last; a picker opens on 1 January 1980 until one is. */
    var year: Int? = 1980
    var month: Int? = 0
    var day: Int? = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Done in onCreate so the preferences exist before onCreateView shows the region.
        preferences = App.appComponent.preferencesProvider.get()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSubscriptionAddBinding(inflater.inflate(R.layout.fragment_subscription_add, container, false))
        with(binding) {
            setupToolbar(toolbar)
            toolbar.title = ScreenUtils.getScreenTitle(requireContext(), R.id.nav_action_subscription_add)
            // Typing clears the error that submitSubscription set on that name field.
            lastNameField.addTextChangedListener(ClearErrorTextWatcher(lastNameLayout))
            firstNameField.addTextChangedListener(ClearErrorTextWatcher(firstNameLayout))
            lastNameField.setOnEditorActionListener(FragmentEditorActionListener(this@AddSubscriptionFragment, this, 2))
            firstNameField.setOnEditorActionListener(PhysicalEditorActionListener(this@AddSubscriptionFragment, this, 1))
            patronymicField.setOnEditorActionListener(FragmentEditorActionListener2(this@AddSubscriptionFragment, this, 2))
            birthDateField.setOnClickListener(FragmentClickListener(this@AddSubscriptionFragment, 7))
            regionText.setOnClickListener(ButtonClickListener(this@AddSubscriptionFragment, 6))
            btnLocation.setOnClickListener(PresenterClickListener(this@AddSubscriptionFragment, 6))
            btnSubmit.setOnClickListener { submitSubscription() }
        }
        // Shows the stored region as soon as the view exists.
        onUpdateRegion()
        return binding.root
    }

    /**
     * The code stored under PREF_REGION_CODE_SELECTED, or 0 when none is stored.
     */
    private fun regionId(): Int = preferences!!.preferences.getInt("PREF_REGION_CODE_SELECTED", 0)

    fun showDatePicker() {
        MultiActionClickListener(this, 6).onClick(binding.birthDateField)
    }

    /**
     * Clears the three field errors and sets the date back to 1 January 1980; the typed texts
     * stay.
     */
    fun resetForm() {
        clearError(binding.lastNameLayout)
        clearError(binding.firstNameLayout)
        clearError(binding.dateInputLayout)
        year = 1980
        month = 0
        day = 1
    }

    /**
     * Checks the form, then adds the subscription; names and the birth date are needed.
     */
    fun submitSubscription() {
        // A fragment with no activity does nothing.
        if (activity == null) return
        // All checks run before returning, so a blank last name and a bad date both show their
        // errors at once.
        var valid = true
        // Whitespace alone counts as blank, so "  " fails the check.
        if (Utils.isBlank(binding.lastNameField.text.toString())) {
            binding.lastNameLayout.error = getString(R.string.error_empty_last_name)
            valid = false
        }
        if (Utils.isBlank(binding.firstNameField.text.toString())) {
            binding.firstNameLayout.error = getString(R.string.error_empty_first_name)
            valid = false
        }
        // parseDate judges the field's text, and its error text goes under the date field when the
        // date is invalid.
        val date = ScreenUtils.parseDate(binding.birthDateField)
        if (!date.isValid) {
            binding.dateInputLayout.error = date.error
            valid = false
        }
        if (!valid) return
        KeyboardUtils.hideKeyboard(activity)
        val presenter = mPresenter!!
        // While checkLoading is set, taps send nothing.
        if (!presenter.checkLoading) {
            presenter.checkLoading = true
            showAddSubscriptionProgress()
            // Names are trimmed, the date text is sent as typed, and the region comes from
            // preferences; the first name comes before the last name in this call.
            presenter.subscriptionRepository.addSubscription(
                presenter.subscriptionRepository.buildPersonSearchParams(
                    regionId(), binding.firstNameField.text.toString().trim(), binding.lastNameField.text.toString().trim(),
                    binding.patronymicField.text.toString().trim(), binding.birthDateField.text.toString()
                ),
                SubscriptionAddCheckCallback(presenter)
            )
        }
    }

    override fun onUpdateRegion() {
        binding.regionText.text = Region.Lookup.findNameByCode(regionId())
    }

    /**
     * The code argument is not used; the name is read again from preferences.
     */
    override fun onGetLocationSuccess(code: Int) {
        onUpdateRegion()
    }

    override fun onGetLocationError(error: ApiError) {
        showError(error)
    }

    override fun showAddSubscriptionProgress() {
        showProgress()
    }

    override fun hideAddSubscriptionProgress() {
        hideProgress()
    }

    /**
     * Success also refreshes notifications and switches the host to the subscriptions tab.
     */
    override fun onAddSubscriptionSuccess() {
        showInfoSnackBar(getString(R.string.subscription_added))
        host?.refreshNotifications()
        host?.showSubscribeTab()
    }

    override fun onAddSubscriptionError(error: ApiError) {
        showMessage(error.message)
    }
}
