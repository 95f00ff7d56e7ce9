/*
 * Shows saved search headers in a list and passes what the user does with them to
 * HistoryPresenter. The adapter's update and delete actions go through headerActionListener, and
 * the adapter also gets the router as its listener. The toolbar menu and the footer route taps
 * through shared click listeners, and the presenter answers through the CaptchaView callbacks.
 * showItems and showEmptyView decide whether the divider and the footer are visible, and a captcha
 * request opens a dialog that later images are drawn into. setMode must run after onCreateView,
 * since it writes to the toolbar held in binding.
 */
package ru.selbedex.fssp.ui.fragment.history

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ScreenUtils
import androidx.recyclerview.widget.LinearLayoutManager
import app.error.ApiError
import app.listeners.history.HistoryCaptchaListener
import app.quanovio.view.CaptchaView
import app.quanovio.view.MainRouter
import app.ui.MultiActionClickListener
import app.ui.PresenterClickListener
import app.ui.adapter.DeleteCallback
import app.ui.adapter.HistoryAdapter
import app.ui.adapter.UpdateCallback
import app.ui.binding.ContentBinding
import app.ui.callbacks.FragmentEventHandler
import androidx.appcompat.widget.Toolbar
import moxy.presenter.InjectPresenter
import ru.selbedex.fssp.App
import ru.selbedex.fssp.R
import ru.selbedex.fssp.data.entity.HistoryHeader
import ru.selbedex.fssp.presenter.history.HistoryPresenter
import ru.selbedex.fssp.ui.fragment.AbsFragment

/**
 * The saved searches of one kind (person, organisation or IP number): open one's results, update
 * or delete it, or clear them all.
 */
class HistoryFragment : AbsFragment(), CaptchaView {

    /**
     * Only narrows HistoryAdapter.ActionListener to a type internal to this fragment; it declares
     * no members of its own.
     */
    internal interface HeaderActionListener : HistoryAdapter.ActionListener

    @InjectPresenter
    lateinit var mPresenter: HistoryPresenter

    lateinit var binding: ContentBinding

    private lateinit var adapter: HistoryAdapter

    /** 1 person, 2 organisation, 3 IP number. */
    val historyType: Int
        get() = mPresenter.historyType

    var dialog: AlertDialog? = null

    val router: MainRouter?
        get() = host

    /**
     * Hands each adapter action to the presenter together with the adapter's callback, leaving
     * that callback for the presenter to use.
     */
    private val headerActionListener = object : HeaderActionListener {
        override fun updateHeader(h: HistoryHeader, callback: UpdateCallback) {
            mPresenter.updateHeader(h, callback)
        }

        override fun deleteHeader(headerId: Long, callback: DeleteCallback) {
            mPresenter.deleteHeader(headerId, callback)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ContentBinding.bind(inflater.inflate(R.layout.fragment_history, container, false))
        // The layout's views are reached through the binding's generic names: overlay is cast to a
        // Toolbar and header to a RecyclerView. These casts throw if the layout uses other view
        // types.
        val toolbar = binding.overlay as Toolbar
        setupToolbar(toolbar)
        toolbar.inflateMenu(R.menu.history_menu)
        // Every menu item does the same thing: whichever one is tapped, the toolbar itself is
        // passed to PresenterClickListener, and returning true marks the click as handled.
        toolbar.setOnMenuItemClickListener {
            PresenterClickListener(this, 3).onClick(toolbar)
            true
        }
        adapter = HistoryAdapter(requireActivity(), this, headerActionListener)
        adapter.listener = host
        val list = binding.header as androidx.recyclerview.widget.RecyclerView
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        binding.footer.setOnClickListener(MultiActionClickListener(this, 2))
        return binding.rootView
    }

    /**
     * The kind is stored in the presenter, so it outlives this view, while the title is looked up
     * by tab id.
     */
    fun setMode(historyType: Int, tabId: Int) {
        mPresenter.historyType = historyType
        (binding.overlay as Toolbar).title = ScreenUtils.getScreenTitle(requireContext(), tabId)
    }

    @Suppress("UNCHECKED_CAST")
    fun showItems(items: List<*>) {
        // The items are copied into a new ArrayList, so the adapter does not share the caller's
        // list. The unchecked cast is only checked element by element when an item is read as a
        // HistoryHeader.
        adapter.headers = ArrayList(items as List<HistoryHeader>)
        adapter.notifyDataSetChanged()
        // An empty list shows the divider and lets showEmptyView choose whether to show the
        // footer. A non-empty list hides the divider but leaves the footer as it was.
        if (items.isEmpty()) {
            showEmptyView()
        } else {
            binding.divider.visibility = View.GONE
        }
    }

    override fun showEmptyView() {
        binding.divider.visibility = View.VISIBLE
        val saving = App.appComponent.preferencesProvider.get().preferences.getBoolean("PREF_IS_SAVE_HISTORY_SEARCH", false)
        // The footer shows only while saving search history is off. The preference is read anew on
        // each call, so a changed setting applies at the next empty list.
        binding.footer.visibility = if (saving) View.GONE else View.VISIBLE
    }

    override fun showSearchProgress() {
        showProgress()
    }

    override fun hideSearchProgress() {
        hideProgress()
    }

    override fun onUpdateSuccess() {
        showInfoSnackBar(getString(R.string.history_updated))
    }

    override fun onUpdateError(error: ApiError) {
        showError(error)
    }

    override fun onDeleteError(error: ApiError) {
        showError(error)
    }

    override fun onCleanHistorySuccess() {
        // Clearing reuses showItems with an empty list, which empties the adapter and goes through
        // showEmptyView.
        showItems(emptyList<HistoryHeader>())
    }

    override fun onCleanHistoryError(error: ApiError) {
        showError(error)
    }

    override fun sendCaptchaCode(action: Runnable, url: String) {
        // With no activity, openCaptcha returns null and the old dialog reference is kept.
        // Otherwise the new dialog replaces it, so updateCaptchaCode draws into the latest one.
        dialog = openCaptcha(url, HistoryCaptchaListener(this, action), FragmentEventHandler(this, 2)) ?: return
    }

    override fun updateCaptchaCode(url: String) {
        showNewCaptcha(dialog, url)
    }

    override fun onSendCaptchaCodeError(error: ApiError) {
        showError(error)
    }
}
