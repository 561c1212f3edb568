/*
 * Robolectric tests of RawDataSourceProvider reading through a content Uri. The first test writes
 * a 2500-byte file and registers MediaProvider under the matching authority. It then reads the
 * source in 1024-byte chunks at increasing offsets until readAt returns nothing more. It checks
 * the reported size, the -1 at the end and that the bytes match. The second test shows create
 * returns null for an authority no provider serves. MediaProvider serves the file only through
 * openAssetFile, and its other operations return null or 0.
 */
package com.norvarel.open.qbase.videoplayer.ijk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class RawDataSourceProviderTest {
    /**
     * Static so the provider, which Robolectric creates itself, can reach the file the test wrote.
     */
    private static File media;
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void create_givesThePlayerTheWholeMedia_toTheLastByte() throws Exception {
        byte[] bytes = new byte[2500];
        for (int i = 0; i < bytes.length; i++) {
            // Index times 7, cut to a byte, so a misplaced chunk would not match.
            bytes[i] = (byte) (i * 7);
        }
        media = new File(app.getCacheDir(), "clip.mp4");
        Files.write(media.toPath(), bytes);
        // Registers MediaProvider under the authority the Uri below uses.
        Robolectric.setupContentProvider(MediaProvider.class, "com.quaveza.chirpnews.media");

        RawDataSourceProvider source = RawDataSourceProvider.create(app, Uri.parse("content://com.quaveza.chirpnews.media/clip"));
        // The size comes from the descriptor's declared length, 2500.
        assertEquals(2500, source.getSize());
        ByteArrayOutputStream read = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int count;
        // Each read starts at the count read so far: offsets 0 and 1024 give 1024 bytes each, 2048
        // gives 452, and 2500 ends the loop.
        while ((count = source.readAt(read.size(), buffer, 0, buffer.length)) > 0) {
            read.write(buffer, 0, count);
        }
        source.close();

        // End of data is reported as -1, not 0.
        assertEquals(-1, count);
        assertArrayEquals(bytes, read.toByteArray());
    }

    @Test
    public void create_withAUriNobodyServes_isNull() {
        assertNull(RawDataSourceProvider.create(app, Uri.parse("content://com.example.nobody/clip")));
    }

    /** Serves the media file with its length, as a raw resource's descriptor has it. */
    public static class MediaProvider extends ContentProvider {
        @Override
        public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
            // Offset 0 and the file's whole length, as a raw resource's descriptor gives them.
            return new AssetFileDescriptor(ParcelFileDescriptor.open(media, ParcelFileDescriptor.MODE_READ_ONLY), 0, media.length());
        }

        @Override
        public boolean onCreate() {
            // Returns true so the provider counts as loaded.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
