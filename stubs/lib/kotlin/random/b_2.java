package kotlin.random;

// Stand-in for Kotlin's internal fallback thread-local random (app.random.RandomStrategy): one
// java.util.Random per thread.
public final class b_2 extends Random {
    private final ThreadLocal<java.util.Random> random = new ThreadLocal<java.util.Random>() {
        @Override
        protected java.util.Random initialValue() {
            return new java.util.Random();
        }
    };

    @Override
    public int nextBits(int bitCount) {
        return (random.get().nextInt() >>> (32 - bitCount)) & (-bitCount >> 31);
    }
}
