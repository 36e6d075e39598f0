/*
 * Holds process-wide state for the app and runs self-updates. On startup it enables logging,
 * publishes itself through getInstance, writes screen metrics and storage directories into
 * AppConfig, initializes UserSession and starts X5 web-core initialization. Screens register with
 * addActivity so that finishAll can close them together. startUpdate runs one UpdateTask at a
 * time. The task downloads a package into the update directory while showing progress in a
 * notification. It keeps the package only if its package name and signatures match the installed
 * app, and then opens the system installer and ends the process.
 */
package com.raltetix.news.hzdeputies;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.RemoteViews;

import com.raltetix.news.hzdeputies.b.UserSession;
import com.raltetix.news.hzdeputies.c.Downloader;
import com.raltetix.news.hzdeputies.c.ScreenUtils;
import com.raltetix.news.hzdeputies.common.AppConfig;
import com.raltetix.news.hzdeputies.mian.LoginActivity;
import com.tencent.smtt.sdk.QbSdk;
import com.obdedex.lib.util.Logger;
import com.obdedex.lib.communication.model.DownloadTask;
import com.obdedex.lib.communication.http.FileDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AheadApplication extends Application {
    private UpdateTask updateTask;
    public boolean hasInitialized = false;
	public int currentTab = 0;
	public String currentId = "";
	public String currentName = "";
	public String currentCode = "";
	// The server's update record (VerList TypeId 2): version, package URL, release notes.
	public String updateVersion, updateUrl, updateNotes;

	/**
	 * Set in onCreate, so getInstance returns null until the Application has been created.
	 */
	private static AheadApplication instance;
	
    public static AheadApplication getInstance(){
        return instance;
	}
	@Override 
	public void onCreate() { 
		super.onCreate();

		Logger.enable(); 

        // Assigned before the remaining startup steps run, so getInstance is already usable while
        // they execute.
        instance = this;
        initPaths();
		UserSession.init(this);
		initX5();
	}
	private void initX5() {
		// The callback receives the app so that it can reach the application context later.
		QbSdk.initX5Environment(getApplicationContext(),  new TbsInitCallback(this));
	}
	
	/* 初始化各种缓存路径 */
	public void initPaths() {
		AppConfig.screenHeight = getResources().getDisplayMetrics().heightPixels;
		AppConfig.screenWidth = getResources().getDisplayMetrics().widthPixels;
		AppConfig.statusBarHeight = ScreenUtils.getStatusBarHeight(this);
		
		String storagePath = "";
		
		// External storage is used when it is mounted; otherwise the app's folder under the data
		// directory is used. In both cases the package name is the last path segment.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
			storagePath = Environment.getExternalStorageDirectory().getPath() + File.separator + this.getPackageName();
		else
			storagePath = Environment.getDataDirectory().getPath() + "/data/" + this.getPackageName();
		AppConfig.tmpPath = storagePath + "/tmp";
		AppConfig.cachePath = storagePath + "/cache";
		AppConfig.picPath = storagePath + "/pic";
		AppConfig.updatePath = storagePath + "/upd";
		AppConfig.downloadPath = storagePath + "/download";
		
		new File(AppConfig.tmpPath).mkdirs();

		new File(AppConfig.cachePath).mkdirs();
		// A .nomedia entry is the Android convention that tells media scanning to skip the cache
		// and picture folders.
		new File(AppConfig.cachePath, ".nomedia").mkdir();

		new File(AppConfig.picPath).mkdirs();
		new File(AppConfig.picPath, ".nomedia").mkdir();

		new File(AppConfig.updatePath).mkdirs();

		// mkdir creates only the last segment; it can succeed because the mkdirs call for tmpPath
		// above already created storagePath.
		new File(AppConfig.downloadPath).mkdir();

		UserSession.init(this);
    }
    public List<Activity> activities = new ArrayList<Activity>();
    public void addActivity(Activity activity) {
         activities.add(activity);
    }
    //退出所有activity
    public void finishAll(){
        // Each registered activity is finished, then the list is cleared so a later finishAll does
        // not finish the same activities again.
        for (int i = 0; i < activities.size(); i++) {
             activities.get(i).finish();
        }
        activities.clear();
    }

    /**
     * A call made while a download is running is ignored, even if it passes a different URL. The
     * field is reset in onPostExecute.
     */
    public void startUpdate(String url) {
        if (updateTask == null) {
            updateTask = new UpdateTask();
            updateTask.execute(url);
        }
    }

    /**
     * Returns false if the archive cannot be read, has no signatures, declares a different package
     * name, or the installed package cannot be looked up. Otherwise it compares both signature
     * arrays element by element, in order, with Arrays.equals.
     */
    private boolean isSameSignedPackage(File apk) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName))
            return false;
        try {
            PackageInfo own = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return own.signatures != null && Arrays.equals(own.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public class UpdateTask extends AsyncTask<String, Integer, File> {
        /**
         * Initialized when the task is constructed inside startUpdate, before execute is called.
         */
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        private Notification notification;
        private Downloader downloader;

        @Override
        protected void onPreExecute() {
            notification = new Notification(R.mipmap.ic_launcher, getString(R.string.update_title), System.currentTimeMillis());
            // FLAG_NO_CLEAR stops the user from swiping the progress notification away; the
            // cancel(1) call in onPostExecute removes it.
            notification.flags = Notification.FLAG_NO_CLEAR;

            notification.contentView = new RemoteViews(AheadApplication.this.getPackageName(), R.layout.notification_layout);
            notification.contentView.setTextViewText(R.id.notify_text, getString(R.string.update_content, 0));
            notification.contentView.setProgressBar(R.id.notify_pb, 100, 0, false);

            Intent intent = new Intent(AheadApplication.this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // NEW_TASK is required because the activity is launched from a non-Activity context.
            notification.contentIntent = PendingIntent.getActivity(AheadApplication.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            notificationManager.notify(1, notification);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // values[0] is a percentage from 0 to 100. The same notification id 1 is re-posted to
            // redraw it.
            notification.contentView.setTextViewText(R.id.notify_text, getString(R.string.update_content, values[0]));
            notification.contentView.setProgressBar(R.id.notify_pb, 100, values[0], false);
            notificationManager.notify(1, notification);
        }

        @Override
        protected void onPostExecute(File result) {
            // updateTask is cleared on both success and failure so that a later startUpdate can
            // begin a new download.
            notificationManager.cancel(1);
            AheadApplication.this.updateTask = null;

            if (result != null) {
                Intent installIntent = new Intent(Intent.ACTION_VIEW);
                installIntent.setDataAndType(Uri.fromFile(result), "application/vnd.android.package-archive");
                installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AheadApplication.this.startActivity(installIntent);
                // The process exits right after the installer activity is launched.
                System.exit(0);
            }
        }

		@Override
		protected File doInBackground(String... params) {
			DownloadTask task = new DownloadTask();
			// Only the final update.apk path is inspected below.
			task.setTempFilePath(AppConfig.updatePath + File.separator + "update.apk.tmp");
			task.setFilePath(AppConfig.updatePath + File.separator + "update.apk");
			downloader = new Downloader(AheadApplication.this);
			downloader.setProgressListener(new FileDownloader.ProgressListener() {
				public void onProgress(long pos, long len) {
					// The product is computed in long before the cast. For example, pos 512 and
					// len 2048 give 51200 / 2048 = 25.
					publishProgress((int) (pos * 100 / len));
				}
			}, 2000);
			// Any non-null result publishes 100%. Both null and false return null, so no installer
			// is opened.
			Boolean completed = downloader.download(params[0], task);
			if (completed != null)
				publishProgress(100);
			if (completed == null || !completed.booleanValue())
				return null;
			File apk = new File(AppConfig.updatePath, "update.apk");
			if (!isSameSignedPackage(apk)) {
				// A package that fails the check is deleted so it is not left in the update
				// folder.
				apk.delete();
				return null;
			}
			return apk;
		}
	}
}
