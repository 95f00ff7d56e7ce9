/*
 * Dispatches a click to a presenter-driven action selected by the integer type, casting the held
 * target to the class that code expects. The actions start network requests for the auth URL or
 * the region code, run a search, switch the main screen's bottom tab, confirm history deletion in
 * a dialog, or open a history entry. Any unmatched code dismisses the target as an AlertDialog.
 */
package app.ui

import android.app.AlertDialog
import android.view.View
import app.presenter.callback.AuthUrlCallback
import app.presenter.callback.JuridicalLocationCallback
import app.presenter.callback.SubscriptionAddLocationCallback
import app.request.AuthUrlSubscriber
import app.ui.adapter.HistoryAdapter
import io.reactivex.internal.operators.single.SingleObserveOn
import ru.selbedex.fssp.R
import ru.selbedex.fssp.ui.activity.AuthActivity
import ru.selbedex.fssp.ui.activity.MainActivity
import ru.selbedex.fssp.ui.fragment.history.HistoryFragment
import ru.selbedex.fssp.ui.fragment.juridical.JuridicalFragment
import ru.selbedex.fssp.ui.fragment.physical.PhysicalFragment
import ru.selbedex.fssp.ui.fragment.subscribe.AddSubscriptionFragment
import w3.Utils
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Click handler whose action on [target] is selected by [type].
 */
class PresenterClickListener(
  private val target: Any,
  val type: Int
) : View.OnClickListener {

  override fun onClick(view: View) {
    when (type) {
      0 -> {
        val presenter = (target as AuthActivity).mPresenter
        // Progress is shown before the request is built, so the view shows it for the whole fetch.
        presenter.viewState.showGetAuthEsiaUrlProgress()
        val repository = presenter.repository
        val callback = AuthUrlCallback(presenter)
        // The cast assumes udidParams returns a HashMap; any other map type throws
        // ClassCastException.
        val params = repository.udidParams() as HashMap<String, String>
        // The request runs on the repository's scheduler, and its result is delivered on the
        // main thread.
        val single = repository.apiService.getAuthEsiaUrl(params).subscribeOn(repository.scheduler)
        SingleObserveOn(single, AndroidSchedulers.mainThread()).subscribe(AuthUrlSubscriber(callback))
      }
      5 -> {
        (target as PhysicalFragment).getPresenter().search()
      }
      4 -> {
        val juridicalFragment = target as JuridicalFragment
        val juridicalPresenter = juridicalFragment.getPresenter()
        // A click while loading is true is ignored, so repeated taps start only one region
        // request. The flag and the loading view are set before the fetch begins.
        if (!juridicalPresenter.loading) {
          juridicalPresenter.loading = true
          juridicalPresenter.viewState.showLoading()
          juridicalPresenter.repository.fetchRegionCode(
              JuridicalLocationCallback(juridicalPresenter)
          )
        }
      }
      6 -> {
        val addSubscriptionFragment = target as AddSubscriptionFragment
        val presenter = addSubscriptionFragment.mPresenter
        // Uses the same loading guard as the juridical case; mPresenter must be non-null here, or
        // the !! throws.
        if (!presenter!!.loading) {
          presenter.loading = true
          presenter.viewState.showLoading()
          presenter.subscriptionRepository.fetchRegionCode(
              SubscriptionAddLocationCallback(presenter)
          )
        }
      }
      1 -> {
        val activity = target as MainActivity
        activity.hideMainMenu()
        // Sets the bottom navigation's selected item to the appeal entry after hiding the main
        // menu.
        activity.binding.bottomNavigation.selectedItemId = R.id.nav_action_appeal
      }
      3 -> {
        val historyFragment = target as HistoryFragment
        if (historyFragment.activity != null) {
          val title = historyFragment.requireActivity().getString(R.string.delete)
          // The physical-history text is the default, so a historyType other than 1, 2 or 3 still
          // gets that message.
          var message = historyFragment.requireActivity()
              .getString(R.string.clean_physical_history)
          val positiveListener =
            Runnable { historyFragment.mPresenter.deleteHistory() }

          if (historyFragment.historyType == 1) {
            message = historyFragment.requireActivity()
                .getString(R.string.clean_physical_history)
          }
          if (historyFragment.historyType == 2) {
            message = historyFragment.requireActivity()
                .getString(R.string.clean_juridical_history)
          }
          if (historyFragment.historyType == 3) {
            message = historyFragment.resources.getString(R.string.clean_ip_history)
          }
          val dialog = Utils.createDialog(
              historyFragment.requireActivity(), title, message, true, positiveListener, null
          )
          dialog.show()
        }
      }
      2 -> {
        val holder = target as HistoryAdapter.HistoryViewHolder
        val position = holder.adapterPosition
        val adapter = holder.outer
        // A row no longer bound (position -1) has no entry to open, so the click is ignored.
        if (adapter.listener != null && position != -1) {
          // headers must not be null here.
          val header = adapter.headers!![position]
          // The listener is read again before the call, so the !! is reached only when it is
          // non-null.
          if (adapter.listener != null) {
            adapter.listener!!.loadHistoryDetails(header)
          }
        }
      }
      else -> {
        (target as AlertDialog).dismiss()
      }
    }
  }
}
