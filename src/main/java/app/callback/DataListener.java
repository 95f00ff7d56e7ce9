/*
 * Declares registering a Listener with an Executor and passing in a Result.
 */
package app.callback;

import result.Result;

import java.util.concurrent.Executor;

public interface DataListener {

    void subscribe(Executor executor, Listener listener);

    void setCallback(Result result);
}
