/*
 * Declares callbacks for captcha refresh and submission, search progress, results and errors, and
 * history header loading; loading indicators come through ProgressView.
 */
package app.quanovio.view;

import java.util.List;
import java.util.Map;

import app.error.ApiError;
import ru.selbedex.fssp.data.entity.HistoryHeader;
import ru.selbedex.fssp.data.remote.response.CaptchaResponse;

public interface CaptchaHistoryView extends ProgressView{
    void updateCaptchaSuccess(CaptchaResponse response);

    void updateCaptchaError(ApiError error);

    void searchErrorCaptcha(CaptchaResponse response);

    void sendCaptchaCodeError(ApiError error);

    void hideSearchProgress();

    void showSearchProgress();

    void searchError(ApiError error);

    void sendCaptchaCodeSuccess(int requestType);

    void historyLoaded(List<HistoryHeader> historyHeaderList);

    /**
     * total comes first, then the raw item list and filter map.
     */
    void searchSuccess(int total, List items, Map filter);

    void historyLoadError(ApiError error);
}
