/*
 * Gives a millisecond count from System.nanoTime, compiled at runtime by the test.
 */
package com.tacz.guns.util.time;

/** Stand-in for the host mod's gun clock, which is not to be had here. */
public final class GunTime {
    public static long nowMillis() {
        return System.nanoTime() / 1_000_000;
    }
}
