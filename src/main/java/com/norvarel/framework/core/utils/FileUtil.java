package com.norvarel.framework.core.utils;

import java.io.File;
import java.io.FileFilter;

/** Deleting, renaming and clearing files and folders; failures are reported by the results, not thrown. */
public class FileUtil {

    /** Deletes a file, or a folder with all it holds. */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            clearDir(file, null);
        }
        return file.delete();
    }

    public static boolean deleteFile(File file) {
        return file != null && file.isFile() && file.delete();
    }

    /** Moves the file at from to to; false when it could not. */
    public static boolean renameFile(String from, String to) {
        return new File(from).renameTo(new File(to));
    }

    /** Deletes what the folder holds, and the folder itself when deleteSelf. */
    public static boolean deleteDir(String path, boolean deleteSelf) {
        File dir = new File(path);
        if (!dir.isDirectory()) {
            return false;
        }
        clearDir(dir, null);
        return !deleteSelf || dir.delete();
    }

    /** Deletes what the folder holds that the filter accepts (everything when it is null). */
    public static void clearDir(File dir, FileFilter filter) {
        File[] children = dir == null ? null : dir.listFiles(filter);
        if (children == null) {
            return;
        }
        for (File child : children) {
            delete(child);
        }
    }
}
