/*
 * A single click listener whose mode picks one of two roles. With mode 0, primary is a
 * PaymentAdapter and payload is one of its view holders; a click opens the tapped payment point's
 * url. With any other mode, primary is an optional Runnable and payload is an AlertDialog; a click
 * runs the Runnable and closes the dialog.
 */
package app.ui.adapter

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import ru.selbedex.fssp.ui.fragment.search.MaxPayDialogFragment
import w3.Utils

internal class DialogClickListener(
    private val primary: Any?,
    private val mode: Int,
    private val payload: Any?
) : View.OnClickListener {

    override fun onClick(view: View) {
        when(mode) {
            0 -> {
                val adapter = primary as PaymentAdapter
                val holder = payload as PaymentAdapter.PaymentViewHolder

                // The holder's position is read at click time, so the item matches the row's
                // current place in items rather than where it was first bound.
                val item = adapter.items[holder.adapterPosition]
                val activity = adapter.activity

                // A click does nothing when there is no activity or the item has no url.
                if (activity == null || item == null || Utils.isEmpty(item.url))
                    return

                // For example, maxPay 500 opens the dialog with TAG_URL and TAG_MAX_PAY set to
                // 500, while maxPay 0 sends the url straight to a browser intent.
                if (item.maxPay > 0) {
                    val fragment = MaxPayDialogFragment()
                    val bundle = Bundle()
                    bundle.putString("TAG_URL", item.url)
                    bundle.putInt("TAG_MAX_PAY", item.maxPay)
                    fragment.arguments = bundle
                    fragment.show(activity.supportFragmentManager, "dlg")
                } else {
                    activity.startActivity(Utils.browserIntent(item.url))
                }
            }
            else -> {
                val action = primary as Runnable?
                val dialog = payload as AlertDialog
                // The action runs before the dialog is dismissed, and a null action just closes
                // the dialog.
                action?.run()
                dialog.dismiss()
            }
        }
    }
}
