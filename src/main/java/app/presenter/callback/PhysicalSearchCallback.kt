/*
 * Finishes a PhysicalPresenter search with one of three outcomes: a plain error, a captcha demand,
 * or a result list. Each outcome hides the search progress and clears isSearching before making
 * its one view call.
 */
package app.presenter.callback

import app.error.ApiError
import app.data.model.SearchResult
import app.quanovio.view.CaptchaErrorCallback
import ru.selbedex.fssp.data.remote.response.CaptchaResponse
import ru.selbedex.fssp.presenter.PhysicalPresenter

class PhysicalSearchCallback(val presenter: PhysicalPresenter, params: HashMap<String, String>) : CaptchaErrorCallback<Any> {

    /**
     * This is typed as a read-only Map but is the same HashMap the caller passed, so later changes
     * the caller makes to it show through here.
     */
    val params: Map<String, String> = params

    override fun onError(error: ApiError) {
        presenter.viewState.hideSearchProgress()
        presenter.isSearching = false
        presenter.viewState.searchError(error)
    }

    override fun onCaptchaError(captchaResponse: CaptchaResponse) {
        presenter.viewState.hideSearchProgress()
        presenter.isSearching = false
        presenter.viewState.searchErrorCaptcha(captchaResponse)
    }

    override fun onSuccess(o: Any) {
        val items = o as List<SearchResult>
        presenter.viewState.hideSearchProgress()
        presenter.isSearching = false
        // The total comes from the repository at completion time, not with the items, and params
        // go back so the view knows which query produced them.
        presenter.viewState.searchSuccess(presenter.repository.resultCount, items, params)
    }
}
