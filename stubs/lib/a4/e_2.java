package a4;

// Stand-in for Firebase's component container: gives the instance registered for a type.
public interface e_2 {
    <T> T a(Class<T> type);
}
