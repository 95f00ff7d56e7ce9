package result;

// Stand-in for the result type that app.callback.DataListener hands on (a library piece of
// unknown origin).
public class Result {
}
