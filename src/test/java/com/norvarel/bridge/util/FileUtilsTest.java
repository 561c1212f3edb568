/*
 * Checks that FileUtils saves and reads text files under an "hl" folder of the app's files
 * directory, that a repeat save replaces the content, and that names which climb out of that
 * folder are neither written nor read.
 */
package com.norvarel.bridge.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void saveAndRead_underTheAppsFiles_replacing_andNothingOutsideTheFolder() {
        // The non-ASCII content checks that the text round-trips without loss.
        FileUtils.saveToLocalFile("draft.json", "{\"text\":\"牛人\"}");
        assertTrue(new File(app.getFilesDir(), "hl/draft.json").isFile());
        assertEquals("{\"text\":\"牛人\"}", FileUtils.readFromLocalFile("draft.json"));

        // A second save to the same name replaces the content rather than appending to it.
        FileUtils.saveToLocalFile("draft.json", "{}");
        assertEquals("{}", FileUtils.readFromLocalFile("draft.json"));

        // "../escape.txt" would land directly in the files directory, so the test expects no file
        // there and a null read.
        FileUtils.saveToLocalFile("../escape.txt", "x");
        assertFalse(new File(app.getFilesDir(), "escape.txt").exists());
        assertNull(FileUtils.readFromLocalFile("../escape.txt"));
        // A missing file reads back as null, not as an empty string.
        assertNull(FileUtils.readFromLocalFile("missing.json"));
    }
}
