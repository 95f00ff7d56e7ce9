/*
 * The consent screen before ESIA sign-in. onCreate wires the checkbox, the sign-in button and the
 * two links to listener objects given the binding or the activity and an int. The presenter's
 * callbacks show or hide a progress dialog and show errors as a toast. On success, WebViewActivity
 * opens with the login URL and the subscription id this activity was started with.
 */
package ru.selbedex.fssp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import app.error.ApiError
import app.quanovio.view.EsiaUrlView
import app.ui.ButtonClickListener
import app.ui.FragmentClickListener
import app.ui.MultiActionClickListener
import app.ui.PresenterClickListener
import app.ui.ProgressActivity
import app.ui.binding.ConsentBinding
import moxy.presenter.InjectPresenter
import ru.selbedex.fssp.R
import ru.selbedex.fssp.data.remote.response.auth_esia.EsiaUrlResponse
import ru.selbedex.fssp.presenter.AuthPresenter

/**
 * Sign-in: the user agrees to the policy, then signs in through ESIA in WebViewActivity.
 */
class AuthActivity : ProgressActivity(), EsiaUrlView {

    @InjectPresenter
    lateinit var mPresenter: AuthPresenter

    lateinit var binding: ConsentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auth)
        binding = ConsentBinding(findViewById(android.R.id.content))
        val consent = FragmentClickListener(binding, 0)
        binding.checkBox.setOnClickListener(consent)
        // Run once by hand so the listener's effect matches the checkbox's starting state before
        // any tap.
        consent.onClick(binding.checkBox)
        binding.button.setOnClickListener(PresenterClickListener(this, 0))
        findViewById<android.view.View>(R.id.policy_link).setOnClickListener(ButtonClickListener(this, 0))
        findViewById<android.view.View>(R.id.disclaimer_link).setOnClickListener(MultiActionClickListener(this, 0))
    }

    override fun onGetAuthEsiaUrlSuccess(response: EsiaUrlResponse) {
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra(WebViewActivity.EXTRA_ESIA_LOGIN_URL, response.loginUrl)
        // The incoming subscription id, or 0 when the extra is absent, is passed on so that
        // WebViewActivity can forward it to the main screen.
        intent.putExtra("EXTRA_SUBSCRIPTION_SUBSCRIBE_ID", this.intent.getLongExtra("EXTRA_SUBSCRIPTION_SUBSCRIBE_ID", 0))
        startActivity(intent)
    }

    override fun hideGetAuthEsiaUrlProgress() {
        hideProgressDialog()
    }

    override fun onGetAuthEsiaUrlError(error: ApiError) {
        // The message text comes from ProgressActivity's getErrorMessage for this ApiError.
        Toast.makeText(this, getErrorMessage(error), Toast.LENGTH_LONG).show()
    }

    override fun showGetAuthEsiaUrlProgress() {
        showProgressDialog()
    }
}
