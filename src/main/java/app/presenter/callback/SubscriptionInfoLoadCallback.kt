/*
 * Finishes loading a subscription's search results for SubscriptionInfoPresenter, with an error,
 * captcha or success outcome. Each outcome hides progress and clears isSearching first. On
 * success, a subscription with notifications first gets its notification count updated on the
 * server, through SubscriptionInfoListCallback, before the view sees the items.
 */
package app.presenter.callback

import app.error.ApiError
import app.data.model.SearchResult
import app.quanovio.view.CaptchaErrorCallback
import ru.selbedex.fssp.data.entity.SubscriptionItem
import ru.selbedex.fssp.data.remote.response.CaptchaResponse
import ru.selbedex.fssp.presenter.SubscriptionInfoPresenter

class SubscriptionInfoLoadCallback(val presenter: SubscriptionInfoPresenter, val subscription: SubscriptionItem) : CaptchaErrorCallback<Any> {

    override fun onError(error: ApiError) {
        presenter.viewState.hideWorkWithSubscriptionProgress()
        presenter.isSearching = false
        presenter.viewState.onSearchError(error)
    }

    override fun onCaptchaError(captchaResponse: CaptchaResponse) {
        presenter.viewState.hideWorkWithSubscriptionProgress()
        presenter.isSearching = false
        presenter.viewState.onSearchErrorCaptcha(captchaResponse)
    }

    override fun onSuccess(o: Any) {
        val items = o as List<SearchResult>
        presenter.viewState.hideWorkWithSubscriptionProgress()
        // The flag is cleared before any chained update, so it is not held during that second
        // request.
        presenter.isSearching = false
        // Example: a notificationCount of 3 chains the update and the view waits for it, while 0
        // shows the items at once.
        if (subscription.notificationCount > 0) {
            presenter.repository.updateNotificationCount(subscription.serverSubscriptionId,
                    SubscriptionInfoListCallback(presenter, items))
        } else {
            presenter.viewState.onSearchSuccess(items, presenter.repository.resultCount)
        }
    }
}
