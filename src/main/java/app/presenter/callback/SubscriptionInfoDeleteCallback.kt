/*
 * Finishes a subscription delete. Both outcomes hide the subscription-work progress and clear
 * isDeleting before telling the view, and on success the returned value is not read.
 */
package app.presenter.callback

import app.error.ApiError
import app.quanovio.view.ErrorSuccessCallback
import ru.selbedex.fssp.presenter.SubscriptionInfoPresenter

class SubscriptionInfoDeleteCallback(val presenter: SubscriptionInfoPresenter) : ErrorSuccessCallback<Any> {

    override fun onError(error: ApiError) {
        presenter.viewState.hideWorkWithSubscriptionProgress()
        presenter.isDeleting = false
        presenter.viewState.onDeleteSubscriptionError(error)
    }

    override fun onSuccess(o: Any) {
        presenter.viewState.hideWorkWithSubscriptionProgress()
        presenter.isDeleting = false
        presenter.viewState.onDeleteSubscriptionSuccess()
    }
}
