/*
 * Supplies the installation ID and a token, each as an untyped Play services Task.
 */
package app.installations;

import com.google.android.gms.tasks.Task;

public interface TokenAndIdProvider {
    Task getId();
    Task getTokenTask();
}
