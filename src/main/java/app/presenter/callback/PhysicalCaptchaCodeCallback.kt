/*
 * Callback for a captcha code send started by PhysicalPresenter. Either outcome hides loading and
 * clears presenter.isLoading before calling the view, and success hands back requestType rather
 * than the returned Int.
 */
package app.presenter.callback

import app.error.ApiError
import app.quanovio.view.ErrorSuccessCallback
import ru.selbedex.fssp.presenter.PhysicalPresenter

/**
 * Ends a captcha code send; requestType tells the view which request it was.
 */
class PhysicalCaptchaCodeCallback(val presenter: PhysicalPresenter, val requestType: Int) : ErrorSuccessCallback<Any> {

    override fun onError(error: ApiError) {
        presenter.viewState.hideLoading()
        presenter.isLoading = false
        presenter.viewState.sendCaptchaCodeError(error)
    }

    override fun onSuccess(o: Any) {
        val id = o as Int
        presenter.viewState.hideLoading()
        presenter.isLoading = false
        presenter.viewState.sendCaptchaCodeSuccess(requestType)
    }
}
