/*
 * RxJava map step that ignores its input, increments one subscription's stored notification count
 * and emits true.
 */
package app.request;

import io.reactivex.functions.Function;

public final class UpdateTask implements Function {
    public final ApiRepository mRepository;
    public final long mItemId;

    public UpdateTask(ApiRepository apiRepository, long itemId) {
        this.mRepository = apiRepository;
        this.mItemId = itemId;
    }

    @Override
    public final Object apply(Object value) {
        int notificationCount = this.mRepository.historyRepository.getNotificationCount(this.mItemId);
        // A negative stored count is treated as 0 before one is added, so -1 becomes 1 while 3
        // becomes 4.
        if (notificationCount < 0) {
            notificationCount = 0;
        }
        this.mRepository.historyRepository.updateNotificationCount(notificationCount + 1, this.mItemId);
        return true;
    }
}
