/*
 * Queues every EsiaExitView call as a Moxy command and forwards it to the attached views. Each
 * method builds a typed command holding its argument and hands it to viewCommands.beforeApply,
 * where AddToEndStrategy appends it. It then delivers the call live only if a view is attached and
 * ends with afterApply. The queue is shared by all methods, and a view that attaches later is
 * replayed from it in arrival order. These commands extend ViewCommand<EsiaExitView>, so apply
 * calls the view without a cast.
 */
package app.quanovio.view;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndStrategy;

import app.error.ApiError;
import ru.selbedex.fssp.data.remote.response.auth_esia.EsiaUrlResponse;

public final class EsiaExitViewState extends MvpViewState<EsiaExitView> implements EsiaExitView {
    @Override
    public final void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // Queued before the view check, so a call made while no view is attached still reaches a
        // view that attaches later.
        this.viewCommands.beforeApply(hideLoadingCommand);
        if (hasNotView()) {
            return;
        }
        for (EsiaExitView view : this.views) {
            view.hideLoading();
        }
        // Skipped on the early return. AddToEndStrategy does nothing in afterApply, so the queue
        // is the same either way.
        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public final void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (hasNotView()) {
            return;
        }
        for (EsiaExitView view : this.views) {
            view.showLoading();
        }
        this.viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public final void getHistoryHeaderCountSuccess(int value) {
        GetHistoryHeaderCountSuccessCommand getHistoryHeaderCountSuccessCommand = new GetHistoryHeaderCountSuccessCommand(value);
        this.viewCommands.beforeApply(getHistoryHeaderCountSuccessCommand);
        if (hasNotView()) {
            return;
        }
        for (EsiaExitView view : this.views) {
            view.getHistoryHeaderCountSuccess(value);
        }
        this.viewCommands.afterApply(getHistoryHeaderCountSuccessCommand);
    }

    @Override
    public final void getExitEsiaUrlSuccess(EsiaUrlResponse response) {
        GetExitEsiaUrlSuccessCommand getExitEsiaUrlSuccessCommand = new GetExitEsiaUrlSuccessCommand(response);
        this.viewCommands.beforeApply(getExitEsiaUrlSuccessCommand);
        if (hasNotView()) {
            return;
        }
        for (EsiaExitView view : this.views) {
            view.getExitEsiaUrlSuccess(response);
        }
        this.viewCommands.afterApply(getExitEsiaUrlSuccessCommand);
    }

    @Override
    public final void workWithHistoryError(ApiError error) {
        WorkWithHistoryErrorCommand workWithHistoryErrorCommand = new WorkWithHistoryErrorCommand(error);
        this.viewCommands.beforeApply(workWithHistoryErrorCommand);
        if (hasNotView()) {
            return;
        }
        for (EsiaExitView view : this.views) {
            view.workWithHistoryError(error);
        }
        this.viewCommands.afterApply(workWithHistoryErrorCommand);
    }

    @Override
    public final void cleanHistorySuccess() {
        CleanHistorySuccessCommand cleanHistorySuccessCommand = new CleanHistorySuccessCommand();
        this.viewCommands.beforeApply(cleanHistorySuccessCommand);
        if (hasNotView()) {
            return;
        }
        for (EsiaExitView view : this.views) {
            view.cleanHistorySuccess();
        }
        this.viewCommands.afterApply(cleanHistorySuccessCommand);
    }

    @Override
    public final void getExitEsiaUrlError(ApiError error) {
        GetExitEsiaUrlErrorCommand getExitEsiaUrlErrorCommand = new GetExitEsiaUrlErrorCommand(error);
        this.viewCommands.beforeApply(getExitEsiaUrlErrorCommand);
        if (hasNotView()) {
            return;
        }
        for (EsiaExitView view : this.views) {
            view.getExitEsiaUrlError(error);
        }
        this.viewCommands.afterApply(getExitEsiaUrlErrorCommand);
    }

    /**
     * Typed as ViewCommand<EsiaExitView>, so apply calls cleanHistorySuccess directly on the view.
     */
    public final class CleanHistorySuccessCommand extends ViewCommand<EsiaExitView> {
        public CleanHistorySuccessCommand() {
            // Result tags carry an on prefix, while the loading tags do not. AddToEndStrategy
            // queues by arrival, whatever the tag.
            super("onCleanHistorySuccess", AddToEndStrategy.class);
        }

        @Override // moxy.viewstate.ViewCommand
        public final void apply(EsiaExitView esiaExitView) {
            esiaExitView.cleanHistorySuccess();
        }
    }

    public final class WorkWithHistoryErrorCommand extends ViewCommand<EsiaExitView> {
        public final ApiError error;

        public WorkWithHistoryErrorCommand(ApiError error) {
            super("onWorkWithHistoryError", AddToEndStrategy.class);
            this.error = error;
        }

        @Override // moxy.viewstate.ViewCommand
        public final void apply(EsiaExitView esiaExitView) {
            esiaExitView.workWithHistoryError(this.error);
        }
    }

    public final class GetHistoryHeaderCountSuccessCommand extends ViewCommand<EsiaExitView> {
        /**
         * Public and final, so the queued count cannot change between the call and any replay.
         */
        public final int value;

        public GetHistoryHeaderCountSuccessCommand(int value) {
            super("onGetHistoryHeaderCountSuccess", AddToEndStrategy.class);
            this.value = value;
        }

        @Override // moxy.viewstate.ViewCommand
        public final void apply(EsiaExitView esiaExitView) {
            esiaExitView.getHistoryHeaderCountSuccess(this.value);
        }
    }

    /**
     * Replay hands the stored EsiaUrlResponse to getExitEsiaUrlSuccess unchanged.
     */
    public final class GetExitEsiaUrlSuccessCommand extends ViewCommand<EsiaExitView> {
        public final EsiaUrlResponse response;

        public GetExitEsiaUrlSuccessCommand(EsiaUrlResponse response) {
            super("onGetExitEsiaUrlSuccess", AddToEndStrategy.class);
            this.response = response;
        }

        @Override // moxy.viewstate.ViewCommand
        public final void apply(EsiaExitView esiaExitView) {
            esiaExitView.getExitEsiaUrlSuccess(this.response);
        }
    }

    public final class GetExitEsiaUrlErrorCommand extends ViewCommand<EsiaExitView> {
        public final ApiError error;

        public GetExitEsiaUrlErrorCommand(ApiError error) {
            super("onGetExitEsiaUrlError", AddToEndStrategy.class);
            this.error = error;
        }

        @Override // moxy.viewstate.ViewCommand
        public final void apply(EsiaExitView esiaExitView) {
            esiaExitView.getExitEsiaUrlError(this.error);
        }
    }

    /**
     * Show and hide commands both stay queued. A view attaching after show then hide replays both
     * and ends in the state of the last call.
     */
    public final class ShowLoadingCommand extends ViewCommand<EsiaExitView> {
        public ShowLoadingCommand() {
            super("showLoading", AddToEndStrategy.class);
        }

        @Override // moxy.viewstate.ViewCommand
        public final void apply(EsiaExitView esiaExitView) {
            esiaExitView.showLoading();
        }
    }

    public final class HideLoadingCommand extends ViewCommand<EsiaExitView> {
        public HideLoadingCommand() {
            super("hideLoading", AddToEndStrategy.class);
        }

        @Override // moxy.viewstate.ViewCommand
        public final void apply(EsiaExitView esiaExitView) {
            esiaExitView.hideLoading();
        }
    }
}
