package app.presenter.callback

import app.error.ApiError
import app.quanovio.view.ErrorSuccessCallback
import ru.selbedex.fssp.presenter.SubscriptionInfoPresenter

/**
 * Ends sending a captcha code; position is passed back so the view can tell which item the result
 * is for.
 */
class SubscriptionCountCallback(val presenter: SubscriptionInfoPresenter, val position: Int) : ErrorSuccessCallback<Any> {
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
        presenter.viewState.onSendCaptchaCodeSuccess(position)
    }
}
