/*
 * Every overriding method follows one sequence: build a command carrying the arguments, call
 * viewCommands.beforeApply, and return early when hasNotView() is true. Otherwise it calls the
 * same method on each attached view, then calls afterApply. Because queuing happens first, a call
 * made while no view is attached is still kept. All commands use AddToEndStrategy, so no command
 * here removes an earlier one, and replay repeats the full sequence, including paired show and
 * hide calls.
 */
package app.quanovio.view;

import java.util.List;
import java.util.Map;

import app.data.model.SearchResult;
import app.error.ApiError;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndStrategy;

import ru.selbedex.fssp.data.entity.HistoryHeader;
import ru.selbedex.fssp.data.remote.response.CaptchaResponse;

/**
 * Moxy view state for PhysicalSearchView: each call becomes a command that is stored, then
 * replayed on every attached view, so a view that attaches later still receives the commands it
 * missed.
 */
public final class PhysicalSearchViewState extends MvpViewState<PhysicalSearchView> implements PhysicalSearchView {
    @Override
    public final void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // Queuing before the view check lets a view that attaches later see this call. Swapping
        // the order would drop calls made while detached.
        this.viewCommands.beforeApply(hideLoadingCommand);
        if (hasNotView()) {
            return;
        }
        for (PhysicalSearchView view : this.views) {
            view.hideLoading();
        }
        // Reached only when at least one view got the call live. AddToEndStrategy leaves the queue
        // unchanged in afterApply, so skipping it on the early return changes nothing.
        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public final void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (hasNotView()) {
            return;
        }
        for (PhysicalSearchView view : this.views) {
            view.showLoading();
        }
        this.viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public final void updateCaptchaSuccess(CaptchaResponse captcha) {
        UpdateCaptchaSuccessCommand updateCaptchaSuccessCommand = new UpdateCaptchaSuccessCommand(captcha);
        this.viewCommands.beforeApply(updateCaptchaSuccessCommand);
        if (hasNotView()) {
            return;
        }
        for (PhysicalSearchView view : this.views) {
            view.updateCaptchaSuccess(captcha);
        }
        this.viewCommands.afterApply(updateCaptchaSuccessCommand);
    }

    @Override
    public final void updateCaptchaError(ApiError error) {
        UpdateCaptchaErrorCommand updateCaptchaErrorCommand = new UpdateCaptchaErrorCommand(error);
        this.viewCommands.beforeApply(updateCaptchaErrorCommand);
        if (hasNotView()) {
            return;
        }
        for (PhysicalSearchView view : this.views) {
            view.updateCaptchaError(error);
        }
        this.viewCommands.afterApply(updateCaptchaErrorCommand);
    }

    @Override
    public final void searchErrorCaptcha(CaptchaResponse captchaResponse) {
        SearchErrorCaptchaCommand searchErrorCaptchaCommand = new SearchErrorCaptchaCommand(captchaResponse);
        this.viewCommands.beforeApply(searchErrorCaptchaCommand);
        if (hasNotView()) {
            return;
        }
        for (PhysicalSearchView view : this.views) {
            view.searchErrorCaptcha(captchaResponse);
        }
        this.viewCommands.afterApply(searchErrorCaptchaCommand);
    }

    @Override
    public final void sendCaptchaCodeError(ApiError error) {
        // The class is named SendCaptchaCodeErrorCommand here, while CaptchaHistoryViewState names
        // its matching class SendCaptchaErrorCommand. Both use the tag onSendCaptchaCodeError.
        SendCaptchaCodeErrorCommand sendCaptchaCodeErrorCommand = new SendCaptchaCodeErrorCommand(error);
        this.viewCommands.beforeApply(sendCaptchaCodeErrorCommand);
        if (hasNotView()) {
            return;
        }
        for (PhysicalSearchView view : this.views) {
            view.sendCaptchaCodeError(error);
        }
        this.viewCommands.afterApply(sendCaptchaCodeErrorCommand);
    }

    @Override
    public final void hideSearchProgress() {
        // Search progress commands are separate from the loading commands. A view attaching after
        // a finished search replays show then hide and ends with the indicator hidden.
        HideSearchProgressCommand hideSearchProgressCommand = new HideSearchProgressCommand();
        this.viewCommands.beforeApply(hideSearchProgressCommand);
        if (hasNotView()) {
            return;
        }
        for (PhysicalSearchView view : this.views) {
            view.hideSearchProgress();
        }
        this.viewCommands.afterApply(hideSearchProgressCommand);
    }

    @Override
    public final void showSearchProgress() {
        // Each show is a new queue entry, so two searches started before any view attaches replay
        // show twice, each followed by its own hide if one was called.
        ShowSearchProgressCommand showSearchProgressCommand = new ShowSearchProgressCommand();
        this.viewCommands.beforeApply(showSearchProgressCommand);
        if (hasNotView()) {
            return;
        }
        for (PhysicalSearchView view : this.views) {
            view.showSearchProgress();
        }
        this.viewCommands.afterApply(showSearchProgressCommand);
    }

    @Override
    public final void searchError(ApiError error) {
        SearchErrorCommand searchErrorCommand = new SearchErrorCommand(error);
        this.viewCommands.beforeApply(searchErrorCommand);
        if (hasNotView()) {
            return;
        }
        for (PhysicalSearchView view : this.views) {
            view.searchError(error);
        }
        this.viewCommands.afterApply(searchErrorCommand);
    }

    @Override
    public final void sendCaptchaCodeSuccess(int requestType) {
        SendCaptchaCodeSuccessCommand sendCaptchaCodeSuccessCommand = new SendCaptchaCodeSuccessCommand(requestType);
        this.viewCommands.beforeApply(sendCaptchaCodeSuccessCommand);
        if (hasNotView()) {
            return;
        }
        for (PhysicalSearchView view : this.views) {
            view.sendCaptchaCodeSuccess(requestType);
        }
        this.viewCommands.afterApply(sendCaptchaCodeSuccessCommand);
    }

    @Override
    public final void getLocationSuccess(int code) {
        GetLocationSuccessCommand getLocationSuccessCommand = new GetLocationSuccessCommand(code);
        this.viewCommands.beforeApply(getLocationSuccessCommand);
        if (hasNotView()) {
            return;
        }
        for (PhysicalSearchView view : this.views) {
            view.getLocationSuccess(code);
        }
        this.viewCommands.afterApply(getLocationSuccessCommand);
    }

    @Override
    public final void updateRegion() {
        UpdateRegionCommand updateRegionCommand = new UpdateRegionCommand();
        this.viewCommands.beforeApply(updateRegionCommand);
        if (hasNotView()) {
            return;
        }
        for (PhysicalSearchView view : this.views) {
            view.updateRegion();
        }
        this.viewCommands.afterApply(updateRegionCommand);
    }

    @Override
    public final void getLocationError(ApiError error) {
        GetLocationErrorCommand getLocationErrorCommand = new GetLocationErrorCommand(error);
        this.viewCommands.beforeApply(getLocationErrorCommand);
        if (hasNotView()) {
            return;
        }
        for (PhysicalSearchView view : this.views) {
            view.getLocationError(error);
        }
        this.viewCommands.afterApply(getLocationErrorCommand);
    }

    @Override
    public final void historyLoaded(List<HistoryHeader> history) {
        HistoryLoadedCommand historyLoadedCommand = new HistoryLoadedCommand(history);
        this.viewCommands.beforeApply(historyLoadedCommand);
        if (hasNotView()) {
            return;
        }
        for (PhysicalSearchView view : this.views) {
            view.historyLoaded(history);
        }
        this.viewCommands.afterApply(historyLoadedCommand);
    }

    @Override
    public final void searchSuccess(int count, List list, Map map) {
        // The constructor takes map, list, count, the reverse of this method's parameters. apply
        // restores count, list, map when replaying.
        SearchSuccessCommand searchSuccessCommand = new SearchSuccessCommand(map, list, count);
        this.viewCommands.beforeApply(searchSuccessCommand);
        if (hasNotView()) {
            return;
        }
        for (PhysicalSearchView view : this.views) {
            view.searchSuccess(count, list, map);
        }
        this.viewCommands.afterApply(searchSuccessCommand);
    }

    @Override
    public final void historyLoadError(ApiError error) {
        HistoryLoadErrorCommand historyLoadErrorCommand = new HistoryLoadErrorCommand(error);
        this.viewCommands.beforeApply(historyLoadErrorCommand);
        if (hasNotView()) {
            return;
        }
        for (PhysicalSearchView view : this.views) {
            view.historyLoadError(error);
        }
        this.viewCommands.afterApply(historyLoadErrorCommand);
    }

    /**
     * Typed as ViewCommand<PhysicalSearchView>, so apply calls the view without the cast the raw
     * commands in CaptchaHistoryViewState need.
     */
    public final class GetLocationSuccessCommand extends ViewCommand<PhysicalSearchView> {
        public final int value;

        public GetLocationSuccessCommand(int value) {
            // Result tags carry an on prefix, while progress tags such as showSearchProgress do
            // not. AddToEndStrategy appends regardless of the tag.
            super("onGetLocationSuccess", AddToEndStrategy.class);
            this.value = value;
        }

        @Override // moxy.viewstate.ViewCommand
        public final void apply(PhysicalSearchView view) {
            view.getLocationSuccess(this.value);
        }
    }

    public final class GetLocationErrorCommand extends ViewCommand<PhysicalSearchView> {
        public final ApiError error;

        public GetLocationErrorCommand(ApiError error) {
            super("onGetLocationError", AddToEndStrategy.class);
            this.error = error;
        }

        @Override // moxy.viewstate.ViewCommand
        public final void apply(PhysicalSearchView view) {
            view.getLocationError(this.error);
        }
    }

    public final class ShowSearchProgressCommand extends ViewCommand<PhysicalSearchView> {
        public ShowSearchProgressCommand() {
            super("showSearchProgress", AddToEndStrategy.class);
        }

        @Override // moxy.viewstate.ViewCommand
        public final void apply(PhysicalSearchView view) {
            view.showSearchProgress();
        }
    }

    public final class HideSearchProgressCommand extends ViewCommand<PhysicalSearchView> {
        public HideSearchProgressCommand() {
            super("hideSearchProgress", AddToEndStrategy.class);
        }

        @Override // moxy.viewstate.ViewCommand
        public final void apply(PhysicalSearchView view) {
            view.hideSearchProgress();
        }
    }

    /**
     * The fields keep their generic types, but searchSuccess receives a raw List and Map, so
     * element types are not checked when they are stored here.
     */
    public final class SearchSuccessCommand extends ViewCommand<PhysicalSearchView> {
        public final Map<String, String> params;
        public final List<SearchResult> items;
        public final int count;

        public SearchSuccessCommand(Map<String, String> map, List<SearchResult> list, int count) {
            super("onSearchSuccess", AddToEndStrategy.class);
            this.params = map;
            this.items = list;
            this.count = count;
        }

        @Override // moxy.viewstate.ViewCommand
        public final void apply(PhysicalSearchView view) {
            // Arguments go back in interface order, count first, regardless of the constructor's
            // order.
            view.searchSuccess(this.count, this.items, this.params);
        }
    }

    public final class SearchErrorCommand extends ViewCommand<PhysicalSearchView> {
        public final ApiError error;

        public SearchErrorCommand(ApiError error) {
            super("onSearchError", AddToEndStrategy.class);
            this.error = error;
        }

        @Override // moxy.viewstate.ViewCommand
        public final void apply(PhysicalSearchView view) {
            view.searchError(this.error);
        }
    }

    public final class SearchErrorCaptchaCommand extends ViewCommand<PhysicalSearchView> {
        public final CaptchaResponse response;

        public SearchErrorCaptchaCommand(CaptchaResponse captchaResponse) {
            super("onSearchErrorCaptcha", AddToEndStrategy.class);
            this.response = captchaResponse;
        }

        @Override // moxy.viewstate.ViewCommand
        public final void apply(PhysicalSearchView view) {
            view.searchErrorCaptcha(this.response);
        }
    }

    /**
     * value holds the requestType given to sendCaptchaCodeSuccess. The field name differs from the
     * method parameter.
     */
    public final class SendCaptchaCodeSuccessCommand extends ViewCommand<PhysicalSearchView> {
        public final int value;

        public SendCaptchaCodeSuccessCommand(int value) {
            super("onSendCaptchaCodeSuccess", AddToEndStrategy.class);
            this.value = value;
        }

        @Override // moxy.viewstate.ViewCommand
        public final void apply(PhysicalSearchView view) {
            view.sendCaptchaCodeSuccess(this.value);
        }
    }

    public final class SendCaptchaCodeErrorCommand extends ViewCommand<PhysicalSearchView> {
        public final ApiError error;

        public SendCaptchaCodeErrorCommand(ApiError error) {
            super("onSendCaptchaCodeError", AddToEndStrategy.class);
            this.error = error;
        }

        @Override // moxy.viewstate.ViewCommand
        public final void apply(PhysicalSearchView view) {
            view.sendCaptchaCodeError(this.error);
        }
    }

    /**
     * Carries no payload. Its tag onUpdateRegion is the only trace of the call kept for replay.
     */
    public final class UpdateRegionCommand extends ViewCommand<PhysicalSearchView> {
        public UpdateRegionCommand() {
            super("onUpdateRegion", AddToEndStrategy.class);
        }

        @Override // moxy.viewstate.ViewCommand
        public final void apply(PhysicalSearchView view) {
            view.updateRegion();
        }
    }

    /**
     * Holds the same list instance that was passed to historyLoaded, not a snapshot.
     */
    public final class HistoryLoadedCommand extends ViewCommand<PhysicalSearchView> {
        public final List<HistoryHeader> history;

        public HistoryLoadedCommand(List<HistoryHeader> list) {
            super("onHistoryLoaded", AddToEndStrategy.class);
            this.history = list;
        }

        @Override // moxy.viewstate.ViewCommand
        public final void apply(PhysicalSearchView view) {
            view.historyLoaded(this.history);
        }
    }

    public final class HistoryLoadErrorCommand extends ViewCommand<PhysicalSearchView> {
        public final ApiError error;

        public HistoryLoadErrorCommand(ApiError error) {
            super("onHistoryLoadError", AddToEndStrategy.class);
            this.error = error;
        }

        @Override // moxy.viewstate.ViewCommand
        public final void apply(PhysicalSearchView view) {
            view.historyLoadError(this.error);
        }
    }

    /**
     * The field is named captcha here, while the matching field in CaptchaHistoryViewState is
     * named response.
     */
    public final class UpdateCaptchaSuccessCommand extends ViewCommand<PhysicalSearchView> {
        public final CaptchaResponse captcha;

        public UpdateCaptchaSuccessCommand(CaptchaResponse captchaResponse) {
            super("onUpdateCaptchaSuccess", AddToEndStrategy.class);
            this.captcha = captchaResponse;
        }

        @Override // moxy.viewstate.ViewCommand
        public final void apply(PhysicalSearchView view) {
            view.updateCaptchaSuccess(this.captcha);
        }
    }

    public final class UpdateCaptchaErrorCommand extends ViewCommand<PhysicalSearchView> {
        public final ApiError error;

        public UpdateCaptchaErrorCommand(ApiError error) {
            super("onUpdateCaptchaError", AddToEndStrategy.class);
            this.error = error;
        }

        @Override // moxy.viewstate.ViewCommand
        public final void apply(PhysicalSearchView view) {
            view.updateCaptchaError(this.error);
        }
    }

    /**
     * The showLoading and hideLoading tags match the method names, as in the other view states in
     * this package.
     */
    public final class ShowLoadingCommand extends ViewCommand<PhysicalSearchView> {
        public ShowLoadingCommand() {
            super("showLoading", AddToEndStrategy.class);
        }

        @Override // moxy.viewstate.ViewCommand
        public final void apply(PhysicalSearchView view) {
            view.showLoading();
        }
    }

    public final class HideLoadingCommand extends ViewCommand<PhysicalSearchView> {
        public HideLoadingCommand() {
            super("hideLoading", AddToEndStrategy.class);
        }

        @Override // moxy.viewstate.ViewCommand
        public final void apply(PhysicalSearchView view) {
            view.hideLoading();
        }
    }
}
