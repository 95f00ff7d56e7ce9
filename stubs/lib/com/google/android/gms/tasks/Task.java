// Stand-in for Play services' Task (the served play-services-tasks brings Play services classes
// that clash with the first commit's own copies): a result that is already there.
package com.google.android.gms.tasks;

import android.app.Activity;

public class Task<T> {

    private final T result;

    private Task(T result) {
        this.result = result;
    }

    public static <T> Task<T> forResult(T result) {
        return new Task<>(result);
    }

    public boolean isSuccessful() {
        return true;
    }

    public T getResult() {
        return result;
    }

    public Task<T> addOnCompleteListener(Activity activity, OnCompleteListener<T> listener) {
        listener.onComplete(this);
        return this;
    }
}
