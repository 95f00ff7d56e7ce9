/*
 * Relays auth-validity callbacks from a presenter to attached views through Moxy's command queue.
 * Each method builds a command and queues it with AddToEndStrategy. Then, if any view is attached,
 * it calls the same method on each one. Queued commands stay in the queue, so a view that attaches
 * later is replayed every call in order, including each runAuthValidityCheck.
 */
package app.quanovio.view;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndStrategy;

public final class AuthValidityViewState extends MvpViewState<AuthValidityView> implements AuthValidityView {
    @Override
    public final void runAuthValidityCheck() {
        // runAuthValidityCheck is itself queued, so a view that attaches afterwards is replayed
        // the request to check, not only its result.
        RunAuthValidityCheckCommand command = new RunAuthValidityCheckCommand();
        // Queuing comes before the view check, so the command survives when no view is attached
        // yet.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AuthValidityView view : views) {
            view.runAuthValidityCheck();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void onCheckIsAuthValidSuccess(int code) {
        // The int code is stored in the command so replay passes the same value; for example, a
        // call with code 5 replays as onCheckIsAuthValidSuccess(5).
        AuthValidSuccessCommand command = new AuthValidSuccessCommand(code);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        // Each attached view is called directly; the queued command serves views attached later.
        for (AuthValidityView view : views) {
            view.onCheckIsAuthValidSuccess(code);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void onCheckIsAuthValidError() {
        AuthValidErrorCommand command = new AuthValidErrorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AuthValidityView view : views) {
            view.onCheckIsAuthValidError();
        }
        viewCommands.afterApply(command);
    }

    public final class RunAuthValidityCheckCommand extends ViewCommand<AuthValidityView> {
        public RunAuthValidityCheckCommand() {
            super("runAuthValidityCheck", AddToEndStrategy.class);
        }
        @Override
        public final void apply(AuthValidityView view) {
            view.runAuthValidityCheck();
        }
    }

    /**
     * The only carrier of the code between the call and a replay; the field is final, so replay
     * cannot alter it.
     */
    public final class AuthValidSuccessCommand extends ViewCommand<AuthValidityView> {
        public final int code;

        public AuthValidSuccessCommand(int code) {
            super("onCheckIsAuthValidSuccess", AddToEndStrategy.class);
            this.code = code;
        }
        @Override
        public final void apply(AuthValidityView view) {
            view.onCheckIsAuthValidSuccess(this.code);
        }
    }

    /**
     * Carries no data, so a replayed failure tells the view only that the check failed.
     */
    public final class AuthValidErrorCommand extends ViewCommand<AuthValidityView> {
        public AuthValidErrorCommand() {
            super("onCheckIsAuthValidError", AddToEndStrategy.class);
        }
        @Override
        public final void apply(AuthValidityView view) {
            view.onCheckIsAuthValidError();
        }
    }

    /**
     * Loading commands share the queue with the auth callbacks, so a replay interleaves them in
     * the original order.
     */
    @Override
    public final void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (hasNotView()) {
            return;
        }
        for (AuthValidityView view : this.views) {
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
        for (AuthValidityView view : this.views) {
            view.hideLoading();
        }
        this.viewCommands.afterApply(hideLoadingCommand);
    }

    public final class ShowLoadingCommand extends ViewCommand<AuthValidityView> {
        public ShowLoadingCommand() {
            super("showLoading", AddToEndStrategy.class);
        }

        @Override
        public final void apply(AuthValidityView view) {
            view.showLoading();
        }
    }

    public final class HideLoadingCommand extends ViewCommand<AuthValidityView> {
        public HideLoadingCommand() {
            super("hideLoading", AddToEndStrategy.class);
        }

        @Override
        public final void apply(AuthValidityView view) {
            view.hideLoading();
        }
    }
}
