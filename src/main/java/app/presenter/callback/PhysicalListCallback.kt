package app.presenter.callback

import app.error.ApiError
import app.data.model.SearchResult
import app.quanovio.view.ErrorSuccessCallback
import ru.selbedex.fssp.presenter.PhysicalPresenter

/**
 * Ends a history load; isHistoryLoading is cleared on both paths so another load can be started.
 */
class PhysicalListCallback(val presenter: PhysicalPresenter) : ErrorSuccessCallback {

    override fun onError(error: ApiError) {
        presenter.viewState.hideLoading()
        presenter.isHistoryLoading = false
        presenter.viewState.historyLoadError(error)
    }

    override fun onSuccess(o: Any) {
        // Unchecked cast; any other payload type throws ClassCastException.
        val items = o as List<SearchResult>
        presenter.viewState.hideLoading()
        presenter.isHistoryLoading = false
        presenter.viewState.historyLoaded(items)
    }
}
