// Stand-in for Minecraft: the game's random numbers, handed on to java.util.Random.
package net.minecraft.util;

import java.util.Random;

/**
 * A final class here; the game's RandomSource is an interface.
 */
public final class RandomSource {
    private final Random random = new Random();

    public static RandomSource create() {
        return new RandomSource();
    }

    public int nextInt(final int bound) {
        return random.nextInt(bound);
    }
}
