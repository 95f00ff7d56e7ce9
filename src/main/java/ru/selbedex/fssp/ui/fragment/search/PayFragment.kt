/*
 * Shows the ways to pay in a vertical list. onCreateView inflates the layout, sets up the toolbar
 * and its title, and attaches a PaymentAdapter built on the hosting activity.
 */
package ru.selbedex.fssp.ui.fragment.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ScreenUtils
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.ProgressActivity
import app.ui.adapter.PaymentAdapter
import app.ui.binding.FragmentPayBinding
import ru.selbedex.fssp.R
import ru.selbedex.fssp.ui.fragment.AbsFragment

/**
 * The ways to pay one record.
 */
class PayFragment : AbsFragment() {

    lateinit var binding: FragmentPayBinding

    /**
     * Null until onCreateView runs.
     */
    internal var adapter: PaymentAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPayBinding.bind(inflater.inflate(R.layout.fragment_pay, container, false))
        setupToolbar(binding.toolbar)
        binding.toolbar.title = ScreenUtils.getScreenTitle(requireContext(), R.id.nav_action_payment)
        // The activity must be a ProgressActivity or null; any other activity makes this cast
        // throw ClassCastException.
        adapter = PaymentAdapter(activity as ProgressActivity?)
        binding.list.layoutManager = LinearLayoutManager(context)
        binding.list.adapter = adapter
        return binding.root
    }
}
