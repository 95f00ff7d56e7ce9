/*
 * Routes a click to one of three actions chosen by kind, casting target and extra to the types
 * that action needs. Kind 0 closes the main menu and switches the bottom navigation to the
 * physical-person tab. Kind 1 asks the history adapter's action listener to update the header of
 * the clicked row. Any other kind opens information for the clicked subscription item.
 */
package app.ui

import android.view.View
import app.data.model.SearchResult
import app.ui.adapter.HistoryAdapter
import app.ui.adapter.SubscriptionAdapter
import app.ui.adapter.UpdateCallback
import app.ui.binding.ActivityMainBinding
import ru.selbedex.fssp.R
import ru.selbedex.fssp.ui.activity.MainActivity

/**
 * target and extra must match the types that kind expects, or the casts in onClick throw
 * ClassCastException.
 */
class HistoryClickListener(val target: Any?, val kind: Int, val extra: Any?) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> { val obj = target as MainActivity;
                val layout = extra as ActivityMainBinding;
                obj.hideMainMenu()
                layout.bottomNavigation.selectedItemId = R.id.nav_action_physical
            }
            1 -> { val obj = target as HistoryAdapter; val holder = extra as HistoryAdapter.HistoryViewHolder;
                val position = holder.adapterPosition
                // With no action listener set, or on a row no longer bound (position -1), the click
                // does nothing.
                if (obj.actionListener != null && position != -1) {
                    obj.actionListener!!.updateHeader(
                        obj.headers!![position],
                        UpdateCallback(obj, position)
                    )
                }
            }
            else -> { val obj = target as SubscriptionAdapter; val holder = extra as SubscriptionAdapter.SubscriptionViewHolder;
                obj.router?.showInformation(obj.items[holder.adapterPosition] as SearchResult)
            }
        }
    }

}
