package app.callback;

// Stand-in for the listener type that app.callback.DataListener registers (a library piece of
// unknown origin).
public interface Listener {
}
