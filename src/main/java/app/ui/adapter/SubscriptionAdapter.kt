/*
 * The adapter's role is set by whether subscriptions is non-null. When it is, the count, view
 * types and card text all come from it and items is ignored. Otherwise items holds SearchResult
 * rows, where viewType 1 picks a header holder and any other value a card. Both roles share one
 * card holder, which picks its click handler by checking subscriptions at click time.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.data.model.SearchResult
import app.quanovio.view.MainRouter
import app.ui.FragmentClickListener
import app.ui.HistoryClickListener
import app.ui.binding.ItemCardBinding
import ru.selbedex.fssp.R
import ru.selbedex.fssp.data.entity.SubscriptionItem

/**
 * A list of cards, in one of two roles: the search results (items, grouped under header rows;
 * a click opens the record through router) or the subscriptions (a click opens the subscription
 * through listener).
 */
class SubscriptionAdapter(activity: FragmentActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater = LayoutInflater.from(activity)

    var router: MainRouter? = null
    var listener: MainRouter? = null

    val items: MutableList<Any?> = ArrayList()
    var subscriptions: MutableList<SubscriptionItem>? = null

    /**
     * Any non-null subscriptions switches roles, even an empty list, which gives a count of 0
     * whatever items holds.
     */
    override fun getItemCount(): Int = subscriptions?.size ?: items.size

    /**
     * Every subscription row is a card, type 0. In the results role, items must hold SearchResult
     * objects.
     */
    override fun getItemViewType(position: Int): Int =
        if (subscriptions == null) (items[position] as SearchResult).viewType else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 1) {
            return HeaderViewHolder(inflater.inflate(R.layout.item_group_header, parent, false))
        }
        return SubscriptionViewHolder(ItemCardBinding.bind(inflater.inflate(R.layout.item_card, parent, false)))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Read into a local once, so the null check and the indexing below see the same list.
        val subscriptions = subscriptions
        if (holder is HeaderViewHolder) {
            (holder.itemView as TextView).text = (items[position] as SearchResult).title
        } else if (subscriptions != null) {
            val item = subscriptions[position]
            val binding = (holder as SubscriptionViewHolder).binding
            binding.titleText.text = item.fio
            // With new records, both the region and the count are formatted into
            // subscription_card_new, for example the region name and 3. With a count of 0, the
            // subtitle is the region name alone.
            binding.subtitleText.text = if (item.notificationCount > 0)
                binding.root.context.getString(R.string.subscription_card_new, item.regionName, item.notificationCount)
            else item.regionName
        } else {
            val item = items[position] as SearchResult
            val binding = (holder as SubscriptionViewHolder).binding
            // Falls back to the debtor's name when subject is null.
            binding.titleText.text = item.subject ?: item.name
            binding.subtitleText.text = binding.root.context.getString(R.string.result_card_subtitle, item.name, item.exeProduction)
        }
    }

    inner class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view)

    inner class SubscriptionViewHolder(val binding: ItemCardBinding) : RecyclerView.ViewHolder(binding.root) {
        val outer: SubscriptionAdapter
            get() = this@SubscriptionAdapter

        /**
         * The click listener is set once per holder but reads subscriptions on every click, so a
         * recycled holder follows the adapter's current role.
         */
        init {
            binding.card.setOnClickListener { view ->
                if (subscriptions != null) {
                    FragmentClickListener(this, 2).onClick(view)
                } else {
                    HistoryClickListener(this@SubscriptionAdapter, 2, this).onClick(view)
                }
            }
        }
    }
}
