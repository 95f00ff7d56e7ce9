/*
 * Ends a retried search for PhysicalPresenter. It clears isLoading rather than isSearching and
 * sends failures and captcha demands to the view's updateCaptcha methods.
 */
package app.presenter.callback

import app.error.ApiError
import app.data.model.SearchResult
import app.quanovio.view.CaptchaErrorCallback
import ru.selbedex.fssp.data.remote.response.CaptchaResponse
import ru.selbedex.fssp.presenter.PhysicalPresenter

class PhysicalSearchRetryCallback(val presenter: PhysicalPresenter, params: HashMap<String, String>) : CaptchaErrorCallback<Any> {

    val params: Map<String, String> = params

    override fun onError(error: ApiError) {
        presenter.viewState.hideSearchProgress()
        presenter.isLoading = false
        presenter.viewState.updateCaptchaError(error)
    }

    /**
     * A further captcha demand goes to updateCaptchaSuccess with the new CaptchaResponse, so the
     * view receives a fresh captcha to show.
     */
    override fun onCaptchaError(captchaResponse: CaptchaResponse) {
        presenter.viewState.hideSearchProgress()
        presenter.isLoading = false
        presenter.viewState.updateCaptchaSuccess(captchaResponse)
    }

    override fun onSuccess(o: Any) {
        val items = o as List<SearchResult>
        presenter.viewState.hideSearchProgress()
        presenter.isLoading = false
        // Success ends the same way as a first search, with resultCount read from the repository
        // at this point.
        presenter.viewState.searchSuccess(presenter.repository.resultCount, items, params)
    }
}
