/*
 * Checks that TaczTime.nowMillis falls between two readings of the clock it should follow: the
 * system wall clock when GunTime is absent, and GunTime.nowMillis when that class can be loaded.
 */
package com.github.garlelix.tacz_attributes.util;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import javax.tools.ToolProvider;
import org.junit.Test;

/** Tests both clocks of {@link TaczTime}. */
public class TaczTimeTest {
    @Test
    public void wallClockWithoutGunTime() {
        var before = System.currentTimeMillis();
        var now = TaczTime.nowMillis();
        assertTrue(before <= now && now <= System.currentTimeMillis());
    }

    @Test
    public void gunTimeWhenLoaded() throws Exception {
        // Compiles the GunTime class into target/stubs so the isolated loader below can find it.
        ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", "target/stubs",
                "stubs/com/tacz/guns/util/time/GunTime.java");
        var urls = new URL[] {new File("target/classes/").toURI().toURL(), new File("target/stubs/").toURI().toURL()};
        // A null parent keeps this loader from delegating, so TaczTime is loaded afresh beside
        // GunTime.
        try (var loader = new URLClassLoader(urls, null)) {
            var gunTime = loader.loadClass("com.tacz.guns.util.time.GunTime").getMethod("nowMillis");
            var before = (long) gunTime.invoke(null);
            var now = (long) loader.loadClass(TaczTime.class.getName()).getMethod("nowMillis").invoke(null);
            // A wall-clock value would usually fall outside GunTime's nanoTime-based range.
            assertTrue(before <= now && now <= (long) gunTime.invoke(null));
        }
    }
}
