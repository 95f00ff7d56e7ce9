/*
 * The mode depends on whether the intent carries esia_login_url. With it, the login page loads,
 * and every finished page sends one sign-in status request through the presenter's repository.
 * Once a status says verified, the user's names are saved and the main screen starts in a fresh
 * task. Without it, the toolbar shows the rules title and the auth_rules_url extra is loaded if
 * present.
 */
package ru.selbedex.fssp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import app.error.ApiError
import app.presenter.callback.EsiaWebViewCallback
import app.quanovio.view.EsiaAuthView
import app.ui.ProgressActivity
import app.ui.binding.WebPageBinding
import moxy.presenter.InjectPresenter
import ru.selbedex.fssp.App
import ru.selbedex.fssp.R
import ru.selbedex.fssp.data.remote.response.auth_esia.AuthEsiaStatusType
import ru.selbedex.fssp.data.remote.response.auth_esia.EsiaStatusResponse
import ru.selbedex.fssp.presenter.EsiaWebViewPresenter
import ru.selbedex.fssp.presenter.MainPresenter

/**
 * Shows a page: the rules linked from the sign-in screen ("auth_rules_url"), or the ESIA sign-in
 * page, after each of whose pages the sign-in status is checked; once signed in, the main screen
 * opens.
 */
class WebViewActivity : ProgressActivity(), EsiaAuthView {

    companion object {
        const val EXTRA_ESIA_LOGIN_URL = "esia_login_url"
    }

    @InjectPresenter
    lateinit var mPresenter: EsiaWebViewPresenter

    lateinit var binding: WebPageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.web_page)
        binding = WebPageBinding.bind(findViewById(R.id.web_page_root))
        binding.toolbar.setNavigationIcon(R.drawable.ic_back)
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        // JavaScript is turned on in both modes, before any page loads.
        binding.webView.settings.javaScriptEnabled = true
        val loginUrl = intent.getStringExtra(EXTRA_ESIA_LOGIN_URL)
        if (loginUrl != null) {
            binding.toolbar.setTitle(R.string.esia_login_title)
            // Each finished page, including each step of a redirect chain, sends its own status
            // request.
            binding.webView.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    mPresenter.esiaRepository.fetchEsiaStatus(EsiaWebViewCallback(mPresenter))
                }
            }
            binding.webView.loadUrl(loginUrl)
        } else {
            binding.toolbar.setTitle(R.string.rules_title)
            binding.webView.webViewClient = WebViewClient()
            // With no rules URL extra, nothing is loaded and the page stays blank.
            intent.getStringExtra("auth_rules_url")?.let { binding.webView.loadUrl(it) }
        }
    }

    override fun onEsiaStatus(status: EsiaStatusResponse) {
        // Any other status is ignored, which leaves the user on the sign-in page to go on.
        if (status.status != AuthEsiaStatusType.ACCOUNT_VERIFIED.ordinal) {
            return
        }
        // The names are saved before the main screen is started.
        MainPresenter.saveUserNames(App.appComponent.preferencesProvider.get(), status)
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("auth_esia_status", status.status)
        // The subscription id from AuthActivity, or 0 when absent, is handed on to the main
        // screen.
        intent.putExtra("EXTRA_SUBSCRIPTION_SUBSCRIBE_ID", this.intent.getLongExtra("EXTRA_SUBSCRIPTION_SUBSCRIBE_ID", 0))
        // CLEAR_TASK with NEW_TASK empties the current task first, so Back from the main screen
        // does not return to the sign-in screens.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }

    override fun onEsiaError(apiError: ApiError) {
        Toast.makeText(this, getErrorMessage(apiError), Toast.LENGTH_LONG).show()
    }
}
