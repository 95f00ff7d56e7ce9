/*
 * Second step after SubscriptionInfoLoadCallback. The items come from the earlier search and reach
 * the view whatever this request returns. Progress and isSearching were already cleared before
 * this step ran.
 */
package app.presenter.callback

import app.error.ApiError
import app.data.model.SearchResult
import app.quanovio.view.ErrorSuccessCallback
import ru.selbedex.fssp.presenter.SubscriptionInfoPresenter

class SubscriptionInfoListCallback(val presenter: SubscriptionInfoPresenter, val items: List<SearchResult>) : ErrorSuccessCallback<Any> {

    override fun onError(error: ApiError) {
        presenter.viewState.onSearchError(error)
    }

    override fun onSuccess(o: Any) {
        presenter.viewState.onSearchSuccess(items, presenter.repository.resultCount)
    }
}
