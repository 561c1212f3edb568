/*
 * Under Robolectric, this replaces ARouter's ClassUtils lookup with a class path search. For a
 * package name it returns the fully qualified names of the classes directly in that package. It
 * gathers them from every directory and jar root where the test class loader finds the package's
 * folder. All roots feed one set, so a class found in several roots is listed once, and a package
 * found nowhere yields an empty set.
 */
package com.quaveza.chirpnews;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * The host's part of ARouter.init: on a device ARouter lists its generated route classes from the
 * APK's dex files; here they are listed from the class path.
 */
@Implements(className = "com.alibaba.android.arouter.utils.ClassUtils", isInAndroidSdk = false)
public class ShadowARouterClassUtils {

    @Implementation
    protected static Set<String> getFileNameByPackageName(Context context, String packageName) throws Exception {
        Set<String> classNames = new HashSet<>();
        String path = packageName.replace('.', '/');
        for (URL url : Collections.list(ShadowARouterClassUtils.class.getClassLoader().getResources(path))) {
            if ("file".equals(url.getProtocol())) {
                File[] files = new File(url.toURI()).listFiles();
                if (files != null) {
                    for (File file : files) {
                        // Nested and anonymous classes such as Foo$1.class are listed too, while
                        // subfolders are skipped because they lack the suffix.
                        if (file.getName().endsWith(".class")) {
                            classNames.add(packageName + "." + file.getName().replace(".class", ""));
                        }
                    }
                }
            } else if ("jar".equals(url.getProtocol())) {
                try (JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile()) {
                    for (JarEntry entry : Collections.list(jar.entries())) {
                        String name = entry.getName();
                        // Keeps only entries directly in the package: for the path com/x,
                        // com/x/A.class passes, but com/x/sub/B.class has a slash after the prefix
                        // and is left out.
                        if (name.startsWith(path + "/") && name.endsWith(".class") && name.indexOf('/', path.length() + 1) < 0) {
                            // Drops the six characters of ".class" and turns slashes into dots, so
                            // com/x/A.class becomes com.x.A.
                            classNames.add(name.substring(0, name.length() - 6).replace('/', '.'));
                        }
                    }
                }
            }
        }
        return classNames;
    }
}
