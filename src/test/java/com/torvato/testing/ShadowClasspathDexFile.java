/*
 * Feeds ARouter's package scan from the test class path. DexFile construction opens nothing,
 * loadDex just wraps a new DexFile, and entries() returns what classNamesIn finds in directories
 * and jars: sorted, without duplicates.
 */
package com.torvato.testing;

import dalvik.system.DexFile;
import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDexFile;

/**
 * Host-side stand-in for the APK's dex: {@code new DexFile(path).entries()} lists the classes of the
 * ARouter-generated package {@code com.alibaba.android.arouter.routes} found on the test class path
 * (directories and jars), whatever {@code path} is. This is exactly what ARouter's
 * ClassUtils.getFileNameByPackageName(ctx, "com.alibaba.android.arouter.routes") needs; it filters by
 * that prefix anyway. Extends Robolectric's own ShadowDexFile so its isDexOptNeeded shadow is kept.
 */
@Implements(DexFile.class)
public class ShadowClasspathDexFile extends ShadowDexFile {
    /**
     * The one package entries() lists, so every DexFile returns the same names.
     */
    static final String PACKAGE = "com.alibaba.android.arouter.routes";

    @Implementation
    protected void __constructor__(String fileName) {
        // Nothing to open: the real constructor would call native openDexFileNative on the .ap_/.apk.
    }

    @Implementation
    protected static DexFile loadDex(String sourcePathName, String outputPathName, int flags) throws IOException {
        return new DexFile(sourcePathName); // ARouter uses this only for extracted multidex .zip files
    }

    @Implementation
    protected Enumeration<String> entries() {
        // Rescans the class path on each call.
        return Collections.enumeration(classNamesIn(PACKAGE));
    }

    static List<String> classNamesIn(String pkg) {
        // Package name to resource path, with a.b.c becoming a/b/c/; the trailing slash is needed
        // by both lookups.
        String dir = pkg.replace('.', '/') + '/';
        // TreeSet sorts the names and drops a class found in more than one root.
        TreeSet<String> names = new TreeSet<>();
        try {
            Enumeration<URL> roots = ShadowClasspathDexFile.class.getClassLoader().getResources(dir);
            while (roots.hasMoreElements()) {
                URL url = roots.nextElement();
                if ("file".equals(url.getProtocol())) {
                    File[] files = new File(url.toURI()).listFiles();
                    // listFiles gives null for a path that is not a readable directory, and that
                    // root is skipped.
                    if (files == null) continue;
                    for (File f : files) {
                        String n = f.getName();
                        // Only files directly in the directory count; cutting the six characters
                        // of ".class" turns Foo.class into the package name plus ".Foo".
                        if (f.isFile() && n.endsWith(".class")) names.add(pkg + '.' + n.substring(0, n.length() - 6));
                    }
                } else if ("jar".equals(url.getProtocol())) {
                    JarURLConnection c = (JarURLConnection) url.openConnection();
                    // With caching off, closing this JarFile cannot close one shared by other URL
                    // connections.
                    c.setUseCaches(false);
                    try (JarFile jar = c.getJarFile()) {
                        for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                            String n = e.nextElement().getName();
                            // With no slash after the prefix only direct members pass:
                            // routes/X.class is kept, routes/sub/Y.class skipped.
                            if (n.startsWith(dir) && n.endsWith(".class") && n.indexOf('/', dir.length()) < 0) {
                                names.add(n.substring(0, n.length() - 6).replace('/', '.'));
                            }
                        }
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            // A failed listing stops the scan and names the directory, instead of giving an empty
            // route list.
            throw new IllegalStateException("cannot list " + dir + " on the test class path", e);
        }
        return new ArrayList<>(names);
    }
}
