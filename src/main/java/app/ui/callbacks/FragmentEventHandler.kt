/*
 * A single handler object serves three fragment roles, and owner is cast to the fragment each
 * callback expects. showMessage stores a new birth date in the search result fragment's params, or
 * in its header when there are no params, and then refreshes the results. startSearch, chosen by
 * kind, either reruns the history presenter's saved search or runs an organisation search from the
 * juridical form. Each of these searches is guarded by a busy flag, so a call made while the flag
 * is set does nothing. onMenuItemClick shows a subscription info dialog.
 */
package app.ui.callbacks

import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.WindowManager
import androidx.appcompat.widget.Toolbar
import app.quanovio.view.DateChangeListener
import app.quanovio.view.MessageView
import app.presenter.callback.JuridicalSearchRetryCallback
import history.HistorySearchCallback
import app.ui.PresenterClickListener
import ru.selbedex.fssp.R
import ru.selbedex.fssp.ui.fragment.history.HistoryFragment
import ru.selbedex.fssp.ui.fragment.juridical.JuridicalFragment
import ru.selbedex.fssp.ui.fragment.search.SearchResultFragment
import ru.selbedex.fssp.ui.fragment.subscribe.SubscriptionFragment

class FragmentEventHandler(val owner: Any?, val kind: Int) : DateChangeListener,
    MessageView, Toolbar.OnMenuItemClickListener {

    override fun showMessage(value: String) {
        val obj = owner as SearchResultFragment
        if (obj.params != null) {
            obj.params!!.put("date", value)
        } else {
            // When params is null, header must be non-null, or the !! throws.
            obj.header!!.dateBirth = value
        }
        obj.refreshResults()
    }

    override fun startSearch() {
        when (kind) {
            2 -> { val obj = owner as HistoryFragment;
                // The flag is set before the request is sent, so repeated calls do nothing while
                // it stays true. The callback receives the same params and search type that the
                // request used.
                if (!obj.mPresenter!!.refreshing) {
                    obj.mPresenter!!.refreshing = true
                    obj.mPresenter!!.viewState.showLoading()
                    val params = obj.mPresenter!!.buildSearchParams(obj.mPresenter!!.header!!)
                    val typeSearch = obj.mPresenter!!.header!!.typeSearch
                    obj.mPresenter!!.searchRepository.search(
                        params,
                        typeSearch,
                        false,
                        HistorySearchCallback(obj.mPresenter!!, params, typeSearch)
                    )
                }
            }
            else -> { val obj = owner as JuridicalFragment;
                val presenter = obj.getPresenter()
                // prepareParams runs before name and address are read, so the query uses the values
                // it set.
                obj.prepareParams()
                val params = presenter.searchRepository.buildOrgSearchParams(
                    obj.name, obj.regionCode, obj.address,
                )
                // Params are built on every call, but the search starts only when no search is
                // already running. The callback receives the same params that the request used.
                if (!presenter.searching) {
                    presenter.searching = true
                    presenter.viewState.showSearchProgress()
                    presenter.searchRepository.search(
                        params,
                        2,
                        true,
                        JuridicalSearchRetryCallback(presenter, params)
                    )
                }
            }
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val obj = owner as SubscriptionFragment
        if (item.itemId == R.id.action_subscription_info && obj.activity != null) {
            LayoutInflater.from(obj.activity).inflate(
                R.layout.view_subscribe_info,
                null,
            ).also {
                // setCancelable(false) stops back presses and outside touches from closing the
                // dialog, which leaves the OK button as the way to respond to it.
                val dialog = AlertDialog.Builder(obj.activity)
                    .setCancelable(false)
                    .setView(it)
                    .create()
                it.findViewById<View>(R.id.btn_ok).setOnClickListener(
                    PresenterClickListener(dialog, 7)
                )
                if (dialog.window != null) {
                    // A transparent window background lets the inflated layout supply the visible
                    // shape of the dialog.
                    dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    val layoutParams = WindowManager.LayoutParams()
                    // Copying the current attributes first keeps every other window setting, so
                    // that only the width and height change.
                    layoutParams.copyFrom(dialog.window!!.attributes)
                    // WRAP_CONTENT sizes the window to its content.
                    layoutParams.width = WRAP_CONTENT
                    layoutParams.height = WRAP_CONTENT
                    dialog.window!!.attributes = layoutParams
                }
                dialog.show()
            }
        }
        // true is returned for every item, including items that are not handled, which marks each
        // click as consumed.
        return true
    }

}
