// Stand-in for Play services' TaskCompletionSource, which app.installations.ResultCallbackHandler
// completes: setResult completes its task once, a second call throws.
package com.google.android.gms.tasks;

public class TaskCompletionSource<T> {
    private final Task<T> task = new Task<>();

    public void setResult(T value) {
        synchronized (task) {
            if (task.complete) {
                throw new IllegalStateException("Task is already complete");
            }
            task.result = value;
            task.complete = true;
        }
    }
}
