package app.random.platform;

import java.util.concurrent.ThreadLocalRandom;

import kotlin.random.Random;

// Stand-in for Kotlin's internal platform random on newer platforms (app.random.RandomStrategy):
// draws from java.util.concurrent.ThreadLocalRandom.
public final class SecureRandomImpl extends Random {
    @Override
    public int nextBits(int bitCount) {
        return (ThreadLocalRandom.current().nextInt() >>> (32 - bitCount)) & (-bitCount >> 31);
    }
}
