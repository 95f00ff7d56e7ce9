/*
 * Lists the appeal items that AppealPresenter loads. The first load is requested only on a fresh
 * start, a pull on the refresh layout requests it again, and each result replaces the adapter's
 * items whole. The presenter answers through the AppealsView callbacks, which pass errors and
 * progress to AbsFragment's activity-wide helpers and stop the pull-to-refresh spinner.
 */
package ru.selbedex.fssp.ui.fragment.appeal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ScreenUtils
import androidx.recyclerview.widget.LinearLayoutManager
import app.error.ApiError
import app.quanovio.view.AppealsView
import app.ui.adapter.AppealAdapter
import app.ui.binding.FragmentAppealBinding
import moxy.presenter.InjectPresenter
import ru.selbedex.fssp.R
import ru.selbedex.fssp.data.entity.AppealItem
import ru.selbedex.fssp.presenter.AppealPresenter
import ru.selbedex.fssp.ui.fragment.AbsFragment

/**
 * The information pages; pull down to load them again, tap one to read it.
 */
class AppealFragment : AbsFragment(), AppealsView {

    @InjectPresenter
    lateinit var mPresenter: AppealPresenter

    lateinit var binding: FragmentAppealBinding

    private var adapter: AppealAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAppealBinding.bind(inflater.inflate(R.layout.fragment_appeal, container, false))
        binding.toolbar.title = ScreenUtils.getScreenTitle(requireContext(), R.id.nav_action_appeal)
        binding.list.layoutManager = LinearLayoutManager(context)
        // The adapter is built only when a router is set, since AppealAdapter takes it. Without a
        // router the list has no adapter, and onSuccessLoadAppeals drops every result.
        host?.let {
            adapter = AppealAdapter(requireActivity(), it)
            binding.list.adapter = adapter
        }
        binding.refresh.setOnRefreshListener { mPresenter.loadAppeals() }
        // After a recreation savedInstanceState is non-null, and the presenter Moxy kept across it
        // is not asked to load again.
        if (savedInstanceState == null) {
            mPresenter.loadAppeals()
        }
        return binding.root
    }

    override fun onSuccessLoadAppeals(appeals: MutableList<AppealItem>) {
        val adapter = adapter ?: return
        // Clearing and then adding replaces the items in place, so an empty result empties the
        // list on screen.
        adapter.items.clear()
        adapter.items.addAll(appeals)
        adapter.notifyDataSetChanged()
    }

    override fun onErrorLoadAppeals(error: ApiError) {
        showError(error)
    }

    override fun showLoadAppealsProgress() {
        showLoading()
    }

    override fun hideLoadAppealsProgress() {
        hideLoading()
    }

    override fun hideRefreshProgress() {
        binding.refresh.isRefreshing = false
    }
}
