/*
 * Relays ESIA URL request results and progress signals from a presenter to attached EsiaUrlView
 * instances. Each interface method creates a command that carries its argument and appends it to
 * Moxy's command queue with AddToEndStrategy. When views are attached, it then calls the same
 * method on each. The queue is replayed on attach, so a view created after the URL arrived still
 * receives onGetAuthEsiaUrlSuccess.
 */
package app.quanovio.view;

import app.error.ApiError;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndStrategy;

import ru.selbedex.fssp.data.remote.response.auth_esia.EsiaUrlResponse;

public final class EsiaUrlViewState extends MvpViewState<EsiaUrlView> implements EsiaUrlView {
    @Override
    public final void onGetAuthEsiaUrlSuccess(EsiaUrlResponse response) {
        // The command keeps the response for replay, so a view that attaches late gets the same
        // object as the live views.
        EsiaUrlSuccessCommand command = new EsiaUrlSuccessCommand(response);
        // Queuing before the view check keeps the result even when no view is attached at that
        // moment.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (EsiaUrlView view : views) {
            view.onGetAuthEsiaUrlSuccess(response);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void hideGetAuthEsiaUrlProgress() {
        // Hiding and showing the URL progress are separate queued commands, so replay shows and
        // then hides the indicator rather than jumping to the final state.
        HideEsiaUrlProgressCommand command = new HideEsiaUrlProgressCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (EsiaUrlView view : views) {
            view.hideGetAuthEsiaUrlProgress();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void onGetAuthEsiaUrlError(ApiError error) {
        // The command captures the ApiError, and a later replay passes this same object to
        // onGetAuthEsiaUrlError.
        EsiaUrlErrorCommand command = new EsiaUrlErrorCommand(error);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (EsiaUrlView view : views) {
            view.onGetAuthEsiaUrlError(error);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void showGetAuthEsiaUrlProgress() {
        ShowEsiaUrlProgressCommand command = new ShowEsiaUrlProgressCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (EsiaUrlView view : views) {
            view.showGetAuthEsiaUrlProgress();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Its final field fixes the response at construction, and apply reads it on each replay.
     */
    public final class EsiaUrlSuccessCommand extends ViewCommand<EsiaUrlView> {

        public final EsiaUrlResponse response;

        public EsiaUrlSuccessCommand(EsiaUrlResponse response) {
            super("onGetAuthEsiaUrlSuccess", AddToEndStrategy.class);
            this.response = response;
        }
        @Override
        public final void apply(EsiaUrlView view) {
            view.onGetAuthEsiaUrlSuccess(response);
        }
    }

    public final class HideEsiaUrlProgressCommand extends ViewCommand<EsiaUrlView> {
        public HideEsiaUrlProgressCommand() {
            super("hideGetAuthEsiaUrlProgress", AddToEndStrategy.class);
        }
        @Override
        public final void apply(EsiaUrlView view) {
            view.hideGetAuthEsiaUrlProgress();
        }
    }

    /**
     * Stores the error so that each replay delivers it again to a newly attached view.
     */
    public final class EsiaUrlErrorCommand extends ViewCommand<EsiaUrlView> {

        public final ApiError error;

        public EsiaUrlErrorCommand(ApiError error) {
            super("onGetAuthEsiaUrlError", AddToEndStrategy.class);
            this.error = error;
        }
        @Override
        public final void apply(EsiaUrlView view) {
            view.onGetAuthEsiaUrlError(this.error);
        }
    }

    /**
     * Stateless, yet each showGetAuthEsiaUrlProgress call still queues its own instance.
     */
    public final class ShowEsiaUrlProgressCommand extends ViewCommand<EsiaUrlView> {
        public ShowEsiaUrlProgressCommand() {
            super("showGetAuthEsiaUrlProgress", AddToEndStrategy.class);
        }
        @Override
        public final void apply(EsiaUrlView view) {
            view.showGetAuthEsiaUrlProgress();
        }
    }

    /**
     * The general loading signals from ProgressView are queued beside the URL progress signals, so
     * both indicators replay in call order.
     */
    @Override
    public final void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (hasNotView()) {
            return;
        }
        for (EsiaUrlView view : this.views) {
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
        for (EsiaUrlView view : this.views) {
            view.hideLoading();
        }
        this.viewCommands.afterApply(hideLoadingCommand);
    }

    /**
     * The tags passed to super match the interface method names, and the strategy appends each
     * instance whatever its tag.
     */
    public final class ShowLoadingCommand extends ViewCommand<EsiaUrlView> {
        public ShowLoadingCommand() {
            super("showLoading", AddToEndStrategy.class);
        }

        @Override
        public final void apply(EsiaUrlView view) {
            view.showLoading();
        }
    }

    public final class HideLoadingCommand extends ViewCommand<EsiaUrlView> {
        public HideLoadingCommand() {
            super("hideLoading", AddToEndStrategy.class);
        }

        @Override
        public final void apply(EsiaUrlView view) {
            view.hideLoading();
        }
    }
}
