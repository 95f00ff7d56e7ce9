/*
 * Builds a search query from one of two multi-part number forms, a three-part one and a four-part
 * one, and hands it to the presenter's interactor for a search. Each part field keeps only its
 * digits. updateIpOne and updateIpTwo join the parts with slashes into ipOne or ipTwo, and the
 * first form takes precedence when both are filled. submitIp rebuilds both queries, shows an error
 * when neither form yields one, and otherwise starts a search unless one is already running.
 * Presenter callbacks pass progress, errors, history and results on to the host router, and they
 * open or refresh a captcha dialog whose reference later callbacks reuse.
 */
package ru.selbedex.fssp.ui.fragment.ip

import android.app.AlertDialog
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.activity.FragmentActionRunnable
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ScreenUtils

import com.google.android.gms.measurement.internal.q
import com.redmadrobot.inputmask.MaskedTextChangedListener
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout

import app.dispatch2.ActionRunnable

import app.request.ResultHandler

import app.ui.binding.FragmentIpBinding

import moxy.presenter.InjectPresenter

import app.quanovio.view.CaptchaHistoryView
import app.quanovio.view.MainRouter

import ru.selbedex.fssp.App
import ru.selbedex.fssp.R
import ru.selbedex.fssp.data.entity.HistoryHeader
import ru.selbedex.fssp.data.remote.response.CaptchaResponse
import ru.selbedex.fssp.presenter.IpPresenter
import ru.selbedex.fssp.ui.fragment.AbsFragment

import watcher.TextChangeWatcher

import w3.Utils

import app.error.ApiError

import app.menu.MenuActionHandler

import app.ui.ButtonClickListener

import app.listeners.fragments.FragmentEditorActionListener
import app.listeners.fragments.FragmentEditorActionListener2

import app.presenter.callback.IpSearchCallback

import dialog.CaptchaDialogListener

import app.util.KeyboardUtils

class IpFragment : AbsFragment(), CaptchaHistoryView {
    companion object {
        const val ZERO = 0

        /**
         * Returns the field text with every non-digit character removed, or an empty string for a
         * null field or empty text; for example "12-34 5" becomes "12345".
         */
        fun getDigits(editText: AppCompatEditText?): String {
            if (editText == null) return ""
            val value = editText.text
            return if (Utils.isEmpty(value)) "" else value.toString().replace("\\D".toRegex(), "")
        }

        /**
         * Attaches an input-mask listener whose pattern, in the library's syntax, requires two
         * digits and then allows further optional digits, so each part field takes digits only.
         */
        fun setupIpMask(editText: AppCompatEditText){
            MaskedTextChangedListener.installOn(editText, "[00999999999999999999]", q())
        }
    }

    /**
     * Assigned by the Moxy binder in IpFragment$$PresentersBinder; submitIp and buildSearchParams
     * dereference it with !!, so it must be bound before either runs.
     */
    @InjectPresenter
    @JvmField
    var mPresenter: IpPresenter? = null
    /**
     * Set in onCreateView; every helper that reads or toggles a field goes through it, so calling
     * one before the view exists throws.
     */
    lateinit var binding: FragmentIpBinding
    /**
     * Read from host on every access, so it is null whenever the fragment has no host router, and
     * the history and result callbacks then pass nothing on.
     */
    val resultsView: MainRouter?
        get() = host

    /**
     * Created by searchErrorCaptcha and reused by updateCaptchaSuccess, which dereferences it with
     * !! and so assumes that a captcha dialog has already been shown.
     */
    var captchaDialog: AlertDialog? = null

    //fields
    private var ipOne = ""
    /**
     * ipOne and ipTwo hold the joined query of each form, or an empty string when that form's
     * parts do not all pass validateIP.
     */
    private var ipTwo= ""

    /**
     * Digits last read from the three parts of the first form.
     */
    var ipOnePart1 = ""
    var ipOnePart2 = ""
    var ipOnePart3 = ""

    /**
     * Digits last read from the four parts of the second form.
     */
    var ipTwoPart1 = ""
    var ipTwoPart2 = ""
    var ipTwoPart3 = ""
    var ipTwoPart4 = ""

    //handlers
    private val onePartChangeHandler = FragmentActionRunnable(this, 7)
    /**
     * Each handler is shared by every part field of one form, so an edit in any part of a form
     * reaches the same handler.
     */
    private val twoPartChangeHandler = ActionRunnable(this, 5)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // fails fast if the application component is missing
        App.appComponent!!
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Inflated without attaching to the container; the root is cast to CoordinatorLayout
        // below, so the layout's root must be one or the cast throws.
        val v = inflater.inflate(R.layout.fragment_ip, container, false)

        // every child view is required; a missing one fails with its resource name
        fun <T : View> requireChild(id: Int): T =
                Utils.findChildViewById(v, id) as T?
                        ?: throw NullPointerException("Missing required view with ID: " +
                                v.resources.getResourceName(id))

        val bottomCheckLayout: LinearLayout = requireChild(R.id.bottom_check_layout)
        val btnCheck: MaterialButton = requireChild(R.id.btn_check)
        val editIpLabel: AppCompatEditText = requireChild(R.id.edit_ip_label)
        val focusLayout: RelativeLayout = requireChild(R.id.focus_layout)
        val root: CoordinatorLayout = v as CoordinatorLayout
        val ipOneP1Input: AppCompatEditText = requireChild(R.id.ip_edit_one_p1)
        val ipOneP1InputLayout: TextInputLayout = requireChild(R.id.ip_edit_one_p1_input_layout)
        val ipOneP2Input: AppCompatEditText = requireChild(R.id.ip_edit_one_p2)
        val ipOneP2InputLayout: TextInputLayout = requireChild(R.id.ip_edit_one_p2_input_layout)
        val ipOneP3Input: AppCompatEditText = requireChild(R.id.ip_edit_one_p3)
        val ipOneP3InputLayout: TextInputLayout = requireChild(R.id.ip_edit_one_p3_input_layout)
        val ipTwoP1Input: AppCompatEditText = requireChild(R.id.ip_edit_two_p1)
        val ipTwoP1InputLayout: TextInputLayout = requireChild(R.id.ip_edit_two_p1_input_layout)
        val ipTwoP2Input: AppCompatEditText = requireChild(R.id.ip_edit_two_p2)
        val ipTwoP2InputLayout: TextInputLayout = requireChild(R.id.ip_edit_two_p2_input_layout)
        val ipTwoP3Input: AppCompatEditText = requireChild(R.id.ip_edit_two_p3)
        val ipTwoP3InputLayout: TextInputLayout = requireChild(R.id.ip_edit_two_p3_input_layout)
        val ipTwoP4Input: AppCompatEditText = requireChild(R.id.ip_edit_two_p4)
        val ipTwoP4InputLayout: TextInputLayout = requireChild(R.id.ip_edit_two_p4_input_layout)
        val toolbar: Toolbar = requireChild(R.id.toolbar)
        val toolBarContainer: AppBarLayout = requireChild(R.id.toolbar_container)

        // The binding keeps the root, check button, label, focus target, all seven part fields and
        // the toolbar, and the rest of the class reaches the views through it.
        binding = FragmentIpBinding(root,
                btnCheck,
                editIpLabel,
                focusLayout,
                ipOneP1Input,
                ipOneP2Input,
                ipOneP3Input,
                ipTwoP1Input,
                ipTwoP2Input,
                ipTwoP3Input,
                ipTwoP4Input,
                toolbar)

        App.appComponent!!
        setupToolbar(binding.toolbar)
        binding.toolbar.title = ScreenUtils.getScreenTitle(requireContext(), R.id.nav_action_ip)
        binding.toolbar.inflateMenu(R.menu.history_search_menu)
        binding.toolbar.setOnMenuItemClickListener(MenuActionHandler(this, 3))

        // A null key listener stops keyboard input into the label field.
        binding.editIpLabel.setKeyListener(null)

        //edit ip1
        binding.ipEditOneP1.addTextChangedListener(TextChangeWatcher(onePartChangeHandler))

        binding.ipEditOneP2.addTextChangedListener(TextChangeWatcher(onePartChangeHandler))

        binding.ipEditOneP3.addTextChangedListener(TextChangeWatcher(onePartChangeHandler))

        //edit ip2
        binding.ipEditTwoP1.addTextChangedListener(TextChangeWatcher(twoPartChangeHandler))

        binding.ipEditTwoP2.addTextChangedListener(TextChangeWatcher(twoPartChangeHandler))

        binding.ipEditTwoP3.addTextChangedListener(TextChangeWatcher(twoPartChangeHandler))

        binding.ipEditTwoP4.addTextChangedListener(TextChangeWatcher(twoPartChangeHandler))

        // Every part field of both forms gets the same digit mask.
        setupIpMask(binding.ipEditOneP1)
        setupIpMask(binding.ipEditOneP2)
        setupIpMask(binding.ipEditOneP3)
        setupIpMask(binding.ipEditTwoP1)
        setupIpMask(binding.ipEditTwoP2)
        setupIpMask(binding.ipEditTwoP3)
        setupIpMask(binding.ipEditTwoP4)

        // Both queries are rebuilt from the current field text; the second form is read only when
        // the first yields nothing, so a complete first form takes precedence.
        ipOne = ""
        ipTwo = ""
        updateIpOne()
        if (TextUtils.isEmpty(ipOne)) {
            updateIpTwo()
        }

        //if fields is empty
        if (Utils.isEmpty(ipOne) && Utils.isEmpty(ipTwo)) {
            // Nothing entered, so both forms stay open for input.
            setIpOneEnabled(true)
            setIpTwoEnabled(true)
        } else {
            // With something entered, the form holding a valid query stays editable and the other
            // is disabled; if neither query validates, the enabled states are left unchanged.
            if (Utils.validateIP(ipOne)) {
                setIpOneEnabled(true)
                setIpTwoEnabled(false)
            } else if (Utils.validateIP(ipTwo)) {
                setIpOneEnabled(false)
                setIpTwoEnabled(true)
            }
        }

        binding.btnCheck.setOnClickListener(ButtonClickListener(this, 2))

        // Editor actions are wired only on the last part of each form.
        binding.ipEditOneP3.setOnEditorActionListener(FragmentEditorActionListener(this, binding, 0))
        binding.ipEditTwoP4.setOnEditorActionListener(FragmentEditorActionListener2(this, binding, 0))

        return binding.root
    }

    /**
     * Clears ipOne first, so it stays empty unless all three parts pass validateIP; the parts
     * "12", "345" and "67" give "12/345/67" followed by the suffix_ip string resource.
     */
    private fun updateIpOne() {
        ipOne = ""
        ipOnePart1 = getDigits(binding.ipEditOneP1)
        ipOnePart2 = getDigits(binding.ipEditOneP2)
        ipOnePart3 = getDigits(binding.ipEditOneP3)

        if (Utils.validateIP(ipOnePart1) && Utils.validateIP(ipOnePart2) && Utils.validateIP(ipOnePart3)) {
            ipOne = ipOnePart1 + "/" + ipOnePart2 + "/" + ipOnePart3 +
                    resources.getString(R.string.suffix_ip)
        }
    }

    /**
     * Same scheme for the four-part form, without a suffix: the parts "1", "2", "3" and "4" give
     * "1/2/3/4".
     */
    private fun updateIpTwo() {
        ipTwo = ""
        ipTwoPart1 = getDigits(binding.ipEditTwoP1)
        ipTwoPart2 = getDigits(binding.ipEditTwoP2)
        ipTwoPart3 = getDigits(binding.ipEditTwoP3)
        ipTwoPart4 = getDigits(binding.ipEditTwoP4)

        if (Utils.validateIP(ipTwoPart1) &&
                Utils.validateIP(ipTwoPart2) &&
                Utils.validateIP(ipTwoPart3) &&
                Utils.validateIP(ipTwoPart4)) {
            ipTwo = ipTwoPart1 + "/" + ipTwoPart2 + "/" +
                    ipTwoPart3 + "/" + ipTwoPart4
        }
    }

    /**
     * Prefers ipOne when it validates, falls back to ipTwo, and otherwise passes an empty query;
     * the interactor's result is cast to HashMap, so it must be one at runtime.
     */
    fun buildSearchParams(): HashMap<String, String> {
        val query = when {
            Utils.validateIP(ipOne) -> ipOne
            Utils.validateIP(ipTwo) -> ipTwo
            else -> ""
        }
        return mPresenter!!.interactor.buildIpSearchParams(query) as HashMap<String, String>
    }

    fun submitIp() {
        // Returns without doing anything when the fragment is detached, because the resources and
        // the keyboard helper below need an activity.
        if (activity == null) return
        ipOne = ""
        ipTwo = ""
        updateIpOne()
        if (TextUtils.isEmpty(ipOne)) {
            updateIpTwo()
        }
        val errorIpMessage = resources.getString(R.string.incorrect_ip_number)
        var hasError = false
        // The error message is shown only when neither form produced a query, and no search starts
        // in that case.
        if (Utils.isEmpty(ipOne) && Utils.isEmpty(ipTwo)) {
            showMessage(errorIpMessage)
            hasError = true
        }

        if (hasError) return
        // Focus moves to the focus layout and the keyboard hides before the progress check, so
        // this happens even when a search is already running.
        binding.focusLayout.requestFocus()
        KeyboardUtils.hideKeyboard(activity)

        val presenter = mPresenter!!
        val searchParams = buildSearchParams()
        // The inProgress flag is set before the request goes out, so repeated submits while a
        // search runs start nothing new.
        if (!presenter.inProgress) {
            presenter.inProgress = true
            presenter.viewState.showSearchProgress()
            presenter.interactor.search(searchParams, 3, true,
                    IpSearchCallback(presenter, searchParams))
        }
    }

    //captcha
    override fun updateCaptchaSuccess(captchaResponse: CaptchaResponse) {
        val img = captchaResponse.url
        if (activity != null) {
            // Loads the new captcha image into the dialog from searchErrorCaptcha and clears the
            // typed code so the old entry does not stay in the field.
            ScreenUtils.loadImage(captchaDialog!!.findViewById<View>(R.id.image_captcha) as ImageView,
                    img, 4.0f, 24.0f)
            val captchaCode = captchaDialog!!.findViewById<AppCompatEditText>(R.id.code_captcha)
            captchaCode.setText("")
        }
    }

    override fun updateCaptchaError(errorEvent: ApiError) {
        showError(errorEvent)
    }

    //history & search
    override fun searchErrorCaptcha(captchaResponse: CaptchaResponse) {
        val img = captchaResponse.url
        if (activity != null) {
            // Replaces any earlier dialog reference with a new dialog for this captcha image;
            // later captcha updates act on this instance.
            captchaDialog = Utils.createCaptchaDialog(
                    requireActivity(),
                    img,
                    ResultHandler(2, 1, this),
                    CaptchaDialogListener(this, 3)
            )
            captchaDialog?.show()
        }
    }

    override fun sendCaptchaCodeError(errorEvent: ApiError) {
        showError(errorEvent)
    }

    override fun hideSearchProgress() {
        hideProgress()
    }

    override fun showSearchProgress() {
        showProgress()
    }

    override fun searchError(errorEvent: ApiError) {
        showError(errorEvent)
    }

    override fun sendCaptchaCodeSuccess(requestType: Int) {
        // Request type 2 reruns submitIp, which reads the fields again instead of reusing earlier
        // search parameters.
        if (requestType == 2) {
            submitIp()
        }
    }

    override fun historyLoaded(list: List<HistoryHeader>) {
        // Forwarded only when a host router exists.
        resultsView?.showHistory(list, 3)
    }

    override fun searchSuccess(
        total: Int,
        items: MutableList<*>,
        map: MutableMap<*, *>
    ) {
        resultsView?.showResults(total, items, map)
    }

    override fun historyLoadError(errorEvent: ApiError) {
        showError(errorEvent)
    }

    /**
     * Enables or disables all three parts of the first form together.
     */
    fun setIpOneEnabled(isEnabled: Boolean) {
        binding.ipEditOneP1.isEnabled = isEnabled
        binding.ipEditOneP2.isEnabled = isEnabled
        binding.ipEditOneP3.isEnabled = isEnabled
    }

    /**
     * Enables or disables all four parts of the second form together.
     */
    fun setIpTwoEnabled(isEnabled: Boolean) {
        binding.ipEditTwoP1.isEnabled = isEnabled
        binding.ipEditTwoP2.isEnabled = isEnabled
        binding.ipEditTwoP3.isEnabled = isEnabled
        binding.ipEditTwoP4.isEnabled = isEnabled
    }

    /**
     * Reads the digits of every part of both forms.
     */
    fun readIpParts() {
        // Only the part fields are refreshed; ipOne and ipTwo keep their last joined values until
        // updateIpOne or updateIpTwo runs.
        ipOnePart1 = getDigits(binding.ipEditOneP1)
        ipOnePart2 = getDigits(binding.ipEditOneP2)
        ipOnePart3 = getDigits(binding.ipEditOneP3)
        ipTwoPart1 = getDigits(binding.ipEditTwoP1)
        ipTwoPart2 = getDigits(binding.ipEditTwoP2)
        ipTwoPart3 = getDigits(binding.ipEditTwoP3)
        ipTwoPart4 = getDigits(binding.ipEditTwoP4)
    }
}
