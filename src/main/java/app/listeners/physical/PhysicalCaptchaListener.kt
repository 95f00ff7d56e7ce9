/*
 * Receives the captcha code from the physical-person screen's dialog and dismisses and clears the
 * dialog. If no request is loading and the code is not blank, it sets the loading flag, shows
 * progress and submits the code with this request type.
 */
package app.listeners.physical

import app.quanovio.view.MessageView
import app.presenter.callback.PhysicalCaptchaCodeCallback
import w3.Utils
import ru.selbedex.fssp.ui.fragment.physical.PhysicalFragment

class PhysicalCaptchaListener(private val fragment: PhysicalFragment) : MessageView {
    // Request type passed along with the captcha code
    private val requestType = 2

    override fun showMessage(message: String?) {
        fragment.dialog!!.dismiss()
        fragment.dialog = null

        val presenter = fragment.requirePresenter()
        if (!presenter.isLoading && !Utils.isBlank(message)) {
            presenter.isLoading = true
            // The !! operators throw if the presenter has no view state or repository at this
            // point.
            presenter.viewState!!.showLoading()
            presenter.repository!!.submitCaptcha(message, requestType, PhysicalCaptchaCodeCallback(presenter, requestType))
        }
    }
}
