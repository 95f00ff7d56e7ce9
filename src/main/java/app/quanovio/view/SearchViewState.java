/*
 * Moxy view state for SearchView that records each presenter call as a command and fans it out to
 * attached views. Every method builds the matching nested command and passes it to
 * viewCommands.beforeApply so AddToEndStrategy appends it to the replay queue. It returns early if
 * no view is attached, and otherwise calls the same method on each view in views before
 * afterApply. A view that attaches later is replayed the whole queue in call order, so paired
 * calls such as showSearchProgress and hideSearchProgress settle into the last state sent.
 * Commands keep their arguments in public final fields and repeat the original call in apply.
 */
package app.quanovio.view;

import java.util.List;
import java.util.Map;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndStrategy;

import app.data.model.SearchResult;
import app.error.ApiError;
import ru.selbedex.fssp.data.entity.HistoryHeader;
import ru.selbedex.fssp.data.remote.response.CaptchaResponse;

/**
 * Moxy view state для {@link SearchView}.
 */
public final class SearchViewState extends MvpViewState<SearchView> implements SearchView {

    /**
     * Adds nothing of its own; viewCommands and views used by every method below come from
     * MvpViewState.
     */
    public SearchViewState() {
        super();
    }

    /**
     * hideLoading and showLoading are inherited through ProgressView; each call is queued even
     * when it repeats the previous one, because AddToEndStrategy does not merge commands.
     */
    @Override
    public final void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        // For example, a call made while the screen is detached returns here, and its effect
        // reaches the view once it attaches and the queue replays.
        if (hasNotView()) {
            return;
        }

        // Each attached view is called directly with the same arguments; the command object is
        // used only for the queue.
        for (SearchView view : views) {
            view.hideLoading();
        }

        // Reached only after every attached view has been updated; under AddToEndStrategy the
        // already queued command stays in place.
        viewCommands.afterApply(hideLoadingCommand);
    }


    @Override
    public final void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (SearchView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }



    /**
     * The captcha response object is stored as is in the command, so a replay hands later views
     * the same instance.
     */
    @Override
    public final void updateCaptchaSuccess(CaptchaResponse response) {
        UpdateCaptchaSuccessCommand updateCaptchaSuccessCommand = new UpdateCaptchaSuccessCommand(response);
        viewCommands.beforeApply(updateCaptchaSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (SearchView view : views) {
            view.updateCaptchaSuccess(response);
        }

        viewCommands.afterApply(updateCaptchaSuccessCommand);
    }

    /**
     * Error paths queue their ApiError as well, so a view attaching after a failed captcha refresh
     * still receives the error.
     */
    @Override
    public final void updateCaptchaError(ApiError error) {
        UpdateCaptchaErrorCommand updateCaptchaErrorCommand = new UpdateCaptchaErrorCommand(error);
        viewCommands.beforeApply(updateCaptchaErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (SearchView view : views) {
            view.updateCaptchaError(error);
        }

        viewCommands.afterApply(updateCaptchaErrorCommand);
    }

    /**
     * Unlike searchError, this path carries a CaptchaResponse rather than an ApiError, and its
     * command keeps it in a field named captcha.
     */
    @Override
    public final void searchErrorCaptcha(CaptchaResponse response) {
        SearchErrorCaptchaCommand searchErrorCaptchaCommand = new SearchErrorCaptchaCommand(response);
        viewCommands.beforeApply(searchErrorCaptchaCommand);

        if (hasNotView()) {
            return;
        }

        for (SearchView view : views) {
            view.searchErrorCaptcha(response);
        }

        viewCommands.afterApply(searchErrorCaptchaCommand);
    }

    /**
     * A failed code submission is reported here, while the success counterpart,
     * sendCaptchaCodeSuccess, carries only the int requestType.
     */
    @Override
    public final void sendCaptchaCodeError(ApiError error) {
        SendCaptchaCodeErrorCommand sendCaptchaCodeErrorCommand = new SendCaptchaCodeErrorCommand(error);
        viewCommands.beforeApply(sendCaptchaCodeErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (SearchView view : views) {
            view.sendCaptchaCodeError(error);
        }

        viewCommands.afterApply(sendCaptchaCodeErrorCommand);
    }

    /**
     * Show and hide of search progress are separate commands; for example, show, hide, show with
     * no view replays all three, leaving progress shown.
     */
    @Override
    public final void hideSearchProgress() {
        HideSearchProgressCommand hideSearchProgressCommand = new HideSearchProgressCommand();
        viewCommands.beforeApply(hideSearchProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (SearchView view : views) {
            view.hideSearchProgress();
        }

        viewCommands.afterApply(hideSearchProgressCommand);
    }

    /**
     * showSearchProgress is independent of showLoading; each has its own command and its own queue
     * entries.
     */
    @Override
    public final void showSearchProgress() {
        ShowSearchProgressCommand showSearchProgressCommand = new ShowSearchProgressCommand();
        viewCommands.beforeApply(showSearchProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (SearchView view : views) {
            view.showSearchProgress();
        }

        viewCommands.afterApply(showSearchProgressCommand);
    }

    @Override
    public final void searchError(ApiError error) {
        SearchErrorCommand searchErrorCommand = new SearchErrorCommand(error);
        viewCommands.beforeApply(searchErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (SearchView view : views) {
            view.searchError(error);
        }

        viewCommands.afterApply(searchErrorCommand);
    }

    /**
     * requestType is passed through as an int without interpretation, both to live views and into
     * the queued command.
     */
    @Override
    public final void sendCaptchaCodeSuccess(int requestType) {
        SendCaptchaCodeSuccessCommand sendCaptchaCodeSuccessCommand = new SendCaptchaCodeSuccessCommand(requestType);
        viewCommands.beforeApply(sendCaptchaCodeSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (SearchView view : views) {
            view.sendCaptchaCodeSuccess(requestType);
        }

        viewCommands.afterApply(sendCaptchaCodeSuccessCommand);
    }

    /**
     * code is forwarded unchanged; its meaning is left to the view.
     */
    @Override
    public final void locationSuccess(int code) {
        LocationSuccessCommand locationSuccessCommand = new LocationSuccessCommand(code);
        viewCommands.beforeApply(locationSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (SearchView view : views) {
            view.locationSuccess(code);
        }

        viewCommands.afterApply(locationSuccessCommand);
    }

    /**
     * updateRegion carries no data, yet each call still adds one command to the queue.
     */
    @Override
    public final void updateRegion() {
        UpdateRegionCommand updateRegionCommand = new UpdateRegionCommand();
        viewCommands.beforeApply(updateRegionCommand);

        if (hasNotView()) {
            return;
        }

        for (SearchView view : views) {
            view.updateRegion();
        }

        viewCommands.afterApply(updateRegionCommand);
    }

    /**
     * locationSuccess and locationError are queued independently, so a replay delivers them in the
     * order the presenter sent them; for example, error then success.
     */
    @Override
    public final void locationError(ApiError error) {
        LocationErrorCommand locationErrorCommand = new LocationErrorCommand(error);
        viewCommands.beforeApply(locationErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (SearchView view : views) {
            view.locationError(error);
        }

        viewCommands.afterApply(locationErrorCommand);
    }

    /**
     * The header list is queued by reference, so changes made to that list before a replay are
     * what a later view sees.
     */
    @Override
    public final void historyLoaded(List<HistoryHeader> historyHeaderList) {
        HistoryLoadedCommand historyLoadedCommand = new HistoryLoadedCommand(historyHeaderList);
        viewCommands.beforeApply(historyLoadedCommand);

        if (hasNotView()) {
            return;
        }

        for (SearchView view : views) {
            view.historyLoaded(historyHeaderList);
        }

        viewCommands.afterApply(historyLoadedCommand);
    }

    @Override
    public final void searchSuccess(int total, List items, Map filter) {
        // The command constructor takes filter, items, total, the reverse of this method; swapping
        // the two collections would not compile, since one is a List and the other a Map.
        SearchSuccessCommand searchSuccessCommand = new SearchSuccessCommand(filter, items, total);
        viewCommands.beforeApply(searchSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (SearchView view : views) {
            view.searchSuccess(total, items, filter);
        }

        viewCommands.afterApply(searchSuccessCommand);
    }

    /**
     * historyLoaded and historyLoadError are both kept in the queue, so a replay can deliver an
     * earlier list followed by a later error.
     */
    @Override
    public final void historyLoadError(ApiError error) {
        HistoryLoadErrorCommand historyLoadErrorCommand = new HistoryLoadErrorCommand(error);
        viewCommands.beforeApply(historyLoadErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (SearchView view : views) {
            view.historyLoadError(error);
        }

        viewCommands.afterApply(historyLoadErrorCommand);
    }


    /**
     * Tags such as hideLoading or onSearchSuccess are labels only; AddToEndStrategy does not use
     * them to replace earlier commands.
     */
    public final class HideLoadingCommand extends ViewCommand<SearchView> {

        public HideLoadingCommand() {
            super("hideLoading", AddToEndStrategy.class);
        }

        @Override
        public final void apply(SearchView mvpView) {
            mvpView.hideLoading();
        }
    }

    public final class ShowLoadingCommand extends ViewCommand<SearchView> {

        public ShowLoadingCommand() {
            super("showLoading", AddToEndStrategy.class);
        }

        @Override
        public final void apply(SearchView mvpView) {
            mvpView.showLoading();
        }
    }

    public final class UpdateCaptchaSuccessCommand extends ViewCommand<SearchView> {
        public final CaptchaResponse captcha;
        public UpdateCaptchaSuccessCommand(CaptchaResponse response) {
            super("onUpdateCaptchaSuccess", AddToEndStrategy.class);
            captcha = response;
        }

        @Override
        public final void apply(SearchView mvpView) {
            mvpView.updateCaptchaSuccess(captcha);
        }
    }

    /**
     * Each error command stores the ApiError passed in, null included, and hands it back unchanged
     * in apply.
     */
    public final class UpdateCaptchaErrorCommand extends ViewCommand<SearchView> {
        public final ApiError error;
        public UpdateCaptchaErrorCommand(ApiError apiError) {
            super("onUpdateCaptchaError", AddToEndStrategy.class);
            this.error = apiError;
        }

        @Override
        public final void apply(SearchView mvpView) {
            mvpView.updateCaptchaError(error);
        }
    }

    public final class SearchErrorCaptchaCommand extends ViewCommand<SearchView> {
        public final CaptchaResponse captcha;
        public SearchErrorCaptchaCommand(CaptchaResponse response) {
            super("onSearchErrorCaptcha", AddToEndStrategy.class);
            captcha = response;
        }

        @Override
        public final void apply(SearchView mvpView) {
            mvpView.searchErrorCaptcha(captcha);
        }
    }

    public final class SendCaptchaCodeErrorCommand extends ViewCommand<SearchView> {
        public final ApiError error;
        public SendCaptchaCodeErrorCommand(ApiError apiError) {
            super("onSendCaptchaCodeError", AddToEndStrategy.class);
            error = apiError;
        }

        @Override
        public final void apply(SearchView mvpView) {
            mvpView.sendCaptchaCodeError(error);
        }
    }

    /**
     * Parameterless commands such as this one and ShowSearchProgressCommand still get one queue
     * entry per call.
     */
    public final class HideSearchProgressCommand extends ViewCommand<SearchView> {

        public HideSearchProgressCommand() {
            super("hideSearchProgress", AddToEndStrategy.class);
        }

        @Override
        public final void apply(SearchView mvpView) {
            mvpView.hideSearchProgress();
        }
    }

    public final class ShowSearchProgressCommand extends ViewCommand<SearchView> {
        public ShowSearchProgressCommand() {
            super("showSearchProgress", AddToEndStrategy.class);
        }

        @Override
        public final void apply(SearchView mvpView) {
            mvpView.showSearchProgress();
        }
    }

    public final class SearchErrorCommand extends ViewCommand<SearchView> {
        public final ApiError error;
        public SearchErrorCommand(ApiError apiError) {
            super("onSearchError", AddToEndStrategy.class);
            this.error = apiError;
        }

        @Override
        public final void apply(SearchView mvpView) {
           mvpView.searchError(error);
        }
    }

    /**
     * Stores requestType as a public final int, read back by apply when a later view is attached.
     */
    public final class SendCaptchaCodeSuccessCommand extends ViewCommand<SearchView> {
        public final int requestType;
        public SendCaptchaCodeSuccessCommand(int requestType) {
            super("onSendCaptchaCodeSuccess", AddToEndStrategy.class);
            this.requestType = requestType;
        }

        @Override
        public final void apply(SearchView mvpView) {
            mvpView.sendCaptchaCodeSuccess(requestType);
        }
    }

    /**
     * The int code is stored once in the constructor and replayed unchanged.
     */
    public final class LocationSuccessCommand extends ViewCommand<SearchView> {
        public final int code;
        public LocationSuccessCommand(int code) {
            super("onGetLocationSuccess", AddToEndStrategy.class);
            this.code = code;
        }

        @Override
        public final void apply(SearchView mvpView) {
            mvpView.locationSuccess(code);
        }
    }

    public final class LocationErrorCommand extends ViewCommand<SearchView> {
        public final ApiError error;
        public LocationErrorCommand(ApiError apiError) {
            super("onGetLocationError", AddToEndStrategy.class);
            this.error = apiError;
        }

        @Override
        public final void apply(SearchView mvpView) {
            mvpView.locationError(error);
        }
    }

    /**
     * Carries no fields; apply simply repeats updateRegion.
     */
    public final class UpdateRegionCommand extends ViewCommand<SearchView> {
        public UpdateRegionCommand() {
            super("onUpdateRegion", AddToEndStrategy.class);
        }

        @Override
        public final void apply(SearchView mvpView) {
            mvpView.updateRegion();
        }
    }

    /**
     * Takes a raw List and keeps that same list as headers, which apply passes back to
     * historyLoaded.
     */
    public final class HistoryLoadedCommand extends ViewCommand<SearchView> {
        public final List<HistoryHeader> headers;
        public HistoryLoadedCommand(List list) {
            super("onHistoryLoaded", AddToEndStrategy.class);
            this.headers = list;
        }

        @Override
        public final void apply(SearchView mvpView) {
            mvpView.historyLoaded(headers);
        }
    }

    /**
     * Keeps filters as Map<String, String> and items as List<SearchResult> from raw arguments, in
     * the constructor's filter, items, total order.
     */
    public final class SearchSuccessCommand extends ViewCommand<SearchView> {
        public final Map<String, String> filters;
        public final List<SearchResult> items;
        public final int total;
        public SearchSuccessCommand(Map filter, List items, int total) {
            super("onSearchSuccess", AddToEndStrategy.class);
            this.filters = filter;
            this.items = items;
            this.total = total;
        }

        /**
         * apply passes total first, then items and filters, matching SearchView.searchSuccess.
         */
        @Override
        public final void apply(SearchView mvpView) {
            mvpView.searchSuccess(total, items, filters);
        }
    }

    /**
     * Holds the ApiError for a failed history load, replayed like every other command.
     */
    public final class HistoryLoadErrorCommand extends ViewCommand<SearchView> {
        public final ApiError error;
        public HistoryLoadErrorCommand(ApiError apiError) {
            super("onHistoryLoadError", AddToEndStrategy.class);
            this.error = apiError;
        }

        @Override
        public final void apply(SearchView mvpView) {
            mvpView.historyLoadError(error);
        }
    }

}
