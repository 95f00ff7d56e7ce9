/*
 * Shows one search result in a web view, with a back button and an action button whose taps go
 * through FragmentClickListener. When a page finishes loading, the activity's loading indicator is
 * hidden. If the shown result has payments, an ActionRunnable is then posted to the main thread.
 */
package ru.selbedex.fssp.ui.fragment.search

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.ScreenUtils
import app.data.model.SearchResult
import app.dispatch2.ActionRunnable
import app.quanovio.view.MainRouter
import app.ui.FragmentClickListener
import app.ui.binding.FragmentInformationBinding
import ru.selbedex.fssp.R
import ru.selbedex.fssp.ui.fragment.AbsFragment

/**
 * The page of one record; the pay button leads to its ways to pay.
 */
class InformationFragment : AbsFragment() {

    lateinit var binding: FragmentInformationBinding

    var searchResultItem: SearchResult? = null

    /** The record to pay: the one shown. */
    val payment: SearchResult?
        get() = searchResultItem

    val listener: MainRouter?
        get() = host

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentInformationBinding.bind(inflater.inflate(R.layout.fragment_information, container, false))
        setupToolbar(binding.toolbar)
        binding.toolbar.title = ScreenUtils.getScreenTitle(requireContext(), R.id.nav_action_information)
        binding.actionButton.setOnClickListener(FragmentClickListener(this, 4))
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                hideLoading()
                // A null result counts as having no payments, because of the == true check.
                if (payment?.hasPayments() == true) {
                    // The action is posted rather than run, so it runs after onPageFinished
                    // returns. It fires again on every later page finish.
                    Handler(view.context.mainLooper).post(ActionRunnable(this@InformationFragment, 6))
                }
            }
        }
        return binding.root
    }
}
