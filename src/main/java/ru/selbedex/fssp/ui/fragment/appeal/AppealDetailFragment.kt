/*
 * Shows one appeal page in a web view under a toolbar with the shared back button, and hides the
 * activity's loading indicator when the page finishes.
 */
package ru.selbedex.fssp.ui.fragment.appeal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import app.ui.binding.WebPageBinding
import ru.selbedex.fssp.R
import ru.selbedex.fssp.data.entity.AppealItem
import ru.selbedex.fssp.ui.fragment.AbsFragment

/**
 * One information page.
 */
class AppealDetailFragment : AbsFragment() {

    var appeal: AppealItem? = null

    lateinit var binding: WebPageBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is lateinit, so touching it before onCreateView throws.
        binding = WebPageBinding.bind(inflater.inflate(R.layout.web_page, container, false))
        setupToolbar(binding.toolbar)
        binding.webView.webViewClient = object : WebViewClient() {
            // Runs on every finished load, so hideLoading may be called more than once; it does
            // nothing while the fragment has no ProgressActivity.
            override fun onPageFinished(view: WebView, url: String) {
                hideLoading()
            }
        }
        return binding.root
    }
}
