package tasks;

// Stand-in for the Tasks API's completion source that app.installations.ResultCallbackHandler
// completes: setResult completes its task once, a second call throws.
public class ResultCallback<T> {
    public final Task<T> task = new Task<>();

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
