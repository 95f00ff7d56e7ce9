/*
 * Reports an outcome either as a success with a T or as an ApiError.
 */
package app.quanovio.view;

import app.error.ApiError;

public interface ErrorSuccessCallback<T> {
    void onError(ApiError apiError);

    void onSuccess(T result);
}
