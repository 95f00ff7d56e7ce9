package tasks;

// Stand-in for the Tasks API's Task that app.installations.TokenAndIdProvider returns: the result
// of an operation, once it is complete.
public class Task<T> {
    T result;
    boolean complete;

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized T getResult() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        return result;
    }
}
