/*
 * One class serves as several listeners at once: an RxJava map function, a Play services success
 * listener, a swipe-to-refresh listener, a date change listener and a toolbar menu listener. Each
 * body casts the constructor's target to the type it needs, so the target and classId passed in
 * must match or a ClassCastException is thrown. apply and onMenuItemClick branch on classId, while
 * onRefresh, startSearch and onSuccess ignore it.
 */
package app.request

import android.view.MenuItem
import androidx.activity.FragmentActionRunnable
import androidx.appcompat.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.iid.InstanceIdResult
import app.presenter.callback.PhysicalSearchRetryCallback
import app.quanovio.view.DateChangeListener
import ru.selbedex.fssp.R
import ru.selbedex.fssp.presenter.PhysicalPresenter
import ru.selbedex.fssp.presenter.SettingsPresenter
import ru.selbedex.fssp.ui.activity.MainActivity
import ru.selbedex.fssp.ui.fragment.physical.PhysicalFragment
import ru.selbedex.fssp.ui.fragment.search.SearchResultFragment
import ru.selbedex.fssp.ui.fragment.subscribe.SubscriptionInfoFragment
import w3.Utils
import io.reactivex.functions.Function

// classId selects which of the merged callback bodies runs for the given target
class ActionCallback(
    private val target: Any, private val classId: Int
) : Function<Any, Any>, OnSuccessListener<Any>, SwipeRefreshLayout.OnRefreshListener, DateChangeListener,
    Toolbar.OnMenuItemClickListener {
    /**
     * With classId 0 this is the first map step of SubscriptionRepository.loadSubscriptions: the
     * incoming value is ignored and the DAO's subscriptions are returned. Any other classId clears
     * history through the SettingsPresenter.
     */
    override fun apply(value: Any): Any {
        when (classId) {
            0 -> {
                val subscriptionRepository = target as SubscriptionRepository
                // The !! throws if the repository's dao has been set to null.
                return subscriptionRepository.dao!!.getSubscriptions()
            }

            else -> {
                val settingsPresenter: SettingsPresenter = target as SettingsPresenter
                // Clearing the history has no meaningful result, so an empty string is returned to
                // keep the chain non-null.
                settingsPresenter.preferenceStore.clearHistory()
                return ""
            }
        }
    }

    override fun onRefresh() {
        val physicalFragment = target as PhysicalFragment
        val physicalPres: PhysicalPresenter = physicalFragment.getPhysicalPresenter()
        val params = physicalFragment.getSearchParams()
        // isLoading is set before the request goes out, so a second pull-to-refresh while a search
        // is pending starts nothing.
        if (!physicalPres.isLoading) {
            physicalPres.isLoading = true
            physicalPres.viewState.showSearchProgress()
            // Always searches with type 1 (a person search) and asks for it to be kept in history.
            physicalPres.apiRepository!!.search(
                params,
                1,
                true,
                PhysicalSearchRetryCallback(physicalPres, params)
            )
        }
    }

    /**
     * A date change reruns the same search as a pull-to-refresh and is subject to the same loading
     * guard.
     */
    override fun startSearch() {
        onRefresh()
    }

    /**
     * classId 5 handles the search result toolbar, and any other id handles the subscription info
     * toolbar. Every path returns true, so the click counts as handled even for items that are
     * ignored.
     */
    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        when (classId) {
            5 -> {
                val searchResultFragment = target as SearchResultFragment
                if (menuItem.itemId != R.id.action_search_result_subscribe) {
                    return true
                }
                searchResultFragment.subscribeToResult()
                return true
            }

            else -> {
                val subscriptionInfoFragment = target as SubscriptionInfoFragment
                // Checking activity first avoids the IllegalStateException that requireActivity
                // throws when the fragment is detached.
                if (menuItem.itemId != R.id.action_delete || subscriptionInfoFragment.activity == null) {
                    return true
                }
                // A confirmation dialog is shown, and confirming it runs FragmentActionRunnable
                // with the fragment and id 8.
                Utils.createDialog(
                    subscriptionInfoFragment.requireActivity(),
                    subscriptionInfoFragment.requireActivity().getString(R.string.delete),
                    subscriptionInfoFragment.requireActivity()
                        .getString(R.string.delete_subscribe_now), true,
                    FragmentActionRunnable(subscriptionInfoFragment, 8),
                    null
                )
                    .show()
                return true
            }
        }
    }

    /**
     * Ignores classId: the target must be MainActivity and the value an InstanceIdResult, or the casts
     * throw.
     */
    override fun onSuccess(value: Any) {
        val mainActivity = target as MainActivity
        val result = value as InstanceIdResult
        // The token from the instance ID result is handed to the presenter's repository to send.
        mainActivity.mPresenter.repository.sendPushToken(result.token)
    }
}
