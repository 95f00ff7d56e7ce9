/*
 * Forwards ESIA status results and loading signals from a presenter to EsiaAuthView views through
 * Moxy's view-state queue. Every method wraps its argument in a command and adds it to the end of
 * the queue. Only then, if a view is attached, does it call each view. A view that attaches later
 * is replayed all queued commands in call order.
 */
package app.quanovio.view;

import app.error.ApiError;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndStrategy;

import ru.selbedex.fssp.data.remote.response.auth_esia.EsiaStatusResponse;

public final class EsiaStatusViewState extends MvpViewState<EsiaAuthView> implements EsiaAuthView{
    @Override
    public final void onEsiaStatus(EsiaStatusResponse response) {
        // The command holds the response object, so a view that attaches after the status arrives
        // still receives it.
        EsiaStatusSuccessCommand command = new EsiaStatusSuccessCommand(response);
        // Queued first so nothing is lost while no view is attached.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (EsiaAuthView view : views) {
            view.onEsiaStatus(response);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void onEsiaError(ApiError error) {
        EsiaStatusErrorCommand command = new EsiaStatusErrorCommand(error);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (EsiaAuthView view : views) {
            view.onEsiaError(error);
        }
        viewCommands.afterApply(command);
    }

    public final class EsiaStatusSuccessCommand extends ViewCommand<EsiaAuthView> {

        public final EsiaStatusResponse response;

        public EsiaStatusSuccessCommand(EsiaStatusResponse response) {
            // The tag string is only a label; apply is what calls onEsiaStatus on the view.
            super("onGetEsiaStatusSuccess", AddToEndStrategy.class);
            this.response = response;
        }
        @Override
        public final void apply(EsiaAuthView view) {
            view.onEsiaStatus(this.response);
        }
    }

    /**
     * Holds the ApiError so a replayed view shows the same failure.
     */
    public final class EsiaStatusErrorCommand extends ViewCommand<EsiaAuthView> {

        public final ApiError error;

        public EsiaStatusErrorCommand(ApiError error) {
            super("onGetEsiaStatusError", AddToEndStrategy.class);
            this.error = error;
        }
        @Override
        public final void apply(EsiaAuthView view) {
            view.onEsiaError(this.error);
        }
    }

    /**
     * Loading signals are queued in the same list, so replay shows and hides the indicator in call
     * order.
     */
    @Override
    public final void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (hasNotView()) {
            return;
        }
        for (EsiaAuthView view : this.views) {
            view.showLoading();
        }
        this.viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public final void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);
        if (hasNotView()) {
            return;
        }
        for (EsiaAuthView view : this.views) {
            view.hideLoading();
        }
        this.viewCommands.afterApply(hideLoadingCommand);
    }

    /**
     * Has no fields, and every show or hide call adds a fresh instance to the queue.
     */
    public final class ShowLoadingCommand extends ViewCommand<EsiaAuthView> {
        public ShowLoadingCommand() {
            super("showLoading", AddToEndStrategy.class);
        }

        @Override
        public final void apply(EsiaAuthView view) {
            view.showLoading();
        }
    }

    public final class HideLoadingCommand extends ViewCommand<EsiaAuthView> {
        public HideLoadingCommand() {
            super("hideLoading", AddToEndStrategy.class);
        }

        @Override
        public final void apply(EsiaAuthView view) {
            view.hideLoading();
        }
    }
}
