package app.presenter.callback

import app.error.ApiError
import app.quanovio.view.ErrorSuccessCallback
import ru.selbedex.fssp.presenter.SubscriptionInfoPresenter

/**
 * Ends sending a captcha code; requestType is passed back so the view can tell which request the
 * result is for.
 */
class SubscriptionInfoCaptchaCodeCallback(val presenter: SubscriptionInfoPresenter, val requestType: Int) : ErrorSuccessCallback<Any> {
    /**
     * Both paths hide loading and clear isLoading before the view is notified.
     */
    override fun onError(error: ApiError) {
        presenter.viewState.hideLoading()
        presenter.isLoading = false
        presenter.viewState.onSendCaptchaCodeError(error)
    }

    override fun onSuccess(o: Any) {
        // The cast throws if the result is not an Int; the value is not used further.
        val id = o as Int
        presenter.viewState.hideLoading()
        presenter.isLoading = false
        // The view gets the preset requestType, not the returned value.
        presenter.viewState.onSendCaptchaCodeSuccess(requestType)
    }
}
