/*
 * Shows a list of AppealItem rows, each with its name and an optional icon. Holder views are
 * looked up by id in item_appeal and wrapped in an ItemAppealBinding, and creation throws naming
 * the first id not found. Binding sets the text and hides the icon when the image string is empty.
 * Otherwise it sets a tag on every logger tree, logs the image, and loads it into the icon.
 * Callers fill items directly and must notify the adapter themselves.
 */
package app.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.view.ScreenUtils
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import logging.Logger
import app.ui.binding.ItemAppealBinding
import app.quanovio.view.MainRouter
import ru.selbedex.fssp.R
import ru.selbedex.fssp.data.entity.AppealItem
import app.ui.FragmentClickListener
import w3.Utils

class AppealAdapter(
    context: FragmentActivity,
    val listener: MainRouter
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set again on every onCreateViewHolder, so it holds only the binding of the most recently
     * created holder, and reading it before the first creation throws.
     */
    lateinit var binding: ItemAppealBinding

    private val inflater = LayoutInflater.from(context)
    val items: MutableList<AppealItem> = ArrayList()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as AppealViewHolder).binding
        val item = items[position]
        binding.title.text = item.name

        val icon = item.image
        // Recycled holders keep their last state, so visibility is set in both branches; without
        // that, a row with no image could show a previous item's icon. GONE also removes the
        // icon's space from the row.
        if (Utils.isEmpty(icon)) {
            binding.icon.visibility = View.GONE
        } else {
            binding.icon.visibility = View.VISIBLE
            // tag the next log message on every tree, then log the icon
            val root = Logger.rootTree
            for (tree in Logger.trees) {
                tree.tag.set("icon_test")
            }
            root.log(icon)

            ScreenUtils.loadImage(binding.icon, icon, 2F, 14F)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_appeal, null, false)
        // missingId always names the view being checked, and each successful lookup moves it
        // forward. For example, if bg_card and card are found but icon is not, missingId is
        // R.id.icon when the throw below runs.
        var missingId = R.id.bg_card
        val container = Utils.findChildViewById(view, R.id.bg_card) as RelativeLayout?
        if (container != null) {
            missingId = R.id.card
            if (Utils.findChildViewById(view, R.id.card) as CardView? != null) {
                missingId = R.id.icon
                val icon = Utils.findChildViewById(view, R.id.icon) as AppCompatImageView?
                if (icon != null) {
                    missingId = R.id.img_arrow
                    if (Utils.findChildViewById(view, R.id.img_arrow) as AppCompatImageView? != null) {
                        val root = view as LinearLayout
                        val title = Utils.findChildViewById(view, R.id.name) as AppCompatTextView?
                        if (title != null) {
                            binding = ItemAppealBinding(root, container, icon, title)
                            return AppealViewHolder(binding)
                        }
                        missingId = R.id.name
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    internal inner class AppealViewHolder @SuppressLint("ClickableViewAccessibility")
    constructor(val binding: ItemAppealBinding) : RecyclerView.ViewHolder(binding.root) {
        val outer: AppealAdapter
            get() = this@AppealAdapter

        init {
            // Attached once when the holder is created rather than on every bind, so rebinding
            // never stacks listeners.
            binding.container.setOnClickListener(FragmentClickListener(this, 1))
        }
    }
}
