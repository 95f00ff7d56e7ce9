/*
 * Shows search results through a SubscriptionAdapter and subscribes to the person searched for.
 * showResults keeps the query, header and tab, swaps the list, and sets the title, the count and
 * the empty footer. subscribeToResult takes query() and, when the query has a date, sends
 * addSubscription through the presenter's repository; without a date it asks for one.
 * refreshResults reruns the search with that query, shows the new results, then subscribes again.
 */
package ru.selbedex.fssp.ui.fragment.search

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.ScreenUtils
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog.BirthdayPickerRunnable
import app.dialog.ClearErrorTextWatcher
import app.dialog.EditorActionListener
import app.dialog.RunnableClickListener
import app.dialog.ValidatingSubmitRunnable
import app.error.ApiError
import app.presenter.callback.SearchResultSubscribeCallback
import app.quanovio.view.CaptchaErrorCallback
import app.quanovio.view.SearchResultView
import app.request.ActionCallback
import app.ui.adapter.SubscriptionAdapter
import app.ui.binding.FragmentSearchResultBinding
import app.ui.callbacks.FragmentEventHandler
import com.google.android.material.textfield.TextInputLayout
import moxy.presenter.InjectPresenter
import ru.selbedex.fssp.R
import ru.selbedex.fssp.data.entity.HistoryHeader
import ru.selbedex.fssp.data.remote.response.CaptchaResponse
import ru.selbedex.fssp.presenter.SearchResultPresenter
import ru.selbedex.fssp.ui.fragment.AbsFragment
import w3.Utils

/**
 * The records found, grouped by pay status; a record opens its page. The person searched for can
 * be subscribed to from here.
 */
class SearchResultFragment : AbsFragment(), SearchResultView {

    @InjectPresenter
    lateinit var mPresenter: SearchResultPresenter

    lateinit var binding: FragmentSearchResultBinding

    private lateinit var adapter: SubscriptionAdapter

    /** The screen the search came from, where back leads. */
    var tabId: Int = 0

    /**
     * A copy of the query given to showResults, or null when none was given; query() then falls
     * back to header.
     */
    var params: MutableMap<String, String>? = null
    var header: HistoryHeader? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSearchResultBinding.bind(inflater.inflate(R.layout.fragment_search_result, container, false))
        setupToolbar(binding.toolbar)
        binding.toolbar.title = ScreenUtils.getScreenTitle(requireContext(), R.id.nav_action_search_result)
        binding.toolbar.inflateMenu(R.menu.search_result_menu)
        binding.toolbar.setOnMenuItemClickListener(ActionCallback(this, 5))
        adapter = SubscriptionAdapter(requireActivity())
        adapter.router = host
        binding.list.layoutManager = LinearLayoutManager(context)
        binding.list.adapter = adapter
        return binding.root
    }

    @Suppress("UNCHECKED_CAST")
    fun showResults(searchParams: Map<*, *>?, items: List<*>, count: Int, tabId: Int, header: HistoryHeader?) {
        // A new HashMap keeps the stored query mutable and apart from the caller's map. The cast
        // is unchecked, so a non-String entry fails only where it is read.
        this.params = (searchParams as Map<String, String>?)?.let { HashMap(it) }
        this.header = header
        this.tabId = tabId
        adapter.items.clear()
        adapter.items.addAll(items)
        adapter.notifyDataSetChanged()
        binding.list.scrollToPosition(0)
        // A header's itemName wins over the query text.
        binding.titleText.text = header?.itemName ?: describeQuery()
        binding.subtitleText.text = getString(R.string.results_found, count)
        // The footer row shows only when the list is empty.
        binding.footerRow.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Joins the listed query values with spaces in that order, dropping missing and empty ones:
     * last_name "L", first_name "F", patronymic "" and date "D" give "L F D". No params gives an
     * empty title.
     */
    private fun describeQuery(): String {
        val params = params ?: return ""
        return listOfNotNull(params["last_name"], params["first_name"], params["patronymic"], params["date"],
            params["drtr_name"], params["address"], params["ip_number"])
            .filter { it.isNotEmpty() }.joinToString(" ")
    }

    /**
     * Runs the search again with the query as it now stands: the birth date asked for by
     * subscribeToResult has been added, so the subscription follows the results.
     */
    fun refreshResults() {
        // Throws NullPointerException when there is neither params nor a header with typeSearch 1.
        val query = query()!!
        params = query
        // "yur" maps to search type 2 and "num" to 3; any other value, a missing one included,
        // maps to 1.
        val type = when (query["type"]) {
            "yur" -> 2
            "num" -> 3
            else -> 1
        }
        showLoading()
        // The repository gets a copy, so the search cannot alter query, which is passed on to
        // showResults.
        mPresenter.searchRepository.search(HashMap(query), type, true, object : CaptchaErrorCallback<Any> {
            override fun onCaptchaError(captchaResponse: CaptchaResponse) {
                hideLoading()
                // A captcha is not shown here; only a message appears, and the list stays as it
                // was.
                showMessage(getString(R.string.error_captcha_on_refresh))
            }

            override fun onError(apiError: ApiError) {
                hideLoading()
                showError(apiError)
            }

            override fun onSuccess(result: Any) {
                hideLoading()
                // A null header makes describeQuery build the title; the count is read from the
                // repository's resultCount.
                showResults(query, result as List<*>, mPresenter.searchRepository.resultCount, tabId, null)
                subscribeToResult()
            }
        })
    }

    /**
     * Subscribes to the person searched for; a birth date is asked for first when the search had
     * none.
     */
    fun subscribeToResult() {
        val query = query()
        // Only a query of type "form" goes on; a missing query gets the same message.
        if (query == null || query["type"] != "form") {
            showMessage(getString(R.string.subscribe_person_only))
            return
        }
        // A null or empty date stops here, and the dialog asks for one instead.
        if (Utils.isEmpty(query["date"])) {
            askBirthDate()
            return
        }
        val presenter = mPresenter
        // While isLoading is true, further taps send nothing; the flag is set before the request
        // starts.
        if (!presenter.isLoading) {
            presenter.isLoading = true
            showAddSubscriptionProgress()
            // region_id must be present and numeric. A missing one throws NullPointerException,
            // and text like "ab" throws NumberFormatException.
            presenter.searchRepository.addSubscription(
                presenter.searchRepository.buildPersonSearchParams(
                    query["region_id"]!!.toInt(), query["first_name"], query["last_name"], query["patronymic"], query["date"]
                ),
                SearchResultSubscribeCallback(presenter)
            )
        }
    }

    /** The query of the results shown: the search's own, or that of the person search in history. */
    @Suppress("UNCHECKED_CAST")
    private fun query(): MutableMap<String, String>? = params ?: header?.takeIf { it.typeSearch == 1 }?.let {
        // Only a header with typeSearch 1 is rebuilt into a form query; any other header, with no
        // params, gives null.
        mPresenter.searchRepository.buildFormSearchParams(
            it.regionId, it.firstName, it.lastName, it.patronymic, it.dateBirth
        ) as MutableMap<String, String>
    }

    /**
     * Builds the birth-date dialog. One submit runnable serves both the keyboard action and the OK
     * button, and the pick button opens a picker that fills the field.
     */
    private fun askBirthDate() {
        val activity = requireActivity()
        val view = LayoutInflater.from(activity).inflate(R.layout.view_birth_date, null, false)
        val field = view.findViewById<AppCompatEditText>(R.id.date_input)
        val layout = view.findViewById<TextInputLayout>(R.id.date_layout)
        val dialog = AlertDialog.Builder(activity).setView(view).setCancelable(true).create()
        val submit = ValidatingSubmitRunnable(field, activity, layout, getString(R.string.error_empty_date),
            FragmentEventHandler(this, 0), dialog)
        field.addTextChangedListener(ClearErrorTextWatcher(layout))
        field.setOnEditorActionListener(EditorActionListener(0, submit))
        view.findViewById<View>(R.id.btn_pick_date).setOnClickListener(
            RunnableClickListener(0, BirthdayPickerRunnable(field, activity, layout)))
        view.findViewById<View>(R.id.btn_ok).setOnClickListener(RunnableClickListener(0, submit))
        dialog.show()
    }

    override fun showAddSubscriptionProgress() {
        showProgress()
    }

    override fun hideAddSubscriptionProgress() {
        hideProgress()
    }

    override fun addSubscriptionSuccess() {
        showInfoSnackBar(getString(R.string.subscription_added))
        host?.refreshNotifications()
    }

    override fun addSubscriptionError(apiError: ApiError) {
        showMessage(apiError.message)
    }
}
