// Stand-in for Play services' success listener of a Task (not served here).
package c3;

public interface SuccessListener<T> {
    void onSuccess(T result);
}
