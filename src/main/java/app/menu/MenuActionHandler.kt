/*
 * Handles the history-search toolbar action for three search screens and also serves as an RxJava
 * mapper. On the menu path, the fragment's presenter is first checked for isLoading. If it is
 * idle, it is marked as loading, shows its loading state and asks its repository for history
 * headers with a screen-specific callback. As a mapper, it either copies payment records field by
 * field into new SubscriptionItem objects or returns the stored history count from the settings
 * presenter.
 */
package app.menu

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import h6.Payment
import io.reactivex.functions.Function
import app.presenter.callback.IpHistoryCallback
import app.presenter.callback.JuridicalHistoryCallback
import app.presenter.callback.PhysicalHistoryCallback
import app.request.SubscriptionRepository
import ru.selbedex.fssp.R
import ru.selbedex.fssp.data.entity.SubscriptionItem
import ru.selbedex.fssp.presenter.SettingsPresenter
import ru.selbedex.fssp.ui.fragment.ip.IpFragment
import ru.selbedex.fssp.ui.fragment.juridical.JuridicalFragment
import ru.selbedex.fssp.ui.fragment.physical.PhysicalFragment

/**
 * One class serves several roles chosen by type: 3 and 4 are IP and juridical menus, any other
 * type on the menu path is physical; in apply, 1 maps payments and anything else counts history.
 */
class MenuActionHandler(val target: Any, private val type: Int) : Function<Any, Any?>,
    Toolbar.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (type) {
            3 -> {
                val fragment = target as IpFragment
                if (item!!.itemId == R.id.action_history_search) {
                    val presenter = fragment.mPresenter
                    // The isLoading flag blocks a second history request while one is running. It
                    // is set before the request starts, so repeated taps do nothing.
                    if (!presenter!!.isLoading) {
                        presenter.isLoading = true
                        presenter.viewState.showLoading()
                        // The first argument to getHistoryHeaders differs per screen: 3 for IP, 2
                        // for juridical and 1 for physical. What each value selects is decided
                        // inside the repository.
                        presenter.repository.getHistoryHeaders(3, IpHistoryCallback(presenter))
                    }
                }
            }
            4 -> {
                val fragment = target as JuridicalFragment
                if (item!!.itemId == R.id.action_history_search) {
                    val presenter = fragment.getPresenter()
                    if (!presenter.isLoading) {
                        presenter.isLoading = true
                        presenter.viewState.showLoading()
                        presenter.repository.getHistoryHeaders(2, JuridicalHistoryCallback(presenter))
                    }
                }
            }
            else -> {
                val fragment = target as PhysicalFragment
                if (item!!.itemId == R.id.action_history_search) {
                    val presenter = fragment.getPresenter()
                    if (!presenter.isLoading) {
                        presenter.isLoading = true
                        presenter.viewState.showLoading()
                        presenter.repository!!.getHistoryHeaders(1, PhysicalHistoryCallback(presenter))
                    }
                }
            }
        }
        // True is returned for every item, including items no branch acts on, so the toolbar
        // treats all clicks as handled.
        return true
    }

    /**
     * RxJava's Function.apply may throw. When this runs inside a Single map, a failed cast here
     * reaches the subscriber as an error.
     */
    @Throws(Exception::class)
    override fun apply(t: Any): Any? {
        when (type) {
            1 -> {
                val repo = target as SubscriptionRepository
                val payments = t as List<Payment>?
                val subscriptions = ArrayList<SubscriptionItem>()
                // A null or empty payment list yields an empty list, not null.
                if (payments != null && !payments.isEmpty()) {
                    for (p in payments) {
                        // Each Payment becomes a new SubscriptionItem with the same fields, so
                        // three payments give three items in the same order.
                        val item = SubscriptionItem()
                        item.id = p.id
                        item.serverSubscriptionId = p.serverSubscriptionId
                        item.region = p.region
                        item.regionId = p.regionId
                        item.regionName = p.regionName
                        item.lastName = p.lastName
                        item.firstName = p.firstName
                        item.patronymic = p.patronymic
                        item.dateBirth = p.dateBirth
                        item.notificationCount = p.notificationCount
                        item.clientId = p.clientId
                        item.serverId = p.serverId
                        item.sessionId = p.sessionId
                        item.createTime = p.createTime
                        item.extId = p.extId
                        subscriptions.add(item)
                    }
                }
                return subscriptions
            }
            else -> {
                val presenter = target as SettingsPresenter
                // The incoming value is only cast, not used; the result is whatever getHistoryCount
                // returns.
                val empty = t as String?
                return presenter.preferenceStore.getHistoryCount()
            }
        }
    }
}
