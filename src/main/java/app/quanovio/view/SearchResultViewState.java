/*
 * Each method wraps its call in a command, passes it to viewCommands.beforeApply, and, when at
 * least one view is attached, calls the same method on every view before afterApply. The queue
 * keeps call order, so the order of methods in the file has no effect on replay. All six commands
 * use AddToEndStrategy, and only AddSubscriptionErrorCommand carries data.
 */
package app.quanovio.view;

import app.error.ApiError;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndStrategy;

/**
 * Moxy view state for SearchResultView, queuing each call so views that attach later still see
 * it.
 */
public final class SearchResultViewState extends MvpViewState<SearchResultView> implements SearchResultView {
    @Override
    public final void showAddSubscriptionProgress() {
        ShowAddSubscriptionProgressCommand showAddSubscriptionProgressCommand = new ShowAddSubscriptionProgressCommand();
        // Queued before the view check, so progress shown while no view is attached is still
        // replayed when one attaches.
        this.viewCommands.beforeApply(showAddSubscriptionProgressCommand);
        if (hasNotView()) {
            return;
        }
        for (SearchResultView view : this.views) {
            view.showAddSubscriptionProgress();
        }
        this.viewCommands.afterApply(showAddSubscriptionProgressCommand);
    }

    @Override
    public final void addSubscriptionError(ApiError error) {
        // The ApiError is held by reference in the command and delivered again to each view that
        // attaches later.
        AddSubscriptionErrorCommand addSubscriptionErrorCommand = new AddSubscriptionErrorCommand(error);
        this.viewCommands.beforeApply(addSubscriptionErrorCommand);
        if (hasNotView()) {
            return;
        }
        for (SearchResultView view : this.views) {
            view.addSubscriptionError(error);
        }
        this.viewCommands.afterApply(addSubscriptionErrorCommand);
    }

    @Override
    public final void addSubscriptionSuccess() {
        // Success and error are separate queue entries. A view attaching after a failed attempt
        // and then a successful one replays the error first, then the success.
        AddSubscriptionSuccessCommand addSubscriptionSuccessCommand = new AddSubscriptionSuccessCommand();
        this.viewCommands.beforeApply(addSubscriptionSuccessCommand);
        if (hasNotView()) {
            return;
        }
        for (SearchResultView view : this.views) {
            view.addSubscriptionSuccess();
        }
        this.viewCommands.afterApply(addSubscriptionSuccessCommand);
    }

    @Override
    public final void hideAddSubscriptionProgress() {
        // Pairs with showAddSubscriptionProgress. Replay runs show then hide, leaving the progress
        // hidden.
        HideAddSubscriptionProgressCommand hideAddSubscriptionProgressCommand = new HideAddSubscriptionProgressCommand();
        this.viewCommands.beforeApply(hideAddSubscriptionProgressCommand);
        if (hasNotView()) {
            return;
        }
        for (SearchResultView view : this.views) {
            view.hideAddSubscriptionProgress();
        }
        this.viewCommands.afterApply(hideAddSubscriptionProgressCommand);
    }

    /**
     * Typed as ViewCommand<SearchResultView>, so apply needs no cast.
     */
    public final class ShowAddSubscriptionProgressCommand extends ViewCommand<SearchResultView> {
        public ShowAddSubscriptionProgressCommand() {
            super("showAddSubscriptionProgress", AddToEndStrategy.class);
        }

        @Override // moxy.viewstate.ViewCommand
        public final void apply(SearchResultView view) {
            view.showAddSubscriptionProgress();
        }
    }

    public final class HideAddSubscriptionProgressCommand extends ViewCommand<SearchResultView> {
        public HideAddSubscriptionProgressCommand() {
            super("hideAddSubscriptionProgress", AddToEndStrategy.class);
        }

        @Override // moxy.viewstate.ViewCommand
        public final void apply(SearchResultView view) {
            view.hideAddSubscriptionProgress();
        }
    }

    public final class AddSubscriptionSuccessCommand extends ViewCommand<SearchResultView> {
        public AddSubscriptionSuccessCommand() {
            // This tag carries an on prefix, while the progress tags do not. AddToEndStrategy
            // appends either way.
            super("onAddSubscriptionSuccess", AddToEndStrategy.class);
        }

        @Override // moxy.viewstate.ViewCommand
        public final void apply(SearchResultView view) {
            view.addSubscriptionSuccess();
        }
    }

    public final class AddSubscriptionErrorCommand extends ViewCommand<SearchResultView> {
        public final ApiError error;

        public AddSubscriptionErrorCommand(ApiError error) {
            super("onAddSubscriptionError", AddToEndStrategy.class);
            this.error = error;
        }

        @Override // moxy.viewstate.ViewCommand
        public final void apply(SearchResultView view) {
            view.addSubscriptionError(this.error);
        }
    }

    /**
     * Declared by the inherited interface rather than SearchResultView itself, but queued and
     * delivered the same way as the subscription calls.
     */
    @Override
    public final void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (hasNotView()) {
            return;
        }
        for (SearchResultView view : this.views) {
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
        for (SearchResultView view : this.views) {
            view.hideLoading();
        }
        // Reached only after live delivery. The early return skips it, which leaves the queue the
        // same under AddToEndStrategy.
        this.viewCommands.afterApply(hideLoadingCommand);
    }

    /**
     * Loading commands share one queue with the subscription commands, so replay interleaves them
     * in call order.
     */
    public final class ShowLoadingCommand extends ViewCommand<SearchResultView> {
        public ShowLoadingCommand() {
            super("showLoading", AddToEndStrategy.class);
        }

        @Override
        public final void apply(SearchResultView view) {
            view.showLoading();
        }
    }

    public final class HideLoadingCommand extends ViewCommand<SearchResultView> {
        public HideLoadingCommand() {
            super("hideLoading", AddToEndStrategy.class);
        }

        @Override
        public final void apply(SearchResultView view) {
            view.hideLoading();
        }
    }
}
