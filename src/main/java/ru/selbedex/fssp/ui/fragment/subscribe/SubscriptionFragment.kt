/*
 * Lists the subscriptions in a RecyclerView, with an empty view when there are none. Each time the
 * fragment is shown after being hidden, it asks the presenter to reload, and the presenter answers
 * through onSubscriptionsLoaded or onSubscriptionsLoadError. The menu and the add button hand
 * their clicks to listener objects.
 */
package ru.selbedex.fssp.ui.fragment.subscribe

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ScreenUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.widget.Toolbar
import app.error.ApiError
import app.quanovio.view.MainRouter
import app.quanovio.view.SubscriptionsView
import app.ui.MultiActionClickListener
import app.ui.adapter.SubscriptionAdapter
import app.ui.callbacks.FragmentEventHandler
import moxy.presenter.InjectPresenter
import ru.selbedex.fssp.R
import ru.selbedex.fssp.data.entity.SubscriptionItem
import ru.selbedex.fssp.presenter.SubscriptionPresenter
import ru.selbedex.fssp.ui.fragment.AbsFragment

/**
 * The persons subscribed to, each with its count of new records; a new one is added from here.
 */
class SubscriptionFragment : AbsFragment(), SubscriptionsView {

    @InjectPresenter
    lateinit var mPresenter: SubscriptionPresenter

    private lateinit var adapter: SubscriptionAdapter

    /**
     * Shown in place of the list when there are no subscriptions.
     */
    private lateinit var emptyView: View

    /**
     * Throws NullPointerException when the fragment has no host.
     */
    val mMainActivityManager: MainRouter
        get() = host!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_subscription, container, false)
        val toolbar = root.findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = ScreenUtils.getScreenTitle(requireContext(), R.id.nav_action_subscribe)
        toolbar.inflateMenu(R.menu.subscription_menu)
        toolbar.setOnMenuItemClickListener(FragmentEventHandler(this, 0))
        adapter = SubscriptionAdapter(requireActivity())
        adapter.listener = host
        // An empty list, so the adapter has rows to count before the first load.
        adapter.subscriptions = ArrayList()
        val list = root.findViewById<RecyclerView>(R.id.list)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        emptyView = root.findViewById(R.id.empty_view)
        root.findViewById<View>(R.id.btn_add).setOnClickListener(MultiActionClickListener(this, 7))
        return root
    }

    /**
     * Reloads on becoming visible and refreshes the host's notification counts as well.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            mPresenter.loadSubscriptions()
            host?.refreshNotifications()
        }
    }

    override fun onSubscriptionsLoaded(subscriptions: MutableList<SubscriptionItem>?) {
        // A copy of the list, with null read as empty.
        adapter.subscriptions = ArrayList(subscriptions ?: emptyList())
        adapter.notifyDataSetChanged()
        // Null or empty shows the empty view; one item or more hides it.
        emptyView.visibility = if (subscriptions.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    override fun onSubscriptionsLoadError(error: ApiError) {
        showError(error)
    }

    override fun showWorkProgress() {
        showProgress()
    }

    override fun hideWorkProgress() {
        hideProgress()
    }
}
