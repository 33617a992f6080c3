/*
 * Runs aapt to regenerate target/R.txt, then checks that the constants read by reflection from R's
 * nested classes match its lines exactly.
 */
package com.milavia.bhabhi.patay;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class RTest {
    @Test
    public void aaptNumbersEveryResourceAsR() throws Exception {
        Process aapt = new ProcessBuilder("aapt", "package", "-f", "-M", "src/main/AndroidManifest.xml",
                "-S", "src/main/res", "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-J", "target", "--output-text-symbols", "target").inheritIO().start();
        // A nonzero exit means aapt failed, so R.txt could be stale or absent.
        assertEquals(0, aapt.waitFor());
        List<String> expected = new ArrayList<>();
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                // Zero-pads to eight hex digits, so 0x7f010000 prints unchanged and 5 prints as
                // 0x00000005.
                expected.add(String.format("int %s %s 0x%08x", type.getSimpleName(), field.getName(), field.getInt(null)));
            }
        }
        List<String> built = Files.readAllLines(Path.of("target/R.txt"));
        // Sorting both lists ignores reflection order and file order, while duplicate lines still
        // count.
        expected.sort(null);
        built.sort(null);
        assertEquals(expected, built);
    }
}
