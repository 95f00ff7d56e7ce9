/*
 * Lists partner payment points by title. Each holder is built by hand from item_payment: an arrow
 * image, a clickable row and a text label, with creation throwing on the first view id not found.
 * Every holder's row gets a DialogClickListener in mode 0. At click time it reads this adapter's
 * items and activity, and opens the point's url through a dialog or a browser.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import h6.PartnerPoint
import app.ui.binding.ItemPaymentBinding
import ru.selbedex.fssp.R
import app.ui.ProgressActivity
import w3.Utils

internal class PaymentAdapter(val activity: ProgressActivity?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater : LayoutInflater
    /**
     * Read both by onBindViewHolder and, at click time, by DialogClickListener. Changes must be
     * followed by an adapter notification so that positions still match entries.
     */
    val items: MutableList<PartnerPoint>
    init {
        inflater = LayoutInflater.from(activity)
        items = ArrayList()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]

        val binding = (holder as PaymentViewHolder).binding
        binding.label.text = item.title
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_payment, viewGroup, false)
        // The arrow is only checked for presence and is not kept in the binding. The tracker then
        // moves to list_item and payment_text, so the throw names the first view missing.
        var missingId = R.id.img_arrow
        if (Utils.findChildViewById(view, R.id.img_arrow) as AppCompatImageView? != null) {
            // The layout root must be a FrameLayout; it becomes the holder's item view through
            // binding.frame.
            val frame = view as FrameLayout
            missingId = R.id.list_item
            val list = Utils.findChildViewById(view, R.id.list_item) as LinearLayout?
            if (list != null) {
                missingId = R.id.payment_text
                val label = Utils.findChildViewById(view, R.id.payment_text) as AppCompatTextView?
                if (label != null) {
                    val binding = ItemPaymentBinding(frame, list, label)
                    return PaymentViewHolder(binding)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    internal inner class PaymentViewHolder(val binding: ItemPaymentBinding) : RecyclerView.ViewHolder(binding.frame) {
        init {
            // The listener gets the holder itself, so the item is picked by the holder's position
            // when tapped rather than when bound.
            binding.list.setOnClickListener(DialogClickListener(this@PaymentAdapter,0, this))
        }
    }
}
