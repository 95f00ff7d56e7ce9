/*
 * Finishes a retried subscription search for SubscriptionInfoPresenter. Every outcome hides the
 * subscription progress and clears isRetrying before reaching the view. Errors and captcha demands
 * go to the view's onUpdateCaptcha methods, and success mirrors the load callback but chains
 * through SubscriptionInfoRefreshCallback.
 */
package app.presenter.callback

import app.error.ApiError
import app.data.model.SearchResult
import app.quanovio.view.CaptchaErrorCallback
import ru.selbedex.fssp.data.entity.SubscriptionItem
import ru.selbedex.fssp.data.remote.response.CaptchaResponse
import ru.selbedex.fssp.presenter.SubscriptionInfoPresenter

class SubscriptionInfoRetryCallback(val presenter: SubscriptionInfoPresenter, val subscription: SubscriptionItem) : CaptchaErrorCallback<Any> {

    override fun onError(error: ApiError) {
        presenter.viewState.hideWorkWithSubscriptionProgress()
        presenter.isRetrying = false
        presenter.viewState.onUpdateCaptchaError(error)
    }

    override fun onCaptchaError(captchaResponse: CaptchaResponse) {
        presenter.viewState.hideWorkWithSubscriptionProgress()
        presenter.isRetrying = false
        // A further captcha demand is passed to onUpdateCaptchaSuccess carrying the new
        // CaptchaResponse.
        presenter.viewState.onUpdateCaptchaSuccess(captchaResponse)
    }

    override fun onSuccess(o: Any) {
        val items = o as List<SearchResult>
        presenter.viewState.hideWorkWithSubscriptionProgress()
        presenter.isRetrying = false
        // Only a positive notificationCount triggers the server update. Zero or a negative count
        // shows the items directly with the current resultCount.
        if (subscription.notificationCount > 0) {
            presenter.repository.updateNotificationCount(subscription.serverSubscriptionId,
                    SubscriptionInfoRefreshCallback(presenter, items))
        } else {
            presenter.viewState.onSearchSuccess(items, presenter.repository.resultCount)
        }
    }
}
