/*
 * Second step after SubscriptionInfoRetryCallback. It shows that search's items once the
 * notification count update returns, or shows the update's error, and it touches no progress or
 * flag.
 */
package app.presenter.callback

import app.error.ApiError
import app.data.model.SearchResult
import app.quanovio.view.ErrorSuccessCallback
import ru.selbedex.fssp.presenter.SubscriptionInfoPresenter

class SubscriptionInfoRefreshCallback(val presenter: SubscriptionInfoPresenter, val items: List<SearchResult>) : ErrorSuccessCallback<Any> {
    override fun onError(error: ApiError) {
        presenter.viewState.onSearchError(error)
    }

    override fun onSuccess(o: Any) {
        presenter.viewState.onSearchSuccess(items, presenter.repository.resultCount)
    }
}
