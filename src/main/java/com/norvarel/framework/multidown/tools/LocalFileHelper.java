/*
 * File helpers for the download code that report any failed delete, create or directory setup by
 * throwing RuntimeException with the caller's tip.
 */
package com.norvarel.framework.multidown.tools;

import java.io.File;
import java.io.IOException;

public class LocalFileHelper {

    public static void deleteFileWithException(String pathname, String tip) {
        deleteFileWithException(new File(pathname), tip);
    }

    /**
     * A null or absent file counts as success; only an existing file that fails to delete throws.
     */
    public static void deleteFileWithException(File file, String tip) {
        if (file != null) {
            if (file.exists()) {
                if (!file.delete()) {
                    throw new RuntimeException(tip);
                }
            }
        }
    }

    /**
     * Throws if the file already exists, and wraps a false result or IOException from
     * createNewFile.
     */
    public static void createFileWithException(File file, String tip) {
        if (file.exists()) {
            throw new RuntimeException("Already exist:" + tip);
        }

        try {
            if (!file.createNewFile()) {
                throw new RuntimeException(tip);
            }
        } catch (IOException e) {
            throw new RuntimeException(tip, e);
        }
    }

    /**
     * Returns the parent directory of destPath, creating it and missing ancestors when absent; a
     * parent that exists as a plain file throws.
     */
    public static File checkDestFileDir(String destPath) {
        File destFile = new File(destPath);
        File parentDir = destFile.getParentFile();
        boolean parentDirExist = parentDir.exists();
        if (parentDirExist && !parentDir.isDirectory()) {
            throw new RuntimeException("invalid dest path--->" + destPath);
        } else if (!parentDirExist) {
            if (!parentDir.mkdirs()) {
                throw new RuntimeException("failed create dest path dir-->" + parentDir);
            }
        }
        return parentDir;
    }
}
