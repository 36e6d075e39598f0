package com.raltetix.news.hzdeputies.views;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Lets the user add a photo: take one with the camera or pick one from the album. The activity
 * hands its results to onActivitResult, which returns the photo's file path, and calls
 * takePicture once the camera permission (request code 0) is granted.
 */
public class PhotoChooseDialog implements DialogInterface.OnClickListener {
    private static final int REQUEST_CAMERA = 1001;
    private static final int REQUEST_ALBUM = 1002;
    private final Activity activity;
    private File photoFile;

    public PhotoChooseDialog(Activity activity) {
        this.activity = activity;
    }

    public void choosePhoto() {
        new AlertDialog.Builder(activity).setItems(new String[]{"拍照", "相册", "取消"}, this).show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (which == 0) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                takePicture();
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 0);
            }
        } else if (which == 1) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_ALBUM);
        }
    }

    /**
     * The camera writes into a new file in the cache folder, shared through the app's
     * FileProvider.
     */
    public void takePicture() {
        photoFile = newPhotoFile();
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", photoFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * Returns the path of the photo taken or picked, or null for a cancelled or foreign result. A
     * picked image is copied into the cache folder first.
     */
    public String onActivitResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) return null;
        if (requestCode == REQUEST_CAMERA) return photoFile.getPath();
        if (requestCode != REQUEST_ALBUM) return null;
        File file = newPhotoFile();
        try (InputStream in = activity.getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
            return file.getPath();
        } catch (IOException e) {
            return null;
        }
    }

    private File newPhotoFile() {
        File dir = new File(activity.getCacheDir(), "photos");
        dir.mkdirs();
        return new File(dir, "photo_" + System.currentTimeMillis() + ".jpg");
    }
}
