package i6;

/**
 * Base of the events posted on the app's event bus.
 */
public class BaseEvent {
}
