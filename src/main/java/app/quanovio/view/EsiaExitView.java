/*
 * Declares view callbacks for clearing history and counting it, for exit URL fetch results, and
 * for the progress methods inherited from ProgressView.
 */
package app.quanovio.view;

import app.error.ApiError;
import ru.selbedex.fssp.data.remote.response.auth_esia.EsiaUrlResponse;

public interface EsiaExitView extends ProgressView {
    void cleanHistorySuccess();

    void getExitEsiaUrlError(ApiError apiError);

    void getExitEsiaUrlSuccess(EsiaUrlResponse esiaUrlResponse);

    void getHistoryHeaderCountSuccess(int count);

    void workWithHistoryError(ApiError apiError);
}
