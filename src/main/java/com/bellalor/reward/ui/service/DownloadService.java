/*
 * Runs as a foreground service that downloads an update APK, then shows an upgrade dialog or
 * starts its install. onStartCommand reads the update info and the force flag. A forced update
 * installs only if its file is already on disk. Other updates go through handleDownloadRequest,
 * which reuses a finished file when no dialog is up, ignores URLs already downloading, and
 * otherwise starts a fresh download. Each APK file is named by the MD5 of download URL plus
 * version, inside the app's external files directory. updateInfo, downloadingUrls and the top
 * activity's update dialog are shared between the start command and the download callbacks.
 */
package com.bellalor.reward.ui.service;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bellalor.reward.app.RewardApplication;
import com.bellalor.reward.ui.base.BaseActivity;
import com.luckyeee.android.R;
import com.tencent.smtt.utils.Md5Utils;

import app.StringDecoder;
import app.model.UpgradeInfo;
import app.dialog.UpgradeDialog;
import app.device.FileChecker;
import app.device.IntentNavigator;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;
import com.zhy.http.okhttp.callback.FileCallBack;

import okhttp3.Call;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * @Description: 下载Apk服务
 *
 */
public class DownloadService extends Service {
    /**
     * These are the intent extra keys read by onStartCommand; CHANNEL_ID names the notification
     * channel.
     */
    public static final String EXTRA_INFO;
    public static final String EXTRA_FORCE;
    public static final String CHANNEL_ID;

    static {
        StringDecoder.decode(new byte[]{}, "");
        StringDecoder.decode(new byte[]{}, "");
        StringDecoder.decode(new byte[]{}, "");
        EXTRA_INFO = StringDecoder.decode(new byte[]{}, "");
        EXTRA_FORCE = StringDecoder.decode(new byte[]{}, "");
        CHANNEL_ID = StringDecoder.decode(new byte[]{}, "");
    }

    /**
     * Holds the last update info received; the download callbacks, dialogs and installApk all read
     * it, so a later start command replaces it for them.
     */
    public UpgradeInfo updateInfo;
    public String currentUrl;
    public FileChecker fileChecker;
    /**
     * Guards against a second download of the same URL; each entry is removed on error or on
     * success.
     */
    public List<String> downloadingUrls;
    public boolean forceUpdate = false;

    public static String getDownloadDir() {
        // APK paths below are all built from this app-specific external directory, which is
        // created if missing.
        String downloadDir = RewardApplication.getContext().getExternalFilesDir(null).getAbsolutePath();
        File downloadDirFile = new File(downloadDir);
        if (!downloadDirFile.exists()) {
            //noinspection ResultOfMethodCallIgnored
            downloadDirFile.mkdirs();
        }
        return downloadDir;
    }

    /**
     * Returns true only when the top activity is a BaseActivity holding an update dialog; callers
     * use it to choose between installing and showing the dialog.
     */
    public final boolean hasActiveDialog() {
        if (ActivityUtils.getTopActivity() == null) {
            return false;
        }
        Activity topActivity = ActivityUtils.getTopActivity();
        return topActivity instanceof BaseActivity
                && ((BaseActivity) topActivity).getUpdateDialog() != null;
    }

    /**
     * 动作: 当前已有最新版本，且已经下载完毕，没有弹窗过，需要弹出一次弹窗
     * 场景: 版本更新，非强制更新
     *
     * @param url         地址
     * @param versionName 安装包文件名（下载地址与版本号的 MD5）
     */
    public final void handleDownloadRequest(String url, String versionName) {
        // A finished file with no dialog showing only brings up the dialog. If a dialog is already
        // up, control falls through and the file is deleted and downloaded again.
        if (isApkDownloaded(versionName)) {
            if (!hasActiveDialog()) {
                showUpdateDialog();
                return;
            }
        }

        if (TextUtils.isEmpty(url)) {
            return;
        }

        // A URL already downloading is only logged, so repeated start commands do not start
        // parallel downloads.
        if (downloadingUrls.contains(url)) {
            LogUtils.e(StringDecoder.decode(new byte[]{}, ""));
        } else {
            File downloadFile = new File(getDownloadDir() + StringDecoder.decode(new byte[]{}, "") + versionName + StringDecoder.decode(new byte[]{}, ""));
            // Any old file with this name is deleted before the new download writes it.
            if (downloadFile.exists()) {
                boolean deleteResult = downloadFile.delete();
                LogUtils.e(StringDecoder.decode(new byte[]{}, "") + deleteResult);
            }
            startDownload(url, versionName);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initState();
        createForegroundNotification();
    }

    public final void initState() {
        DownloadManager downloadManager = (DownloadManager) getSystemService(StringDecoder.decode(new byte[]{}, ""));
        fileChecker = new FileChecker();
        downloadingUrls = new CopyOnWriteArrayList<>();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public final void createForegroundNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(StringDecoder.decode(new byte[]{}, ""));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(mChannel);
            Notification notification = new Notification.Builder(this, CHANNEL_ID)
                    .setContentText(StringDecoder.decode(new byte[]{}, ""))
                    .build();
            // Foreground state is entered only on Android O and later, where the channel is
            // created, with notification id 1.
            startForeground(1, notification); // 开启前台服务
        }
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            updateInfo = intent.getParcelableExtra(EXTRA_INFO);
            forceUpdate = intent.getBooleanExtra(EXTRA_FORCE, false);
            // For a forced update, the app is installed if the APK for this URL and version is on
            // disk; otherwise nothing starts here.
            if (forceUpdate && updateInfo != null) {
                String downloaded = getDownloadDir() + StringDecoder.decode(new byte[]{}, "") + Md5Utils.getMD5(updateInfo.getTrackViewUrl() + updateInfo.getVersion()) + StringDecoder.decode(new byte[]{}, "");
                if (new File(downloaded).exists()) {
                    installApk();
                }
            } else if (updateInfo != null) {
                currentUrl = updateInfo.getTrackViewUrl();
                // The file name is MD5(trackViewUrl + version): the URL is concatenated with a
                // version such as "1.2.0" and hashed. The same URL and version always give the
                // same name, so a finished download is found again later.
                handleDownloadRequest(currentUrl, Md5Utils.getMD5(updateInfo.getTrackViewUrl() + updateInfo.getVersion()));
            }
        } else {
            // With no intent there is nothing to download, so the service stops itself.
            stopSelf();
        }

        return super.onStartCommand(intent, flags, startId);
    }

    public boolean isApkDownloaded(String versionName) {
        // This checks the same path that startDownload writes and installApk opens.
        return fileChecker.fileExists(getDownloadDir() + StringDecoder.decode(new byte[]{}, "") + versionName + StringDecoder.decode(new byte[]{}, ""));
    }

    public final void showUpdateDialog() {
        if (ActivityUtils.getTopActivity() instanceof BaseActivity) {
            // The dialog is stored on the activity so that hasActiveDialog and the download
            // callbacks can find it later.
            UpgradeDialog downloadDialog = new UpgradeDialog(ActivityUtils.getTopActivity(), updateInfo);
            downloadDialog.show();
            ((BaseActivity) ActivityUtils.getTopActivity()).setUpdateDialog(downloadDialog);
        }
    }

    public final void startDownload(String url, String versionName) {
        // The URL is marked before the request starts, so a second request for it is ignored until
        // a callback removes it.
        downloadingUrls.add(url);
        GetBuilder builder = OkHttpUtils.get();
        builder.url(url);
        ((OkHttpRequestBuilder) builder).build().execute(new FileCallBack(getDownloadDir(), versionName + StringDecoder.decode(new byte[]{}, "")) {
            @Override
            public void inProgress(float progress, long total, int id) {
                super.inProgress(progress, total, id);
                LogUtils.d(StringDecoder.decode(new byte[]{}, "") + progress + StringDecoder.decode(new byte[]{}, "") + total);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e(StringDecoder.decode(new byte[]{}, "") + Log.getStackTraceString(e));
                // A failed download tells the visible update dialog, if any, and frees the URL so
                // it can be downloaded again.
                if (ActivityUtils.getTopActivity() != null) {
                    Activity topActivity = ActivityUtils.getTopActivity();
                    if (topActivity instanceof BaseActivity) {
                        UpgradeDialog dialog = ((BaseActivity) topActivity).getUpdateDialog();
                        if (dialog != null) {
                            dialog.showDownloadFailed();
                        }
                    }
                }
                downloadingUrls.remove(url);
            }

            @Override
            public void onResponse(File file, int id) {
                // Forced updates install at once. Others install only when a dialog is already
                // showing; otherwise the dialog is shown first.
                if (updateInfo.isForce()) {
                    installApk();
                } else {
                    if (hasActiveDialog()) {
                        installApk();
                    } else {
                        showUpdateDialog();
                    }
                }

                // Afterwards the dialog, if present, switches to its install-ready state.
                if (ActivityUtils.getTopActivity() instanceof BaseActivity) {
                    UpgradeDialog dialog = ((BaseActivity) ActivityUtils.getTopActivity()).getUpdateDialog();
                    if (dialog != null) {
                        dialog.showInstallReady();
                    }
                }
                downloadingUrls.remove(url);
            }
        });
    }

    public void installApk() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android O the app needs permission to install packages. Without it, the
            // settings screen is opened; if the update dialog is showing, the activity records a
            // pending install and the APK path, and no install starts now.
            if (!getPackageManager().canRequestPackageInstalls()) {
                requestInstallPermission();
                Activity topActivity = ActivityUtils.getTopActivity();
                if (topActivity instanceof BaseActivity) {
                    BaseActivity curActivity = (BaseActivity) topActivity;
                    Dialog dialog = curActivity.getUpdateDialog();
                    if (dialog != null && dialog.isShowing()) {
                        if (updateInfo != null) {
                            curActivity.setInstallPending(true);
                            curActivity.setApkPath(getDownloadDir() + StringDecoder.decode(new byte[]{}, "") + Md5Utils.getMD5(updateInfo.getTrackViewUrl() + updateInfo.getVersion()) + StringDecoder.decode(new byte[]{}, ""));
                        }
                    }
                }
                return;
            }
        }

        if (updateInfo != null) {
            // The APK is opened through IntentNavigator at the same MD5-based path used for the
            // download.
            IntentNavigator.openFile(this, getDownloadDir() + StringDecoder.decode(new byte[]{}, "") + Md5Utils.getMD5(updateInfo.getTrackViewUrl() + updateInfo.getVersion()) + StringDecoder.decode(new byte[]{}, ""));
        }
    }

    /**
     * 请求安装未知来源权限
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public final void requestInstallPermission() {
        // This builds a package URI for this app and starts the settings action from the top
        // activity with request code 1000, so the result returns to that activity.
        Uri packageUri = Uri.parse(StringDecoder.decode(new byte[]{}, "") + getPackageName());
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, ""), packageUri);
        if (ActivityUtils.getTopActivity() != null) {
            ActivityUtils.getTopActivity().startActivityForResult(intent, 1000);
        }
    }
}
