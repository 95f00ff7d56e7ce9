/*
 * The entry screen. A fresh start runs the sign-in check through the presenter. The result code
 * picks the next screen, incoming extras are copied over, and the launch is posted to the main
 * looper. A failed check shows a toast and then goes on as REQUEST_ERROR, which leads to the
 * sign-in screen.
 */
package ru.selbedex.fssp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.widget.Toast
import app.quanovio.view.AuthValidityView
import app.ui.ProgressActivity
import app.ui.dispatch.UiTaskRunnable
import moxy.presenter.InjectPresenter
import ru.selbedex.fssp.R
import ru.selbedex.fssp.data.remote.response.auth_esia.AuthEsiaStatusType
import ru.selbedex.fssp.presenter.SplashPresenter

/**
 * The launcher: checks the sign-in status, then opens the main screen (signed in) or the sign-in
 * screen, handing on a push message's extras.
 */
class SplashActivity : ProgressActivity(), AuthValidityView {

    @InjectPresenter
    lateinit var mPresenter: SplashPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // After a recreation savedInstanceState is non-null, so the check is not started a second
        // time.
        if (savedInstanceState == null) {
            runAuthValidityCheck()
        }
    }

    override fun runAuthValidityCheck() {
        showLoading()
        mPresenter.checkAuthValidity()
    }

    override fun onCheckIsAuthValidSuccess(code: Int) {
        hideLoading()
        // The code is compared with the enum's ordinal, so only ACCOUNT_VERIFIED leads to
        // MainActivity. Every other code, including REQUEST_ERROR from a failed check, leads to
        // AuthActivity.
        val next = if (code == AuthEsiaStatusType.ACCOUNT_VERIFIED.ordinal) MainActivity::class.java else AuthActivity::class.java
        val intent = Intent(this, next)
        // Incoming extras, such as a push message's, are copied before auth_esia_status is put. An
        // incoming key of that name is therefore overwritten.
        this.intent.extras?.let { intent.putExtras(it) }
        intent.putExtra("auth_esia_status", code)
        // Posted instead of started directly, so the launch runs after the current callback has
        // returned.
        Handler(mainLooper).post(UiTaskRunnable(this, UiTaskRunnable.START_LAUNCH_ACTIVITY, intent))
    }

    override fun onCheckIsAuthValidError() {
        Toast.makeText(this, R.string.error_auth_check, Toast.LENGTH_LONG).show()
        onCheckIsAuthValidSuccess(AuthEsiaStatusType.REQUEST_ERROR.ordinal)
    }
}
