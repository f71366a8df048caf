/*
 * Streams the content behind a Uri into a cache file and returns that file, so the caller reads a
 * copy rather than the content provider.
 */
package com.valvitro.utilities;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies picked content into a file in the cache directory, so it can be read as a File.
 */
public class FileUtil {

    public static File from(Context context, Uri uri) throws IOException {
        // The name comes from the Uri's last segment, so picking the same content again overwrites
        // the earlier copy.
        File file = new File(context.getCacheDir(), "picked_" + uri.getLastPathSegment());
        InputStream in = context.getContentResolver().openInputStream(uri);
        // openInputStream can return null when the provider gives no stream; that case becomes an
        // IOException.
        if (in == null) {
            throw new IOException("No content at " + uri);
        }
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            in.close();
            out.close();
        }
        return file;
    }
}
