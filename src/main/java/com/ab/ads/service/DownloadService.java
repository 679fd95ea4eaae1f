/*
 * Downloads app packages through the system DownloadManager and hands finished files to the
 * package installer, or launches the app when it is already installed. Each start command reads a
 * URL, package name and title from the intent extras and passes them to startDownload, which picks
 * one of launch, install or enqueue. Enqueued downloads are recorded in tasks keyed by download
 * id, so checkDownloadStatus can match a finished id back to its title and package. initialize
 * must run before any start command because it creates the DownloadManager handle, registers both
 * receivers and allocates tasks; onDestroy unregisters the receivers.
 */
package com.ab.ads.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.collection.LongSparseArray;
import androidx.core.content.FileProvider;

import com.ab.ads.receiver.DownloadReceiver;
import com.ab.ads.receiver.installedReceiver;

import app.ads.sdk.request.RedPacketRewardDialog;
import app.StringDecoder5;
import app.base.util.AppConstants;
import app.core.Logger;
import app.core.FileStorage;
import app.core.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class DownloadService extends Service {
    /**
     * Intent extra keys read by onStartCommand; whoever starts this service must put the values
     * under these same keys.
     */
    public static final String URL_KEY = StringDecoder5.decode(new byte[]{}, "");
    public static final String PACKAGE_KEY = StringDecoder5.decode(new byte[]{}, "");
    public static final String TITLE_KEY = StringDecoder5.decode(new byte[]{}, "");

    static {
        Uri.parse(StringDecoder5.decode(new byte[]{}, ""));
    }

    public String title;
    public String url;
    public String packageName;
    /**
     * Root of external storage as a string; getDownloadPath builds every file path from it.
     */
    public String externalStorageDir = Environment.getExternalStorageDirectory() + "";
    /**
     * Receives this service as its constructor argument; registered in initialize and unregistered
     * in unregisterReceivers.
     */
    public BroadcastReceiver downloadReceiver = new DownloadReceiver(this);
    public BroadcastReceiver installReceiver = new installedReceiver();
    public DownloadManager downloadManager;
    /**
     * Pending downloads keyed by the id DownloadManager.enqueue returned; an entry leaves on
     * success with a non-empty title or on failure. Null until initialize runs.
     */
    public LongSparseArray<RedPacketRewardDialog> tasks;

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before any onStartCommand, so downloadManager and tasks are set by the time
        // startDownload uses them.
        initialize();
        Logger.warn(StringDecoder5.decode(new byte[]{}, ""), true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceivers();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Started-only service; binding returns no interface.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.warn(StringDecoder5.decode(new byte[]{}, ""), true);
        // The system can deliver a null intent when it restarts the service; with nothing to
        // download, the service stops itself.
        if (intent != null) {
            url = intent.getStringExtra(URL_KEY);
            packageName = intent.getStringExtra(PACKAGE_KEY);
            title = intent.getStringExtra(TITLE_KEY);
            startDownload(url, packageName, title);
        } else {
            stopSelf();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Download directory: the Downloads folder under external storage, then
     * AppConstants.DOWNLOAD_DIR, joined with decoded separators. installApk, isDownloaded and
     * isInDownloadDir append the title to this path, so it must name the same place as the
     * destination startDownload gives the request.
     */
    public final String getDownloadPath() {
        return externalStorageDir + StringDecoder5.decode(new byte[]{}, "") +
                Environment.DIRECTORY_DOWNLOADS + StringDecoder5.decode(new byte[]{}, "") + AppConstants.DOWNLOAD_DIR;
    }

    public void checkDownloadStatus(long downloadId) {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        Cursor cursor = downloadManager.query(query);
        // Only ids this service enqueued are handled; an unknown id or an empty cursor falls
        // through to closing the cursor. Pending or running statuses leave the task in place for a
        // later call.
        if (tasks.get(downloadId) != null && cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndex(StringDecoder5.decode(new byte[]{}, ""));
            int status = cursor.getInt(columnIndex);
            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                String title = tasks.get(downloadId).getTitle();
                // The task is removed only after an install attempt, so an empty title keeps its
                // entry in tasks.
                if (!"".equals(title)) {
                    installApk(title, tasks.get(downloadId).getPackageName());
                    tasks.remove(downloadId);
                }
                ToastUtils.getInstance().show(title + StringDecoder5.decode(new byte[]{}, ""));
            } else if (status == DownloadManager.STATUS_FAILED) {
                // The failed download is removed from DownloadManager and from tasks, so a later
                // start for the same URL is no longer seen by isDownloading and is enqueued again.
                downloadManager.remove(downloadId);
                tasks.remove(downloadId);
            }
        }
        cursor.close();
    }

    public final void installApk(String title, String packageName) {
        Logger.warn(StringDecoder5.decode(new byte[]{}, ""), title + StringDecoder5.decode(new byte[]{}, "") + packageName, true);
        // Returns without installing when the title's resolved path leaves the download directory,
        // for example a title containing '..' segments.
        if (!isInDownloadDir(title)) {
            return;
        }
        Uri uri;
        Intent intent;
        int sdk = Build.VERSION.SDK_INT;
        // From Android O the app must be allowed to install packages; without that the user is
        // sent to the settings screen and nothing installs until startDownload is called again.
        if (sdk >= Build.VERSION_CODES.O) {
            boolean b = getPackageManager().canRequestPackageInstalls();
            if (b) {
                intent = new Intent(StringDecoder5.decode(new byte[]{}, "")).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } else {
                openInstallPermissionSettings();
                return;
            }
        } else {
            intent = new Intent(StringDecoder5.decode(new byte[]{}, "")).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        String downloadPath = getDownloadPath() + StringDecoder5.decode(new byte[]{}, "")
                + title + StringDecoder5.decode(new byte[]{}, "");
        File file = new File(downloadPath);
        // From Android N a file URI cannot be handed to another app, so the file goes through
        // FileProvider as a content URI with temporary read and write grants; the authority is the
        // package name plus a decoded suffix and must match a provider declared in the manifest.
        if (sdk >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + StringDecoder5.decode(new byte[]{}, ""), file);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, StringDecoder5.decode(new byte[]{}, ""));
        } else {
            // Older versions accept a plain URI built from the same download path and title.
            intent.setDataAndType(Uri.parse(StringDecoder5.decode(new byte[]{}, "") + getDownloadPath()
                            + StringDecoder5.decode(new byte[]{}, "") + title
                            + StringDecoder5.decode(new byte[]{}, "")),
                    StringDecoder5.decode(new byte[]{}, ""));
        }
        startActivity(intent);
    }

    /**
     * 开始下载
     *
     * @param url          下载链接
     * @param packageName  包名
     * @param title        app名字
     */
    public final void startDownload(String url, String packageName, String title) {
        // Checks run in order: an installed app is launched, an already downloaded file is
        // installed, and only otherwise is a new download enqueued; a blank url or a title that
        // escapes the download directory does nothing.
        if (isPackageInstalled(packageName)) {
            launchApp(packageName);
        } else if (isDownloaded(title)) {
            installApk(title, packageName);
        } else if (!TextUtils.isEmpty(url) && isInDownloadDir(title)) {
            // A URL already present in tasks is not enqueued again; only a toast is shown.
            if (!isDownloading(url)) {
                RedPacketRewardDialog task = new RedPacketRewardDialog();
                task.setUrl(url);
                task.setPackageName(packageName);
                task.setTitle(title);
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                // Destination is Downloads, then DOWNLOAD_DIR, then the title, the same file that
                // getDownloadPath plus the title names, so isDownloaded and installApk find it
                // later.
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, AppConstants.DOWNLOAD_DIR
                        + StringDecoder5.decode(new byte[]{}, "") + title + StringDecoder5.decode(new byte[]{}, ""));
                request.setTitle(title);
                request.setDescription(StringDecoder5.decode(new byte[]{}, ""));
                request.setShowRunningNotification(true);
                request.setVisibleInDownloadsUi(true);
                long id = downloadManager.enqueue(request);
                // This id is the key checkDownloadStatus later looks up.
                tasks.append(id, task);
                ToastUtils.getInstance().show(title + StringDecoder5.decode(new byte[]{}, ""));
            } else {
                ToastUtils.getInstance().show(title + StringDecoder5.decode(new byte[]{}, ""));
            }
        }
    }

    public boolean isDownloaded(String title) {
        // The path check runs first, so FileStorage never tests a path outside the download
        // directory.
        return isInDownloadDir(title) && FileStorage.pathExists(getDownloadPath()
                + StringDecoder5.decode(new byte[]{}, "") + title + StringDecoder5.decode(new byte[]{}, ""));
    }

    private boolean isInDownloadDir(String title) {
        try {
            // Canonical paths resolve '..' and symbolic links; the trailing separator stops a
            // sibling folder whose name starts with the same text from passing. An IOException
            // while resolving counts as outside.
            String base = new File(getDownloadPath()).getCanonicalPath() + File.separator;
            String target = new File(getDownloadPath() + StringDecoder5.decode(new byte[]{}, "")
                    + title + StringDecoder5.decode(new byte[]{}, "")).getCanonicalPath();
            return target.startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    public final void initialize() {
        downloadManager = (DownloadManager) getSystemService(
                StringDecoder5.decode(new byte[]{}, ""));
        // Creates the public Downloads folder if missing; mkdir creates only the last level and
        // its result is not checked.
        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        file.mkdir();
        registerReceiver(downloadReceiver, new IntentFilter(StringDecoder5.decode(new byte[]{}, "")));
        registerReceiver(installReceiver, new IntentFilter(StringDecoder5.decode(new byte[]{}, "")));
        tasks = new LongSparseArray<>();
    }

    public void launchApp(String packageName) {
        PackageManager pm = getPackageManager();
        try {
            // Throws NameNotFoundException for an uninstalled package; the catch below turns that
            // and any other failure into doing nothing.
            PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
            final Intent intentToResolve = new Intent(StringDecoder5.decode(new byte[]{}, ""), null);
            intentToResolve.addCategory(StringDecoder5.decode(new byte[]{}, ""));
            intentToResolve.setPackage(packageInfo.packageName);
            final List<ResolveInfo> resInfoList = pm.queryIntentActivities(intentToResolve, 0);
            // Takes the first matching launcher activity; an empty list throws here and is also
            // caught below.
            ResolveInfo mainActivity = resInfoList.iterator().next();
            if (mainActivity != null) {
                String className = mainActivity.activityInfo.name;
                Intent intent = new Intent(StringDecoder5.decode(new byte[]{}, ""));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The explicit component starts exactly that activity, and the new-task flag is
                // needed because a service has no task of its own.
                ComponentName componentName = new ComponentName(packageName, className);
                intent.setComponent(componentName);
                startActivity(intent);
            }
        } catch (Exception ignored) {
        }
    }

    public final void unregisterReceivers() {
        // Any exception, such as unregistering a receiver that is not registered, is ignored.
        try {
            if (downloadReceiver != null) {
                unregisterReceiver(downloadReceiver);
            }
            if (installReceiver != null) {
                unregisterReceiver(installReceiver);
            }
        } catch (Exception ignored) {
        }
    }

    public final boolean isDownloading(String url) {
        // Linear scan over pending tasks, comparing stored URLs by exact string equality.
        for (int i = 0; i < tasks.size(); i++) {
            long downloadId = tasks.keyAt(i);
            RedPacketRewardDialog info = tasks.get(downloadId);
            if (info.getUrl().equals(url)) {
                return true;
            }
        }
        return false;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public final void openInstallPermissionSettings() {
        Uri packageUri = Uri.parse(StringDecoder5.decode(new byte[]{}, "") + getPackageName());
        Intent intent = new Intent(StringDecoder5.decode(new byte[]{}, ""), packageUri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 判断应用是否安装
     *
     * @param packageName 包名
     * @return true已安装
     */
    public final boolean isPackageInstalled(String packageName) {
        // getPackageInfo throws for an unknown package, leaving packageInfo null, so false means
        // not installed.
        PackageInfo packageInfo = null;
        try {
            PackageManager packageManager = getPackageManager();
            packageInfo = packageManager.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException ignore) {
        }
        return packageInfo != null;
    }
}
