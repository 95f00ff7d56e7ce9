/*
 * Declares callbacks for the logout URL request, subscription count and loaded history lines, plus
 * the loading indicators from ProgressView.
 */
package app.quanovio.view;

import java.util.List;

import app.data.model.SearchResult;
import app.error.ApiError;
import ru.selbedex.fssp.data.entity.HistoryHeader;
import ru.selbedex.fssp.data.remote.response.auth_esia.EsiaUrlResponse;

/**
 * Интерфейс View для logout из приложения через esia
 */
public interface EsiaLogoutView extends ProgressView {
    void logoutEsiaUrlSuccess(EsiaUrlResponse response);

    void logoutEsiaUrlError(ApiError error);

    void subscriptionCountUpdated(int count);

    /**
     * total and typeSearch are both plain ints, so their order matters.
     */
    void historyLinesLoaded(HistoryHeader historyHeader, List<SearchResult> items, int total, int typeSearch);

    void historyLinesLoadError(ApiError error);
}
