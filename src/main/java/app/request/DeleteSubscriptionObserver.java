/*
 * Single observer for deleting a subscription: success forwards the Boolean result to the
 * callback, while failure is logged twice and reported as ApiError.DB_ERROR.
 */
package app.request;

import app.quanovio.view.ErrorSuccessCallback;

import app.error.ApiError;

import io.reactivex.observers.DisposableSingleObserver;

import logging.Logger;

public final class DeleteSubscriptionObserver extends DisposableSingleObserver {
    public final ErrorSuccessCallback callback;

    public DeleteSubscriptionObserver(ErrorSuccessCallback errorSuccessCallback) {
        super();
        this.callback = errorSuccessCallback;
    }

    @Override
    public final void onError(Throwable error) {
        Logger.rootTree.log("deleteSubscriptionFromDb() deleteSubscriptionByServerId() error: %s", new Object[]{error.getLocalizedMessage()});
        Logger.error(error);
        this.callback.onError(ApiError.DB_ERROR);
    }

    @Override
    public final void onSuccess(Object result) {
        // Casts the result to Boolean, so the Single must emit a Boolean or this throws
        // ClassCastException.
        this.callback.onSuccess((Boolean) result);
    }
}
