package a4;

// Stand-in for a Firebase component dependency: type 1 required, 0 optional, 2 set; injection 0
// direct, 1 provider.
public final class n {
    public final int type;
    public final int injection;
    public final Class<?> anInterface;

    public n(int type, int injection, Class<?> anInterface) {
        this.type = type;
        this.injection = injection;
        this.anInterface = anInterface;
    }
}
