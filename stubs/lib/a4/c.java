package a4;

// Stand-in for Firebase's factory of a ready-made component instance.
public final class c implements f_2 {
    public final Object value;

    public c(Object value) {
        this.value = value;
    }

    @Override
    public Object create(e_2 container) {
        return value;
    }
}
