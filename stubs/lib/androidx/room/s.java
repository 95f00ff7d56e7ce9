package androidx.room;

// Stand-in for the database that Room's query interceptor wraps (app.dispatch2.ActionRunnable,
// kind 3, only casts to it).
public class s {
}
