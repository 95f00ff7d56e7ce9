// Stand-in for Play services' Task (the served play-services-tasks brings Play services classes
// that clash with the first commit's own copies): the result of an operation, once it is complete.
package com.google.android.gms.tasks;

import android.app.Activity;

public class Task<T> {

    T result;
    boolean complete;

    Task() {
    }

    public static <T> Task<T> forResult(T result) {
        Task<T> task = new Task<>();
        task.result = result;
        task.complete = true;
        return task;
    }

    public synchronized boolean isSuccessful() {
        return complete;
    }

    public synchronized T getResult() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        return result;
    }

    public Task<T> addOnCompleteListener(Activity activity, OnCompleteListener<T> listener) {
        // Runs the listener at once, even if incomplete, unlike Play services, which posts it when
        // done.
        listener.onComplete(this);
        return this;
    }
}
