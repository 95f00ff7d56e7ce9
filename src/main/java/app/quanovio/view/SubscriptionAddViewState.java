/*
 * Carries subscription-add events from a presenter to attached SubscriptionAddView instances
 * through Moxy's view-state. Every interface method builds a matching command and appends it to
 * the command queue with AddToEndStrategy. Then, if any view is attached, it calls the same method
 * on each. Commands stay queued after running, so a view that attaches later is replayed every
 * event in the order it happened. The nested command classes exist to hold arguments for that
 * replay.
 */
package app.quanovio.view;

import app.error.ApiError;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndStrategy;

public final class SubscriptionAddViewState extends MvpViewState<SubscriptionAddView> implements SubscriptionAddView {

    @Override
    public final void hideLoading() {
        // hideLoading and showLoading use classes named for this screen but tagged like the
        // ProgressView methods; the tag does not change where AddToEndStrategy places them.
        HideSubscriptionAddLoadingCommand command = new HideSubscriptionAddLoadingCommand();
        // The command is queued before the attached-view check, so it is kept even when the call
        // arrives with no view present.
        viewCommands.beforeApply(command);
        // Without views, the forward and afterApply steps are skipped and the queued command waits
        // for the next attach.
        if (hasNotView()) {
            return;
        }
        for (SubscriptionAddView view : views) {
            view.hideLoading();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void showLoading() {
        ShowSubscriptionAddLoadingCommand command = new ShowSubscriptionAddLoadingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SubscriptionAddView view : views) {
            view.showLoading();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void onGetLocationSuccess(int code) {
        // The int code is stored so replay repeats it exactly; a call with code 3 queues a command
        // whose apply calls onGetLocationSuccess(3).
        GetLocationSuccessCommand command = new GetLocationSuccessCommand(code);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SubscriptionAddView view : views) {
            view.onGetLocationSuccess(code);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void onUpdateRegion() {
        // onUpdateRegion has no arguments, yet every call adds another command, so a late view
        // runs onUpdateRegion once per earlier call.
        UpdateRegionCommand command = new UpdateRegionCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SubscriptionAddView view : views) {
            view.onUpdateRegion();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void onGetLocationError(ApiError error) {
        // The command keeps the location error; both success and error stay queued, so a view that
        // attaches after several lookups replays all of them in order.
        GetLocationErrorCommand command = new GetLocationErrorCommand(error);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SubscriptionAddView view : views) {
            view.onGetLocationError(error);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void showAddSubscriptionProgress() {
        // Add-subscription progress is separate from the general loading pair, and each has its
        // own commands and queue entries.
        ShowAddSubscriptionProgressCommand command = new ShowAddSubscriptionProgressCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SubscriptionAddView view : views) {
            view.showAddSubscriptionProgress();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void onAddSubscriptionError(ApiError error) {
        // The ApiError reference is kept for replay to newly attached views.
        AddSubscriptionErrorCommand command = new AddSubscriptionErrorCommand(error);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SubscriptionAddView view : views) {
            view.onAddSubscriptionError(error);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void onAddSubscriptionSuccess() {
        // Success carries no payload, so replay only tells the view that the add succeeded.
        AddSubscriptionSuccessCommand command = new AddSubscriptionSuccessCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SubscriptionAddView view : views) {
            view.onAddSubscriptionSuccess();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public final void hideAddSubscriptionProgress() {
        HideAddSubscriptionProgressCommand command = new HideAddSubscriptionProgressCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SubscriptionAddView view : views) {
            view.hideAddSubscriptionProgress();
        }
        viewCommands.afterApply(command);
    }

    public final class ShowSubscriptionAddLoadingCommand extends ViewCommand<SubscriptionAddView> {
        public ShowSubscriptionAddLoadingCommand() {
            super("showLoading", AddToEndStrategy.class);
        }
        @Override
        public final void apply(SubscriptionAddView view) {
            view.showLoading();
        }
    }

    public final class HideSubscriptionAddLoadingCommand extends ViewCommand<SubscriptionAddView> {
        public HideSubscriptionAddLoadingCommand() {
            super("hideLoading", AddToEndStrategy.class);
        }
        @Override
        public final void apply(SubscriptionAddView view) {
            view.hideLoading();
        }
    }

    /**
     * The final field fixes the code at construction, and apply passes it unchanged each time the
     * command runs.
     */
    public final class GetLocationSuccessCommand extends ViewCommand<SubscriptionAddView> {

        public final int code;

        public GetLocationSuccessCommand(int code) {
            super("onGetLocationSuccess", AddToEndStrategy.class);
            this.code = code;
        }
        @Override
        public final void apply(SubscriptionAddView view) {
            view.onGetLocationSuccess(code);
        }
    }

    /**
     * Stateless command whose apply only calls onUpdateRegion on the given view.
     */
    public final class UpdateRegionCommand extends ViewCommand<SubscriptionAddView> {

        public UpdateRegionCommand() {
            super("onUpdateRegion", AddToEndStrategy.class);
        }

        @Override
        public final void apply(SubscriptionAddView view) {
            view.onUpdateRegion();
        }
    }

    public final class GetLocationErrorCommand extends ViewCommand<SubscriptionAddView> {

        public final ApiError error;

        public GetLocationErrorCommand(ApiError error) {
            super("onGetLocationError", AddToEndStrategy.class);
            this.error = error;
        }
        @Override
        public final void apply(SubscriptionAddView view) {
            view.onGetLocationError(this.error);
        }
    }

    public final class AddSubscriptionSuccessCommand extends ViewCommand<SubscriptionAddView> {

        public AddSubscriptionSuccessCommand() {
            super("onAddSubscriptionSuccess", AddToEndStrategy.class);
        }
        @Override
        public final void apply(SubscriptionAddView view) {
            view.onAddSubscriptionSuccess();
        }
    }

    /**
     * Keeps the error from the failed add so the same ApiError reaches a view on replay.
     */
    public final class AddSubscriptionErrorCommand extends ViewCommand<SubscriptionAddView> {

        public final ApiError error;

        public AddSubscriptionErrorCommand(ApiError error) {
            super("onAddSubscriptionError", AddToEndStrategy.class);
            this.error = error;
        }
        @Override
        public final void apply(SubscriptionAddView view) {
            view.onAddSubscriptionError(this.error);
        }
    }

    public final class ShowAddSubscriptionProgressCommand extends ViewCommand<SubscriptionAddView> {
        public ShowAddSubscriptionProgressCommand() {
            super("showAddSubscriptionProgress", AddToEndStrategy.class);
        }
        @Override
        public final void apply(SubscriptionAddView view) {
            view.showAddSubscriptionProgress();
        }
    }

    /**
     * Pairs with ShowAddSubscriptionProgressCommand; replaying both in order leaves the indicator
     * hidden when hide was the last call.
     */
    public final class HideAddSubscriptionProgressCommand extends ViewCommand<SubscriptionAddView> {
        public HideAddSubscriptionProgressCommand() {
            super("hideAddSubscriptionProgress", AddToEndStrategy.class);
        }
        @Override
        public final void apply(SubscriptionAddView view) {
            view.hideAddSubscriptionProgress();
        }
    }
}
