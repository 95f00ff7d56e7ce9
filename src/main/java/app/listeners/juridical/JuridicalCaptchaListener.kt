/*
 * Receives the captcha code from the juridical screen's dialog and dismisses and clears the
 * dialog. If the presenter is not loading and the code is not blank, it marks the presenter as
 * loading, shows progress and submits the code with this request type.
 */
package app.listeners.juridical

import app.quanovio.view.MessageView
import app.presenter.callback.JuridicalCaptchaCodeCallback
import w3.Utils
import ru.selbedex.fssp.ui.fragment.juridical.JuridicalFragment

class JuridicalCaptchaListener(private val fragment: JuridicalFragment) : MessageView {
    // Request type passed along with the captcha code
    private val requestType = 2

    override fun showMessage(message: String?) {
        fragment.dialog!!.dismiss()
        fragment.dialog = null

        val presenter = fragment.requirePresenter()
        // The isLoading check stops a second submission while one is pending. The callback gets
        // the same request type as the submit.
        if (!presenter.isLoading && !Utils.isBlank(message)) {
            presenter.isLoading = true
            presenter.viewState.showLoading()
            presenter.repository.submitCaptcha(message, requestType, JuridicalCaptchaCodeCallback(presenter, requestType))
        }
    }
}
