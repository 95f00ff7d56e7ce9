/*
 * Declares the callbacks a screen gets while loading appeals: the loaded list, an ApiError, and
 * progress show and hide signals.
 */
package app.quanovio.view;

import java.util.List;

import app.error.ApiError;

import ru.selbedex.fssp.data.entity.AppealItem;

public interface AppealsView extends ProgressView{
    void onSuccessLoadAppeals(List<AppealItem> appeals);
    void hideLoadAppealsProgress();
    void hideRefreshProgress();
    void showLoadAppealsProgress();
    void onErrorLoadAppeals(ApiError error);
}
