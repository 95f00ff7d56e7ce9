/*
 * Shows one subscription and runs the search for it. The search button calls onActionClick, which
 * asks the presenter to search for subscriptionItem. On success the host gets the results with a
 * form query rebuilt from the item, and the item's new-record count and badge are cleared. A
 * captcha error opens a dialog kept in captchaDialog, so a new picture can be shown in it, and an
 * accepted code starts the search again. Deleting clears the item and returns to the subscriptions
 * tab.
 */
package ru.selbedex.fssp.ui.fragment.subscribe

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ScreenUtils
import app.data.model.SearchResult
import app.error.ApiError
import app.quanovio.view.DateChangeListener
import app.quanovio.view.SubscriptionView
import app.request.ActionCallback
import app.request.ResultHandler
import app.ui.FragmentClickListener
import app.ui.binding.SubscriptionInfoBinding
import moxy.presenter.InjectPresenter
import ru.selbedex.fssp.R
import ru.selbedex.fssp.data.entity.SubscriptionItem
import ru.selbedex.fssp.data.remote.response.CaptchaResponse
import ru.selbedex.fssp.presenter.SubscriptionInfoPresenter
import ru.selbedex.fssp.ui.fragment.AbsFragment

/**
 * One subscription: the person and the new records; search by it, or delete it.
 */
class SubscriptionInfoFragment : AbsFragment(), SubscriptionView {

    @InjectPresenter
    @JvmField
    var mPresenter: SubscriptionInfoPresenter? = null

    lateinit var binding: SubscriptionInfoBinding

    var menuInflated = false

    /**
     * Null makes onActionClick and onSearchSuccess return without effect.
     */
    var subscriptionItem: SubscriptionItem? = null

    var captchaDialog: AlertDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SubscriptionInfoBinding(inflater.inflate(R.layout.fragment_subscription_info, container, false))
        setupToolbar(binding.toolbar)
        binding.toolbar.title = ScreenUtils.getScreenTitle(requireContext(), R.id.nav_action_subscription_info)
        binding.btnSearch.setOnClickListener(FragmentClickListener(this, 8))
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = ActionCallback(this, 0).onMenuItemClick(item)

    /**
     * Searches the records of the person subscribed to.
     */
    fun onActionClick() {
        val item = subscriptionItem ?: return
        mPresenter?.search(item)
    }

    override fun onSearchSuccess(items: MutableList<SearchResult>, total: Int) {
        val item = subscriptionItem ?: return
        // The query is built from the item's region, names and birth date.
        host?.showResults(total, items, mPresenter!!.repository.buildFormSearchParams(
            item.regionId, item.firstName, item.lastName, item.patronymic, item.dateBirth))
        // Cleared on the item and on screen once a search succeeds.
        item.notificationCount = 0
        binding.notificationBadge.visibility = View.GONE
        host?.refreshNotifications()
    }

    override fun onSearchError(error: ApiError) {
        showError(error)
    }

    override fun onSearchErrorCaptcha(response: CaptchaResponse) {
        // If openCaptcha returns null, the earlier dialog reference is kept. The listener retries
        // the search for the current item.
        captchaDialog = openCaptcha(response.url, ResultHandler(2, 0, this),
            DateChangeListener { subscriptionItem?.let { mPresenter?.retrySearch(it) } }) ?: return
    }

    override fun onUpdateCaptchaSuccess(response: CaptchaResponse) {
        showNewCaptcha(captchaDialog, response.url)
    }

    override fun onUpdateCaptchaError(error: ApiError) {
        showError(error)
    }

    override fun onSendCaptchaCodeSuccess(requestType: Int) {
        // An accepted code reruns the whole search for the item.
        onActionClick()
    }

    override fun onSendCaptchaCodeError(error: ApiError) {
        showError(error)
    }

    override fun showWorkWithSubscriptionProgress() {
        showProgress()
    }

    override fun hideWorkWithSubscriptionProgress() {
        hideProgress()
    }

    override fun onDeleteSubscriptionSuccess() {
        // Clearing the item makes later search callbacks do nothing.
        subscriptionItem = null
        host?.refreshNotifications()
        host?.showSubscribeTab()
    }

    override fun onDeleteSubscriptionError(error: ApiError) {
        showError(error)
    }
}
