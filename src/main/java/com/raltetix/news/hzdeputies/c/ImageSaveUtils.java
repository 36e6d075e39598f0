package com.raltetix.news.hzdeputies.c;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.obdedex.lib.util.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;

/**
 * Puts a downloaded image into the device's public pictures, where the gallery shows it.
 */
public class ImageSaveUtils {

    /**
     * From Android 10 on, the image is written through MediaStore into Pictures; before that it is
     * copied into the public Pictures folder and handed to the media scanner. Returns false when
     * the copy fails.
     */
    public static boolean saveToGallery(Context context, File file) {
        String mime = URLConnection.guessContentTypeFromName(file.getName());
        if (mime == null) mime = "image/jpeg";
        if (Build.VERSION.SDK_INT >= 29) {
            ContentResolver resolver = context.getContentResolver();
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
            values.put(MediaStore.Images.Media.MIME_TYPE, mime);
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) return false;
            try (InputStream in = new FileInputStream(file); OutputStream out = resolver.openOutputStream(uri)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
                return true;
            } catch (Exception e) {
                resolver.delete(uri, null, null);
                return false;
            }
        }
        File dest = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), file.getName());
        if (!FileUtils.copyFile(file, dest)) return false;
        MediaScannerConnection.scanFile(context, new String[]{dest.getPath()}, new String[]{mime}, null);
        return true;
    }
}
