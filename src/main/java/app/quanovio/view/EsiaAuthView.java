/*
 * Receives either an EsiaStatusResponse or an ApiError, plus ProgressView's loading calls.
 */
package app.quanovio.view;

import ru.selbedex.fssp.data.remote.response.auth_esia.EsiaStatusResponse;

import app.error.ApiError;

public interface EsiaAuthView extends ProgressView {

  void onEsiaStatus(EsiaStatusResponse status);

  void onEsiaError(ApiError apiError);
}
