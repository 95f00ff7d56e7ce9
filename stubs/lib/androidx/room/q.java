package androidx.room;

// Stand-in for Room's query-intercepting database (app.concurrent.WrappedRunnable only casts to it).
public class q {
}
