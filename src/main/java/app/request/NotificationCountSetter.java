package app.request;

import io.reactivex.functions.Function;

public final class NotificationCountSetter implements Function {
    public final ApiRepository mRepository;
    public final long mRegistration;
    public final int mCount;

    public NotificationCountSetter(ApiRepository apiRepository, long registration) {
        this.mRepository = apiRepository;
        this.mRegistration = registration;
        // mCount is always 0, so apply resets this registration's count to zero.
        this.mCount = 0;
    }

    @Override
    public final Object apply(Object value) {
        // The incoming value is not used; the result is always true.
        String isSuccess = (String) value;
        this.mRepository.historyRepository.updateNotificationCount(this.mCount, this.mRegistration);
        return true;
    }
}
