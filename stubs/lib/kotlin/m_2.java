package kotlin;

// Stand-in for kotlin.Unit under the name retrofit2.a_2 uses: a is its one instance.
public final class m_2 {
    public static final m_2 a = new m_2();

    private m_2() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
