package app.presenter.callback

import app.error.ApiError
import ru.selbedex.fssp.data.entity.HistoryHeader
import app.quanovio.view.ErrorSuccessCallback
import ru.selbedex.fssp.presenter.PhysicalPresenter

/**
 * Ends a history load; isLoading is cleared on both paths so another load can be started.
 */
class PhysicalHistoryCallback(val presenter: PhysicalPresenter) : ErrorSuccessCallback<Any> {

    /**
     * Progress is hidden and isLoading cleared before the view hears of the failure.
     */
    override fun onError(error: ApiError) {
        presenter.viewState.hideLoading()
        presenter.isLoading = false
        presenter.viewState.historyLoadError(error)
    }

    override fun onSuccess(o: Any) {
        // Unchecked cast; any other payload type throws ClassCastException.
        val items = o as List<HistoryHeader>
        presenter.viewState.hideLoading()
        presenter.isLoading = false
        presenter.viewState.historyLoaded(items)
    }
}
