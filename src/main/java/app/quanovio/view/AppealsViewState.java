/*
 * Stands between a presenter and the attached appeals screens. Each AppealsView callback is
 * wrapped in a command, queued in the Moxy view-state, and then forwarded to every attached view.
 * Each command uses AddToEndStrategy, so the queue keeps it after it runs. A view that attaches
 * later is therefore replayed the whole sequence in call order. The nested command classes hold
 * the arguments that replay needs, and the interface methods build them.
 */
package app.quanovio.view;

import java.util.List;

import app.error.ApiError;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndStrategy;

import ru.selbedex.fssp.data.entity.AppealItem;

public final class AppealsViewState extends MvpViewState<AppealsView> implements AppealsView {
    @Override
    public final void onSuccessLoadAppeals(List<AppealItem> appeals) {
        // The command keeps this same list object, so a replayed view sees the list as it is at
        // replay time.
        AppealsLoadedCommand command = new AppealsLoadedCommand(appeals);
        // The command is queued before the view check, so a call made while no screen is attached
        // is still kept and delivered when one attaches.
        viewCommands.beforeApply(command);
        // With no attached view the method stops here and skips afterApply, which changes nothing
        // under AddToEndStrategy because that strategy leaves the queue alone after applying.
        if (hasNotView()) {
            return;
        }
        // Every attached view gets the same list instance, in the iteration order of the views
        // collection.
        for (AppealsView view : views) {
            view.onSuccessLoadAppeals(appeals);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void hideLoadAppealsProgress() {
        // Takes no arguments, so the command carries no state, yet every call still appends a new
        // entry to the queue.
        HideLoadAppealsProgressCommand command = new HideLoadAppealsProgressCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AppealsView view : views) {
            view.hideLoadAppealsProgress();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void hideRefreshProgress() {
        HideRefreshProgressCommand command = new HideRefreshProgressCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AppealsView view : views) {
            view.hideRefreshProgress();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void showLoadAppealsProgress() {
        ShowLoadAppealsProgressCommand command = new ShowLoadAppealsProgressCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AppealsView view : views) {
            view.showLoadAppealsProgress();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void onErrorLoadAppeals(ApiError error) {
        LoadAppealsErrorCommand command = new LoadAppealsErrorCommand(error);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AppealsView view : views) {
            view.onErrorLoadAppeals(error);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The tag string passed to super only names the command; AddToEndStrategy puts it at the end
     * of the queue whatever the tag.
     */
    public final class ShowLoadAppealsProgressCommand extends ViewCommand<AppealsView> {
        public ShowLoadAppealsProgressCommand() {
            super("showLoadAppealsProgress", AddToEndStrategy.class);
        }
        @Override
        public final void apply(AppealsView view) {
            view.showLoadAppealsProgress();
        }
    }

    public final class HideLoadAppealsProgressCommand extends ViewCommand<AppealsView> {
        public HideLoadAppealsProgressCommand() {
            super("hideLoadAppealsProgress", AddToEndStrategy.class);
        }
        @Override
        public final void apply(AppealsView view) {
            view.hideLoadAppealsProgress();
        }
    }

    public final class HideRefreshProgressCommand extends ViewCommand<AppealsView> {
        public HideRefreshProgressCommand() {
            super("hideRefreshProgress", AddToEndStrategy.class);
        }
        @Override
        public final void apply(AppealsView view) {
            view.hideRefreshProgress();
        }
    }

    /**
     * Keeps the appeals list so that a restored view receives the same data it would have got
     * live.
     */
    public final class AppealsLoadedCommand extends ViewCommand<AppealsView> {
        public final List<AppealItem> appeals;

        public AppealsLoadedCommand(List<AppealItem> appeals) {
            super("onSuccessLoadAppeals", AddToEndStrategy.class);
            this.appeals = appeals;
        }
        @Override
        public final void apply(AppealsView view) {
            view.onSuccessLoadAppeals(this.appeals);
        }
    }

    /**
     * Holds the error for replay, so a view that attaches after a failure still gets
     * onErrorLoadAppeals.
     */
    public final class LoadAppealsErrorCommand extends ViewCommand<AppealsView> {
        public final ApiError error;

        public LoadAppealsErrorCommand(ApiError error) {
            super("onErrorLoadAppeals", AddToEndStrategy.class);
            this.error = error;
        }
        @Override
        public final void apply(AppealsView view) {
            view.onErrorLoadAppeals(this.error);
        }
    }

    /**
     * showLoading and hideLoading come from ProgressView and go through the same
     * queue-then-forward path as the appeals callbacks.
     */
    @Override
    public final void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (hasNotView()) {
            return;
        }
        for (AppealsView view : this.views) {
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
        for (AppealsView view : this.views) {
            view.hideLoading();
        }
        this.viewCommands.afterApply(hideLoadingCommand);
    }

    /**
     * Both loading commands are queued with the others, so replay runs show and hide in the order
     * they were called and leaves the state of the last call.
     */
    public final class ShowLoadingCommand extends ViewCommand<AppealsView> {
        public ShowLoadingCommand() {
            super("showLoading", AddToEndStrategy.class);
        }

        @Override
        public final void apply(AppealsView view) {
            view.showLoading();
        }
    }

    public final class HideLoadingCommand extends ViewCommand<AppealsView> {
        public HideLoadingCommand() {
            super("hideLoading", AddToEndStrategy.class);
        }

        @Override
        public final void apply(AppealsView view) {
            view.hideLoading();
        }
    }
}
