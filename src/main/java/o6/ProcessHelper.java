package o6;

/**
 * Helper for the one-time import of subscriptions kept by an earlier version of the app.
 */
public class ProcessHelper {
}
