/*
 * Saves and reads named text files in an "hl" subdirectory under the app's internal files
 * directory. The root path is resolved once, when the class is first loaded, from BridgeUtil's
 * context. Writes refuse names that resolve outside that directory. Both operations report failure
 * by printing the stack trace instead of throwing, and reading signals absence or failure with
 * null.
 */
package com.norvarel.bridge.util;

import android.content.Context;

import com.norvarel.bridge.BridgeUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;

/**
 * 储存录取方法
 */

public class FileUtils {
    /**
     * Computed at class load, so a context that becomes available later is not used.
     */
    private static String PATH_ROOT = getPathRoot();

    private static String PATH_H5_LOCALE = PATH_ROOT + "/hl/";

    /**
     * Replaces any existing content, since FileOutputStream opens without append. The content is
     * encoded with the platform default charset, the same charset readFromLocalFile decodes with.
     */
    public static void saveToLocalFile(String fileName, String content) {
        FileOutputStream fos = null;
        ByteArrayInputStream inputStream = null;
        try {
            File file = new File(PATH_H5_LOCALE);
            if (!file.exists()) {
                file.mkdirs();
            }

            File targetFile = new File(file, fileName);
            // Rejects names such as "../x" that would escape the directory once the path is made
            // canonical.
            if (!isInsideDirectory(file, targetFile)) {
                throw new IOException("file name out of directory");
            }
            if (!targetFile.exists()) {
                boolean newFile = targetFile.createNewFile();
                if (!newFile) {
                    throw new IOException("create file failed");
                }
            }
            byte[] bytes = content.getBytes();
            inputStream = new ByteArrayInputStream(bytes);
            fos = new FileOutputStream(targetFile);
            byte[] temp = new byte[1024];
            int read;
            // Copies in 1024-byte chunks; the loop stops when read returns -1 at the end of the
            // stream.
            while ((read = inputStream.read(temp)) > 0) {
                fos.write(temp, 0, read);
            }
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null)
                    fos.close();
                if (inputStream != null)
                    inputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null when the directory is missing, no file has exactly this name, or reading fails.
     */
    public static String readFromLocalFile(final String fileName) {
        File localFile = new File(PATH_H5_LOCALE);
        if (!localFile.exists() || !localFile.isDirectory()) {
            return null;
        }
        //get specified file in directory
        File[] files = localFile.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return fileName.equals(name);
            }
        });

        if (files == null || files.length <= 0) {
            return null;
        }
        FileInputStream fis = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            fis = new FileInputStream(files[0]);
            byte[] temp = new byte[1024];

            int read;
            while ((read = fis.read(temp)) > 0) {
                byteArrayOutputStream.write(temp, 0, read);
            }
            return byteArrayOutputStream.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (byteArrayOutputStream != null) {
                    byteArrayOutputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Adding the trailing separator keeps a sibling such as "/data/hlx/f" from passing as inside
     * "/data/hl".
     */
    private static boolean isInsideDirectory(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return file.getCanonicalPath().startsWith(base);
    }

    private static String getPathRoot() {
        Context context = BridgeUtil.getContext();
        if (context == null) {
            return "";
        }
        String path = "mnt" + File.separator + "sdcard" + File.separator
                + context.getPackageName();
        try {
            // Uses internal storage; the sdcard path is returned only if getting the files
            // directory throws.
            return context.getFilesDir().getAbsolutePath();
        } catch (Exception e) {
            return path;
        }
    }
}
