package com.nd.hilauncherdev.kitset.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks downloaded resource packages (zip files).
 */
public class RingDetailHandler {

    /**
     * Unpacks every entry of zipPath under targetDir, keeping the folders of the archive. A file
     * that already exists is replaced only when overwrite is true.
     */
    public static void unzip(String zipPath, String targetDir, boolean overwrite) throws IOException {
        ZipInputStream zin = new ZipInputStream(new FileInputStream(zipPath));
        try {
            ZipEntry entry;
            byte[] buf = new byte[8192];
            while ((entry = zin.getNextEntry()) != null) {
                File out = new File(targetDir, entry.getName());
                String base = new File(targetDir).getCanonicalPath();
                String prefix = base.endsWith(File.separator) ? base : base + File.separator;
                String path = out.getCanonicalPath();
                if (!path.equals(base) && !path.startsWith(prefix)) {
                    throw new IOException("Entry outside target directory: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                if (out.exists() && !overwrite) {
                    continue;
                }
                out.getParentFile().mkdirs();
                OutputStream os = new FileOutputStream(out);
                try {
                    int n;
                    while ((n = zin.read(buf)) > 0) {
                        os.write(buf, 0, n);
                    }
                } finally {
                    os.close();
                }
            }
        } finally {
            zin.close();
        }
    }
}
