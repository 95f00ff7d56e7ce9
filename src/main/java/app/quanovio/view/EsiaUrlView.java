/*
 * Callbacks for fetching the ESIA auth URL: the response on success, an ApiError on failure, and
 * progress show and hide.
 */
package app.quanovio.view;

import app.error.ApiError;

import ru.selbedex.fssp.data.remote.response.auth_esia.EsiaUrlResponse;

public interface EsiaUrlView extends ProgressView {
    void onGetAuthEsiaUrlSuccess(EsiaUrlResponse response);
    void hideGetAuthEsiaUrlProgress();
    void onGetAuthEsiaUrlError(ApiError error);
    void showGetAuthEsiaUrlProgress();
}
