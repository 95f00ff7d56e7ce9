/*
 * Relays subscription-list events from a presenter to attached SubscriptionsView instances through
 * Moxy's view-state. Each method wraps its argument in a command and appends it to the queue with
 * AddToEndStrategy. If any view is attached, it then calls that method on each. Queued commands
 * remain after running, so a view that attaches later replays the loaded list, the errors and both
 * progress indicators in the order they were called.
 */
package app.quanovio.view;

import java.util.List;

import app.error.ApiError;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndStrategy;

import ru.selbedex.fssp.data.entity.SubscriptionItem;

public final class SubscriptionsViewState extends MvpViewState<SubscriptionsView> implements SubscriptionsView {

    @Override
    public final void hideWorkProgress() {
        // Work progress and the ProgressView loading pair are separate indicators, each with its
        // own commands in the shared queue.
        HideWorkProgressCommand command = new HideWorkProgressCommand();
        // Queuing comes before the view check, so the signal is kept when no view is attached.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SubscriptionsView view : views) {
            view.hideWorkProgress();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void hideLoading() {
        // The class name is specific to this screen, but the tag is hideLoading, like the
        // ProgressView method it replays.
        HideSubscriptionsLoadingCommand command = new HideSubscriptionsLoadingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SubscriptionsView view : views) {
            view.hideLoading();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void showWorkProgress() {
        ShowWorkProgressCommand command = new ShowWorkProgressCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SubscriptionsView view : views) {
            view.showWorkProgress();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void showLoading() {
        ShowSubscriptionsLoadingCommand command = new ShowSubscriptionsLoadingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SubscriptionsView view : views) {
            view.showLoading();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void onSubscriptionsLoadError(ApiError error) {
        // Stores the error so that a view attached later also receives onSubscriptionsLoadError.
        SubscriptionsLoadErrorCommand command = new SubscriptionsLoadErrorCommand(error);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SubscriptionsView view : views) {
            view.onSubscriptionsLoadError(error);
        }
        viewCommands.afterApply(command);
    }

    public final class HideWorkProgressCommand extends ViewCommand<SubscriptionsView> {
        public HideWorkProgressCommand() {
            super("hideWorkProgress", AddToEndStrategy.class);
        }
        @Override
        public final void apply(SubscriptionsView view) {
            view.hideWorkProgress();
        }
    }

    public final class HideSubscriptionsLoadingCommand extends ViewCommand<SubscriptionsView> {
        public HideSubscriptionsLoadingCommand() {
            super("hideLoading", AddToEndStrategy.class);
        }
        @Override
        public final void apply(SubscriptionsView view) {
            view.hideLoading();
        }
    }

    /**
     * Stateless, yet each showWorkProgress call adds its own instance to the queue.
     */
    public final class ShowWorkProgressCommand extends ViewCommand<SubscriptionsView> {
        public ShowWorkProgressCommand() {
            super("showWorkProgress", AddToEndStrategy.class);
        }
        @Override
        public final void apply(SubscriptionsView view) {
            view.showWorkProgress();
        }
    }

    public final class ShowSubscriptionsLoadingCommand extends ViewCommand<SubscriptionsView> {
        public ShowSubscriptionsLoadingCommand() {
            super("showLoading", AddToEndStrategy.class);
        }
        @Override
        public final void apply(SubscriptionsView view) {
            view.showLoading();
        }
    }

    /**
     * Its final error field is fixed at construction and passed unchanged on each apply.
     */
    public final class SubscriptionsLoadErrorCommand extends ViewCommand<SubscriptionsView> {

        public final ApiError error;

        public SubscriptionsLoadErrorCommand(ApiError error) {
            super("onSubscriptionsLoadError", AddToEndStrategy.class);
            this.error = error;
        }
        @Override
        public final void apply(SubscriptionsView view) {
            view.onSubscriptionsLoadError(this.error);
        }
    }

    @Override
    public final void onSubscriptionsLoaded(List<SubscriptionItem> subscriptions) {
        // The command keeps this same list object, so a replayed view sees the list as it stands
        // at replay time, not a snapshot.
        SubscriptionsLoadedCommand command = new SubscriptionsLoadedCommand(subscriptions);
        // Every load appends another command, so a late view gets onSubscriptionsLoaded once per
        // earlier load, oldest first, ending with the newest list.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SubscriptionsView view : views) {
            // All attached views share one list instance.
            view.onSubscriptionsLoaded(subscriptions);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Holds the subscriptions list for replay, and apply hands it to the view unchanged.
     */
    public final class SubscriptionsLoadedCommand extends ViewCommand<SubscriptionsView> {
        public final List<SubscriptionItem> subscriptions;

        public SubscriptionsLoadedCommand(List<SubscriptionItem> subscriptions) {
            super("onSubscriptionsLoaded", AddToEndStrategy.class);
            this.subscriptions = subscriptions;
        }
        @Override
        public final void apply(SubscriptionsView view) {
            view.onSubscriptionsLoaded(this.subscriptions);
        }
    }

}
