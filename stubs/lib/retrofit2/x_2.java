package retrofit2;

// Stand-in for the Retrofit instance that the converter factory retrofit2.a_2 receives (unused there).
public final class x_2 {
}
