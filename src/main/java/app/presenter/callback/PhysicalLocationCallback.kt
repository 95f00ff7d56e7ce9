/*
 * Finishes a location request for PhysicalPresenter. It clears isLocationLoading, a flag kept
 * apart from isLoading, and on success passes the returned Int to the view as the location id.
 */
package app.presenter.callback

import app.error.ApiError
import app.quanovio.view.ErrorSuccessCallback
import ru.selbedex.fssp.presenter.PhysicalPresenter

class PhysicalLocationCallback(val presenter: PhysicalPresenter) : ErrorSuccessCallback<Any> {

    override fun onError(error: ApiError) {
        presenter.viewState.hideLoading()
        presenter.isLocationLoading = false
        presenter.viewState.getLocationError(error)
    }

    override fun onSuccess(o: Any) {
        val id = o as Int
        presenter.viewState.hideLoading()
        presenter.isLocationLoading = false
        presenter.viewState.getLocationSuccess(id)
    }
}
