/*
 * Writes 20 log lines under a file size limit of 400 bytes and checks that they spread over
 * several files in the storage dir. Each filled file must hold at least the limit and less than
 * 100 bytes more, and no line may be lost. The limit is a static field, so the test saves its
 * value in limit and restores it afterwards. Lines are written on Logger.writer, so the test waits
 * for that executor before reading any file.
 */
package tlog.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The file log starts a new file in its storage dir once the current one reaches maxFileBytes. */
@RunWith(RobolectricTestRunner.class)
public class LoggerRotationTest {
    private final long limit = Logger.maxFileBytes;

    @After
    public void restore() {
        Logger.maxFileBytes = limit;
    }

    @Test
    public void linesGoToANewFileOnceTheCurrentOneIsFull() throws Exception {
        Logger.config.init(org.robolectric.RuntimeEnvironment.getApplication());
        Logger.maxFileBytes = 400;
        for (int i = 0; i < 20; i++) {
            Logger.i("Rotation", "line " + i + " of the rotation test");
        }
        // Waits on an empty job queued after the 20 lines, and reads the files only once that job
        // has run.
        Logger.writer.submit(() -> { }).get();

        File[] files = Logger.listFiles(Logger.config.getStorageDir());
        assertTrue(files.length >= 2);
        List<String> lines = new ArrayList<>();
        for (int f = 0; f < files.length; f++) {
            long size = files[f].length();
            // every file but the newest took lines until it reached the limit, and no more
            if (f < files.length - 1) {
                // At least 400 bytes means a file was left only after it reached the limit. The
                // 100 bytes of slack allow for the one line that took it past.
                assertTrue(files[f] + " " + size, size >= 400 && size < 400 + 100);
            }
            lines.addAll(Files.readAllLines(files[f].toPath(), StandardCharsets.UTF_8));
        }
        // All 20 lines are present, with none lost or repeated across the switch between files.
        assertEquals(20, lines.size());
        assertTrue(lines.get(0).endsWith("I/Rotation: line 0 of the rotation test"));
        assertTrue(lines.get(19).endsWith("I/Rotation: line 19 of the rotation test"));
    }
}
