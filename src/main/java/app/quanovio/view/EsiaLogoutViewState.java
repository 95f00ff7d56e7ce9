/*
 * Moxy view state that stands between the presenter and any attached EsiaLogoutView instances.
 * Each interface method wraps its arguments in a command and hands it to viewCommands.beforeApply,
 * which under AddToEndStrategy appends it to the replay queue. It then forwards the call to every
 * attached view and finally calls afterApply. Because the command is queued before the hasNotView
 * check, calls made while no view is attached are not lost, since the queue is replayed to a view
 * when it attaches. The nested command classes hold the arguments and repeat the same call in
 * apply.
 */
package app.quanovio.view;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndStrategy;

import app.data.model.SearchResult;
import app.error.ApiError;
import ru.selbedex.fssp.data.entity.HistoryHeader;
import ru.selbedex.fssp.data.remote.response.auth_esia.EsiaUrlResponse;

/**
 * ViewState для logout из приложения через esia
 */
public final class EsiaLogoutViewState extends MvpViewState<EsiaLogoutView> implements EsiaLogoutView {

    /**
     * hideLoading and showLoading come through ProgressView and are queued like every other method
     * here, so a later view replays them in call order; for example, show then hide leaves it
     * hidden.
     */
    @Override
    public final void hideLoading() {
        HideLoadingCommand command = new HideLoadingCommand();
        viewCommands.beforeApply(command);

        // Early return skips both the loop and afterApply, leaving only the queued command to
        // reach a view later.
        if (hasNotView()) return;

        // views holds every currently attached view; each gets the same call directly, not through
        // the command.
        for (EsiaLogoutView view : views) {
            view.hideLoading();
        }

        // Runs only after all attached views were updated; for AddToEndStrategy it does nothing
        // further to the queue.
        viewCommands.afterApply(command);
    }

    @Override
    public final void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (EsiaLogoutView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }

    /**
     * The response is kept by reference in the command and replayed as the same object to later
     * views.
     */
    @Override
    public final void logoutEsiaUrlSuccess(EsiaUrlResponse response) {
        LogoutEsiaUrlSuccessCommand logoutEsiaUrlSuccessCommand = new LogoutEsiaUrlSuccessCommand(response);
        viewCommands.beforeApply(logoutEsiaUrlSuccessCommand);

        if (hasNotView()) return;

        for (EsiaLogoutView view : views) {
            view.logoutEsiaUrlSuccess(response);
        }

        viewCommands.afterApply(logoutEsiaUrlSuccessCommand);
    }

    /**
     * The error is queued too, so a view attaching after a failed logout URL request still
     * receives it.
     */
    @Override
    public final void logoutEsiaUrlError(ApiError error) {
        LogoutEsiaUrlErrorCommand logoutEsiaUrlErrorCommand = new LogoutEsiaUrlErrorCommand(error);
        viewCommands.beforeApply(logoutEsiaUrlErrorCommand);

        if (hasNotView()) return;

        for (EsiaLogoutView view : views) {
            view.logoutEsiaUrlError(error);
        }

        viewCommands.afterApply(logoutEsiaUrlErrorCommand);
    }

    /**
     * Every count update is queued, not only the latest, so a newly attached view receives each
     * one in order; for example, 3 then 5 ends at 5.
     */
    @Override
    public final void subscriptionCountUpdated(int count) {
        SubscriptionCountUpdatedCommand subscriptionCountUpdatedCommand = new SubscriptionCountUpdatedCommand(count);
        viewCommands.beforeApply(subscriptionCountUpdatedCommand);

        if (hasNotView()) return;

        for (EsiaLogoutView view : views) {
            view.subscriptionCountUpdated(count);
        }

        viewCommands.afterApply(subscriptionCountUpdatedCommand);
    }

    /**
     * The last two ints go to the view in the same order they arrive.
     */
    @Override
    public final void historyLinesLoaded(HistoryHeader historyHeader, List<SearchResult> items, int total, int typeSearch) {
        HistoryLinesLoadedCommand historyLinesLoadedCommand = new HistoryLinesLoadedCommand(historyHeader, items, total, typeSearch);
        viewCommands.beforeApply(historyLinesLoadedCommand);

        if (hasNotView()) return;

        for (EsiaLogoutView view : views) {
            view.historyLinesLoaded(historyHeader, items, total, typeSearch);
        }

        viewCommands.afterApply(historyLinesLoadedCommand);
    }

    @Override
    public final void historyLinesLoadError(ApiError error) {
        HistoryLinesLoadErrorCommand historyLinesLoadErrorCommand = new HistoryLinesLoadErrorCommand(error);
        viewCommands.beforeApply(historyLinesLoadErrorCommand);

        if (hasNotView()) return;

        for (EsiaLogoutView view : views) {
            view.historyLinesLoadError(error);
        }

        viewCommands.afterApply(historyLinesLoadErrorCommand);
    }

    /**
     * Tags given to the ViewCommand constructor are labels only here; some differ from the method
     * names, such as onGetLogoutEsiaUrlSuccess, and AddToEndStrategy does not use them to drop
     * commands.
     */
    public final class HideLoadingCommand extends ViewCommand<EsiaLogoutView> {

        public HideLoadingCommand() {
            super("hideLoading", AddToEndStrategy.class);
        }

        @Override
        public final void apply(EsiaLogoutView mvpView) {
            mvpView.hideLoading();
        }
    }

    public final class ShowLoadingCommand extends ViewCommand<EsiaLogoutView> {

        public ShowLoadingCommand() {
            super("showLoading", AddToEndStrategy.class);
        }

        @Override
        public final void apply(EsiaLogoutView mvpView) {
            mvpView.showLoading();
        }
    }

    public final class LogoutEsiaUrlSuccessCommand extends ViewCommand<EsiaLogoutView> {
        public final EsiaUrlResponse response;
        public LogoutEsiaUrlSuccessCommand(EsiaUrlResponse response) {
            super("onGetLogoutEsiaUrlSuccess", AddToEndStrategy.class);
            this.response = response;
        }

        @Override
        public final void apply(EsiaLogoutView mvpView) {
            mvpView.logoutEsiaUrlSuccess(response);
        }
    }

    public final class LogoutEsiaUrlErrorCommand extends ViewCommand<EsiaLogoutView> {
        public final ApiError error;
        public LogoutEsiaUrlErrorCommand(ApiError error) {
            super("onGetLogoutEsiaUrlError", AddToEndStrategy.class);
            this.error = error;
        }

        @Override
        public final void apply(EsiaLogoutView mvpView) {
            mvpView.logoutEsiaUrlError(error);
        }
    }

    public final class SubscriptionCountUpdatedCommand extends ViewCommand<EsiaLogoutView> {
        public final int count;
        public SubscriptionCountUpdatedCommand(int count) {
            super("onSubscriptionNotificationCountUpdated", AddToEndStrategy.class);
            this.count = count;
        }

        @Override
        public final void apply(EsiaLogoutView mvpView) {
            mvpView.subscriptionCountUpdated(count);
        }
    }

    /**
     * Fields are public and final, set once in the constructor and read back by apply on replay.
     */
    public final class HistoryLinesLoadedCommand extends ViewCommand<EsiaLogoutView> {
        public final HistoryHeader header;
        public final List<SearchResult> lines;
        public final int total;
        public final int typeSearch;

        /**
         * Arguments are stored in the order they are passed, so total and typeSearch must not be
         * swapped by callers; both are plain ints.
         */
        public HistoryLinesLoadedCommand(HistoryHeader historyHeader, List items, int total, int typeSearch) {
            super("onHistoryLinesLoaded", AddToEndStrategy.class);
            this.header = historyHeader;
            // items arrives as a raw List and is kept as the same list object in lines.
            this.lines = items;
            this.total = total;
            this.typeSearch = typeSearch;

        }

        @Override
        public final void apply(EsiaLogoutView mvpView) {
            mvpView.historyLinesLoaded(header, lines, total, typeSearch);
        }
    }

    /**
     * Holds the error as given, null included, and passes it to the view on replay.
     */
    public final class HistoryLinesLoadErrorCommand extends ViewCommand<EsiaLogoutView> {
        public final ApiError error;

        public HistoryLinesLoadErrorCommand(ApiError apiError) {
            super("onHistoryLinesLoadError", AddToEndStrategy.class);
            this.error = apiError;
        }

        @Override
        public final void apply(EsiaLogoutView mvpView) {
            mvpView.historyLinesLoadError(error);
        }
    }
}
