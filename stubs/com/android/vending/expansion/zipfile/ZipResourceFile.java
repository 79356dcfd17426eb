/*
 * Stand-in for the APK expansion zip library's ZipResourceFile, which no package registry serves:
 * a small working replacement over java.util.zip with the members the app calls.
 */
package com.android.vending.expansion.zipfile;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipResourceFile {
    private final ZipFile zipFile;

    /**
     * A missing or broken zip fails here, as in the library.
     */
    public ZipResourceFile(String zipFileName) throws IOException {
        zipFile = new ZipFile(zipFileName);
    }

    /**
     * The whole entry in memory, so available() gives its size; null when there is no such entry.
     */
    public InputStream getInputStream(String assetPath) throws IOException {
        ZipEntry entry = zipFile.getEntry(assetPath);
        if (entry == null)
            return null;
        try (InputStream in = zipFile.getInputStream(entry)) {
            return new ByteArrayInputStream(in.readAllBytes());
        }
    }
}
