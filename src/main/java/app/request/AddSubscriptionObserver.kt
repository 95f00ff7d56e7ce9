/*
 * Handles the server's reply to adding a subscription. A thrown error or a reply flagged
 * unsuccessful goes to the callback as an error. A successful reply with a positive id starts a
 * second Single that writes the subscription to the local database on the service's scheduler.
 * That Single's outcome is then delivered to SaveSubscriptionObserver on the Android main thread.
 */
package app.request

import a0.ErrorText
import logging.Logger
import app.error.ApiError
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleObserveOn
import io.reactivex.observers.DisposableSingleObserver
import app.quanovio.view.ErrorSuccessCallback
import ru.selbedex.fssp.data.remote.response.SubscriptionAddWithErrorResponse
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class AddSubscriptionObserver(
    private val service: ApiRepository,
    private val params: HashMap<String, String>,
    private val callback: ErrorSuccessCallback<Any>
) : DisposableSingleObserver<SubscriptionAddWithErrorResponse>() {
    /**
     * Every failure is logged with a fixed prefix and reduced to ApiError.GENERAL, so the caller
     * cannot tell one kind of failure from another.
     */
    override fun onError(throwable: Throwable) {
        Logger.error(
            Exception(
                ErrorText.append(
                    throwable,
                    StringBuilder("addSubscriptionAndSaveToDb() addSubscriptionWithParseError() error: ")
                )
            )
        )
        callback.onError(ApiError.GENERAL)
    }

    override fun onSuccess(subscriptionAddWithErrorResponse: SubscriptionAddWithErrorResponse) {
        if (subscriptionAddWithErrorResponse.isSuccess) {
            val data = subscriptionAddWithErrorResponse.data
            // A missing data block or an id of 0 or less is reported as a general error even
            // though the server flagged success, because this id becomes the local row's
            // subscriptionId.
            if (data != null && data.id > 0L) {
                val id = data.id
                Logger.rootTree.debug("saveSubscriptionToDb() serverId: %s", id)
                // store the new subscription in the local database off the main thread
                val source = Single.just("")
                val saver = ParamsSubscriptionSaver(service.subscriptionRepository, params, id)
                // Single.just("") only triggers the map, since ParamsSubscriptionSaver ignores its
                // input.
                val saving = SingleMap(source, saver).subscribeOn(service.scheduler)
                SingleObserveOn(saving, AndroidSchedulers.mainThread())
                    .subscribe(SaveSubscriptionObserver(callback))
            } else {
                callback.onError(ApiError.GENERAL)
            }
        } else {
            // Server-side rejections pass the server's own error code and name through to the
            // callback.
            callback.onError(
                ApiError(
                    subscriptionAddWithErrorResponse.errorCode,
                    subscriptionAddWithErrorResponse.errorName
                )
            )
        }
    }
}
