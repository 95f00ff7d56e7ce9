package app.installations;

import tasks.Task;

/**
 * Supplies the installation ID and the auth token as asynchronous Tasks.
 */
public interface TokenAndIdProvider {
    Task getId();
    Task getTokenTask();
}
