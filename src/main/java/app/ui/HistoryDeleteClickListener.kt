/*
 * Handles delete-related clicks and dialog buttons, choosing the action by kind. Kind 0 closes the
 * main menu and switches the bottom navigation to the juridical tab. Kind 1 builds a confirmation
 * dialog for deleting the clicked history row, with a message chosen by the header's search type,
 * and hands the dialog a HistoryActionTask for that row. Any other kind runs the optional Runnable
 * in target and then dismisses the AlertDialog in extra, which lets it serve as a dialog's confirm
 * button.
 */
package app.ui

import android.app.AlertDialog
import android.view.View
import w3.Utils
import app.ui.adapter.HistoryActionTask
import app.ui.adapter.HistoryAdapter
import app.ui.binding.ActivityMainBinding
import ru.selbedex.fssp.R
import ru.selbedex.fssp.ui.activity.MainActivity

class HistoryDeleteClickListener(val target: Any?, val kind: Int, val extra: Any?) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> { val obj = target as MainActivity;
                val layout = extra as ActivityMainBinding;
                obj.hideMainMenu()
                layout.bottomNavigation.selectedItemId = R.id.nav_action_juridical
            }
            1 -> { val obj = target as HistoryAdapter; val holder = extra as HistoryAdapter.HistoryViewHolder;
                val position = holder.adapterPosition
                // Without a context no dialog can be built, and a row no longer bound (position -1)
                // has nothing to delete, so the click is ignored.
                if (obj.context != null && position != -1) {
                    val header = obj.headers!![position]
                    val callback = HistoryActionTask(obj, position, 0)
                    val title = obj.context!!.getString(R.string.delete)
                    var message = obj.context!!.getString(R.string.clean_physical_history_item)
                    // Search types 1, 2 and 3 pick the physical, juridical and IP messages; any
                    // other value keeps the physical message set above.
                    if (header.typeSearch == 1) {
                        message = obj.context!!.getString(R.string.clean_physical_history_item)
                    }
                    if (header.typeSearch == 2) {
                        message = obj.context!!.getString(R.string.clean_juridical_history_item)
                    }
                    if (header.typeSearch == 3) {
                        message = obj.context!!.getString(R.string.clean_ip_history_item)
                    }
                    val dialog = Utils.createConfirmDialog(
                        obj.context!!,
                        title,
                        message,
                        true,
                        callback,
                        null,
                    )
                    dialog.show()
                }
            }
            else -> { val onButtonYesClickListener = target as Runnable?; val dialog = extra as AlertDialog;
                if (onButtonYesClickListener != null) {
                    onButtonYesClickListener.run()
                }
                // The dialog is dismissed whether or not a Runnable was given, and only after the
                // Runnable has finished.
                dialog.dismiss()
            }
        }
    }

}
