/*
 * Checks a set of runtime permissions and either requests them or runs a callback at once. When a
 * request is made, the callback is not run here; the result arrives in the activity's
 * onRequestPermissionsResult under requestCode.
 */
package com.raltetix.news.hzdeputies.c;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermissionHelper {

    //写入外部存储权限
    public static String writeStoragePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    //获取手机信息权限
    public static String readPhoneStatePermission = Manifest.permission.READ_PHONE_STATE;
    //获取当前位置权限，网络定位
    public static String coarseLocationPermission = Manifest.permission.ACCESS_COARSE_LOCATION;
    //照相权限
    public static String cameraPermission = Manifest.permission.CAMERA;
    //录音权限
    public static String recordAudioPermission = Manifest.permission.RECORD_AUDIO;

    public static void requestPermissions(final Activity activity, final int requestCode, final DataCallback callback, String... requestedPermissions) {

        //检查权限是否授权
        boolean[] grants = new boolean[requestedPermissions.length];
        for (int i = 0; i < requestedPermissions.length; i++) {
            grants[i] = ContextCompat.checkSelfPermission(activity, requestedPermissions[i]) == PackageManager.PERMISSION_GRANTED;
        }
        // check ends true only if every permission is granted; an empty list counts as all
        // granted.
        boolean check = true;
        for (int i = 0; i < grants.length; i++) {
            if (!grants[i]) {
                check = false;
                break;
            }
        }

        //若版本大于等于23且没有授予相应权限, 则申请权限; 否则直接继续执行
        if (Build.VERSION.SDK_INT >= 23 && !check) {
            // Passes the full list, including any permissions already granted.
            ActivityCompat.requestPermissions(activity, requestedPermissions, requestCode);
        } else {
            // Below API 23 this branch runs whatever the check found.
            if (callback != null) {
                callback.callBack();
            }
        }
    }

    public interface DataCallback {
        void callBack();
    }

}
