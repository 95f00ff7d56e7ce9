/*
 * Lists history headers as swipeable cards, each showing a name and info line, with update and
 * delete buttons revealed by the swipe. Holders are built by hand from item_history_header, and
 * creation throws naming the first missing view id. The buttons' click listeners receive this
 * adapter and the holder. Requests made through actionListener carry an UpdateCallback or
 * DeleteCallback. Those callbacks later change headers, notify this adapter and report to view.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.daimajia.swipe.SwipeLayout
import d2.ButtonsBinding
import app.ui.binding.ContentBinding
import app.quanovio.view.CaptchaView
import app.quanovio.view.MainRouter
import ru.selbedex.fssp.R
import ru.selbedex.fssp.data.entity.HistoryHeader
import ru.selbedex.fssp.ui.fragment.history.HistoryFragment
import app.ui.HistoryClickListener
import app.ui.HistoryDeleteClickListener
import app.ui.PresenterClickListener
import w3.Utils

internal class HistoryAdapter(
    activity: FragmentActivity,
    val view: CaptchaView?,
    fragment: HistoryFragment.HeaderActionListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Kept so that callbacks can build messages; DeleteCallback reads an error string through it.
     */
    val context: Context? = activity
    private val inflater = LayoutInflater.from(activity)

    var listener: MainRouter? = null
    /**
     * Null when no fragment is given. HistoryActionTask then returns without asking for any update
     * or delete.
     */
    val actionListener: ActionListener? = fragment
    /**
     * Callbacks and onBindViewHolder read this with !!. A null assigned from outside is replaced
     * with an empty list by getItemCount.
     */
    var headers: ArrayList<HistoryHeader>? = ArrayList()

    override fun getItemCount(): Int {
        if (headers == null)
            headers = ArrayList()

        return headers!!.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast on the next line also smart-casts holder, so the lines after it use
        // holder.binding without casting again.
        val header = headers!![position]
        (holder as HistoryViewHolder).binding
        (holder.binding.overlay as SwipeLayout).b()
        (holder.binding.header as AppCompatTextView).text = header.itemName
        (holder.binding.divider as AppCompatTextView).text = header.itemInfo
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated against the parent with attachToRoot false, so the root's layout attributes are
        // resolved for the RecyclerView without adding the view to it.
        val view = inflater.inflate(R.layout.item_history_header, viewGroup, false)
        // missingId moves forward after each view is found, so the final throw names the first one
        // missing. If view_buttons itself is absent, that throw reports R.id.view_buttons.
        var missingId = R.id.card
        val card = Utils.findChildViewById(view, R.id.card) as CardView?
        if (card != null) {
            missingId = R.id.img_arrow
            if (Utils.findChildViewById(view, R.id.img_arrow) as AppCompatImageView? != null) {
                missingId = R.id.info
                val info = Utils.findChildViewById(view, R.id.info) as AppCompatTextView?
                if (info != null) {
                    val container = view as FrameLayout
                    missingId = R.id.name
                    val name = Utils.findChildViewById(view, R.id.name) as AppCompatTextView?
                    if (name != null) {
                        missingId = R.id.swipe_layout
                        val swipeLayout = Utils.findChildViewById(view, R.id.swipe_layout) as SwipeLayout?
                        if (swipeLayout != null) {
                            missingId = R.id.view_buttons
                            val buttonsView = Utils.findChildViewById(view, R.id.view_buttons)
                            if (buttonsView != null) {
                                // The buttons have their own tracker and throw from inside this
                                // block, naming the id through buttonsView. For example, a missing
                                // btn_update reports R.id.btn_update rather than anything from the
                                // outer chain.
                                var missingButtonId = R.id.btn_delete
                                val btnDelete = Utils.findChildViewById(buttonsView, R.id.btn_delete) as AppCompatImageView?
                                if (btnDelete != null) {
                                    missingButtonId = R.id.btn_update
                                    val btnUpdate = Utils.findChildViewById(buttonsView, R.id.btn_update) as AppCompatImageView?
                                    if (btnUpdate != null) {
                                        val buttonsLayout = buttonsView as LinearLayout
                                        val buttons = ButtonsBinding(buttonsLayout, btnDelete, btnUpdate, buttonsLayout)
                                        val binding = ContentBinding(container, card, info, container, name, swipeLayout, buttons, 1)
                                        return HistoryViewHolder(binding)
                                    }
                                }
                                val resourceName = buttonsView.resources.getResourceName(missingButtonId)
                                throw NullPointerException("Missing required view with ID: " + resourceName)
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Views are fetched through casts on ContentBinding's fields, so each field must hold the view
     * type it was given in onCreateViewHolder.
     */
    internal inner class HistoryViewHolder(val binding: ContentBinding) : RecyclerView.ViewHolder(binding.rootView) {
        val outer: HistoryAdapter
            get() = this@HistoryAdapter

        init {
            // Swipe is enabled with the PullOut show mode on every holder, since the update and
            // delete buttons can only be reached by swiping.
            val overlay = binding.overlay as SwipeLayout
            overlay.isSwipeEnabled = true
            overlay.showMode = SwipeLayout.ShowMode.PullOut

            (binding.container as CardView).setOnClickListener(PresenterClickListener(this, 2))

            // Both button listeners are set once per holder and receive the adapter and the
            // holder, not a fixed position.
            val bar = binding.appBar as ButtonsBinding
            (bar.btnUpdate as AppCompatImageView).setOnClickListener(HistoryClickListener(this@HistoryAdapter, 1, this))
            (bar.btnDelete as AppCompatImageView).setOnClickListener(HistoryDeleteClickListener(this@HistoryAdapter, 1, this))
        }
    }

    /**
     * Delete goes by header id, while update passes the header object. Each callback holds the
     * adapter so it can apply the result to headers.
     */
    interface ActionListener {
        fun updateHeader(header: HistoryHeader, callback: UpdateCallback)
        fun deleteHeader(headerId: Long, callback: DeleteCallback)
    }
}
