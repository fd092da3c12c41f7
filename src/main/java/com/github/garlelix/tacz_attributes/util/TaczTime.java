package com.github.garlelix.tacz_attributes.util;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/**
 * Uses TaCZ's {@code GunTime.nowMillis} when it is present. Falls back to the
 * wall clock otherwise.
 */
public final class TaczTime {
    /**
     * Resolved once at class load; null selects the wall clock.
     */
    private static final MethodHandle GUN_TIME_NOW_MILLIS = findGunTime();

    private TaczTime() {
    }

    private static MethodHandle findGunTime() {
        try {
            var gunTime = Class.forName("com.tacz.guns.util.time.GunTime");
            return MethodHandles.publicLookup().findStatic(gunTime, "nowMillis", MethodType.methodType(long.class));
        } catch (ReflectiveOperationException | LinkageError e) {
            return null;
        }
    }

    public static long nowMillis() {
        if (GUN_TIME_NOW_MILLIS != null) {
            try {
                // The (long) cast is required, since invokeExact throws unless the call type
                // matches ()long exactly.
                return (long) GUN_TIME_NOW_MILLIS.invokeExact();
            } catch (Throwable ignored) {
                // fall through to wall clock
            }
        }
        return System.currentTimeMillis();
    }
}
