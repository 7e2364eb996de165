// Stand-in for Minecraft 1.20.1's net.minecraft.util.RandomSource (host stand-in, stubs/).
package net.minecraft.util;

import java.util.Random;

/**
 * Minecraft's RandomSource is an interface; here it is a class over java.util.Random.
 */
public class RandomSource {
    private final Random random;

    public RandomSource(Random random) {
        this.random = random;
    }

    public static RandomSource m_216327_() {
        return new RandomSource(new Random());
    }

    public static RandomSource m_216335_(long seed) {
        return new RandomSource(new Random(seed));
    }

    public int m_188502_() {
        return random.nextInt();
    }

    public int m_188503_(int bound) {
        return random.nextInt(bound);
    }

    public int m_216332_(int min, int max) {
        return min + m_188503_(max - min + 1);
    }

    public boolean m_188499_() {
        return random.nextBoolean();
    }

    public double m_188500_() {
        return random.nextDouble();
    }
}
