package okhttp3;

// Stand-in for OkHttp's request body in the shape retrofit2.a_2 names it (only its type is used).
public abstract class v_2 {
}
