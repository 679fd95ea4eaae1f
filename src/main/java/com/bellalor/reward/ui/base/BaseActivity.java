/*
 * Adds shared behaviour to every screen on top of the data-binding setup: an update check, a
 * deferred APK install, loading dialogs, keyboard hiding and access to activity-scoped and
 * app-scoped ViewModels. checkUpdate sets requesting and calls ConfigService.checkUpgrade. On
 * success it stores the UpgradeInfo in the app-scoped ItemDetailViewModel and then either does
 * nothing, shows a forced dialog, honours a two-day skip window, starts a background download on
 * Wi-Fi, or shows the update dialog. installPending and apkPath are set through setters and used
 * once, on the next onResume. The same CompositeDisposable is handed to network observers and is
 * cleared in onDestroy, where the update dialog is also dismissed.
 */
package com.bellalor.reward.ui.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.bellalor.reward.app.RewardApplication;
import com.bellalor.reward.ui.service.DownloadService;
import com.blankj.utilcode.util.NetworkUtils;
import com.luckyeee.android.R;

import app.api.ActivityService;
import app.api.ApiRegistry;
import app.api.ConfigService;
import app.net.observer.BaseObserver;
import app.api.response.ApiResponse;
import app.model.UpgradeInfo;
import app.adconfig.UserManager;
import app.dialog.LoadingDialog;
import app.dialog.UpgradeDialog;
import app.viewmodel.ItemDetailViewModel;
import app.device.BundleHelper;
import app.device.IntentNavigator;

import com.blankj.utilcode.util.SPUtils;
import com.hjq.toast.ToastUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;

public abstract class BaseActivity extends DataBindingActivity {
    /**
     * Created lazily in getActivityViewModel; ViewModels from it are scoped to this activity
     * instance and survive configuration changes.
     */
    public ViewModelProvider activityViewModelProvider;
    /**
     * Scoped to the application object, so every activity calling getAppViewModel receives the
     * same ViewModel instance for the life of the process.
     */
    public ViewModelProvider appViewModelProvider;

    /**
     * Passed to BaseObserver through getDisposables, here and in subclasses; onDestroy clears it,
     * which disposes every subscription still running.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    public UpgradeDialog updateDialog;
    public LoadingDialog loadingDialog;

    /**
     * Set together with apkPath through the setters; installApkIfPending uses it on the next
     * resume and resets it.
     */
    public boolean installPending = false;
    public String apkPath = null;

    /**
     * True from the start of checkUpdate until any of its three callbacks runs;
     * canShowUpdateDialog reports false during that window.
     */
    public boolean requesting = false;

    /**
     * Returns true only when no update check is in flight and no update dialog is on screen; a
     * dialog that was created and then dismissed counts as not showing.
     */
    public boolean canShowUpdateDialog() {
        if(requesting) return false;
        if(updateDialog != null) return !updateDialog.isShowing();
        return true;
    }
    /**
     * Throws IllegalStateException when the activity has no Application attached;
     * createViewModelFactory relies on this instead of passing null on.
     */
    public final Application requireApplication(@NonNull Activity activity) {
        Application application = activity.getApplication();
        if (application == null) {
            throw new IllegalStateException(g.a_2.a(new byte[]{}, ""));
        } else {
            return application;
        }
    }

    /**
     * 安装apk
     */
    public final void installApkIfPending() {
        // The flag is cleared before any check, so a failed attempt (no install permission, empty
        // path, missing file) is not repeated on later resumes unless the flag is set again.
        if (installPending) {
            installPending = false;
            // Below API 26 nothing is opened and the pending request is simply dropped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // canRequestPackageInstalls reports whether the user has allowed this app to
                // install unknown packages.
                boolean b = getPackageManager().canRequestPackageInstalls();
                if (b && !TextUtils.isEmpty(apkPath)) {
                    File file = new File(apkPath);
                    if (file.exists()) {
                        IntentNavigator.openFile(this, file.getAbsolutePath());
                    }
                }
            }
        }
    }
    /**
     * 检查更新
     */
    public void checkUpdate() {
        // Set before the request; showMessage, onFailure and onSuccess each reset it, so
        // canShowUpdateDialog stays false until one of them runs.
        requesting = true;
        ConfigService api = ApiRegistry.getApi(ConfigService.class);
        api.checkUpgrade(new BaseObserver<ApiResponse<UpgradeInfo>>(getDisposables()) {
            @Override
            public void showMessage(String message) {
                requesting = false;

                UserManager.getInstance().refreshTrigger();
            }

            @Override
            public void onFailure(ApiResponse response) {
                requesting = false;

                UserManager.getInstance().refreshTrigger();
            }

            @Override
            public void onSuccess(ApiResponse<UpgradeInfo> response) {
                requesting = false;

                // Storing the result in the app-scoped ViewModel makes it visible to other
                // screens; AboutUsActivityBak reads it to show its new-version row.
                ItemDetailViewModel viewModel = getAppViewModel(ItemDetailViewModel.class);
                viewModel.item.setValue(response.data);
                // Decisions are checked in order: no force and no remind means nothing happens;
                // force shows the dialog and ignores the skip window; otherwise the skip window is
                // checked before the remind flag.
                if (response.data.isNoForceNoRemind()) {
                    //既不强制也不提醒，不做处理
                } else if (response.data.isForce()) {
                    //更新提示框展示
                    updateDialog = new UpgradeDialog(BaseActivity.this, response.data);
                    updateDialog.show();
                } else {
                    //判断是否是跳过
                    long longValue = SPUtils.getInstance(g.a_2.a(new byte[]{}, "")).getLong(g.a_2.a(new byte[]{}, ""), 0L);
                    // 2*24*60*60*1000 = 172,800,000 ms, which fits in an int. Example: a skip
                    // stored one day ago gives 86,400,000 < 172,800,000, so the method returns
                    // without prompting.
                    if (System.currentTimeMillis() - longValue < 2 * 24 * 60 * 60 * 1000) {//两天内
                        //刷新下配置
                        UserManager.getInstance().refreshTrigger();
                        return;
                    }

                    if (response.data.getRemindUpdate()) {
                        // On Wi-Fi the package is downloaded silently by DownloadService and no
                        // dialog appears; on other networks the dialog is shown instead.
                        if (NetworkUtils.isWifiConnected()) {
                            //启动Service下载
                            if(!response.data.getTrackViewUrl().isEmpty()) {
                                Intent intent = new Intent(BaseActivity.this, DownloadService.class);
                                // The UpgradeInfo goes into the intent as an extra, so it must be
                                // Serializable or Parcelable; the second extra is the boolean
                                // false.
                                intent.putExtra(g.a_2.a(new byte[]{}, ""), response.data);
                                intent.putExtra(g.a_2.a(new byte[]{}, ""), false);
                                startService(intent);
                            }

                            UserManager.getInstance().refreshTrigger();
                        } else {
                            updateDialog = new UpgradeDialog(BaseActivity.this, response.data);
                            updateDialog.show();
                        }
                    } else {
                        UserManager.getInstance().refreshTrigger();
                    }
                }
            }
        });
    }

    /**
     * 弹出提示
     */
    public void showToast(String hint) {
        ToastUtils.show(hint);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // BundleHelper receives the saved state before super.onCreate. super.onCreate restores
        // state and, through DataBindingActivity, runs initViewModels and inflates the layout.
        BundleHelper.getInstance().fixClassLoader(this, savedInstanceState);
        super.onCreate(savedInstanceState);

        ApiRegistry.getApi(ActivityService.class);
    }

    /**
     * 基类中增加隐藏键盘
     */
    public void hideKeyboard() {
        // peekDecorView returns null before the window's decor exists, and in that case there is
        // no keyboard to hide.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(g.a_2.a(new byte[]{}, ""));
            if (inputmanger != null) {
                inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * All three loading methods share one loadingDialog. showLoading and showWhiteLoading reapply
     * their icon and colour when reusing it, so the last caller's style wins, while
     * showLoadingWithCancel keeps whatever style the dialog already has.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, R.drawable.ic_loading, getResources().getColor(R.color.color_888));
        } else {
            loadingDialog.setIconAndHintColor(R.drawable.ic_loading, getResources().getColor(R.color.color_888));
        }
        loadingDialog.setHintVisible(true);
        loadingDialog.show();
    }
    public void showLoadingWithCancel(boolean isCancel) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setHintVisible(isCancel);
        loadingDialog.show();
    }
    public void showWhiteLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, R.drawable.ic_loading_white_l, getResources().getColor(R.color.color_white));
        } else {
            loadingDialog.setIconAndHintColor(R.drawable.ic_loading_white_l, getResources().getColor(R.color.color_white));
        }
        loadingDialog.setHintVisible(true);
        loadingDialog.show();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        final int intentFlags = intent.getFlags();
        // Only intents carrying FLAG_ACTIVITY_REORDER_TO_FRONT matter, and only when this activity
        // is not the task root; in that case the whole task is brought forward with the home
        // screen behind it.
        if ((intentFlags & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) > 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (!isTaskRoot()) {
                    ActivityManager mActivityManager = (ActivityManager) getSystemService(g.a_2.a(new byte[]{}, ""));
                    mActivityManager.moveTaskToFront(getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);
                }
            }
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so a pending install set before leaving the screen is attempted
        // when the activity comes back to the foreground.
        installApkIfPending();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing the subscriptions stops late responses from reaching callbacks that would
        // create dialogs on this destroyed activity; dismissing the dialog avoids a leaked window.
        disposables.clear();
        if (updateDialog != null) {
            updateDialog.dismiss();
        }
    }

    public <T extends ViewModel> T getActivityViewModel(@NonNull Class<T> modelClass) {
        if (activityViewModelProvider == null) {
            activityViewModelProvider = new ViewModelProvider(this);
        }

        return activityViewModelProvider.get(modelClass);
    }
    /**
     * Builds AndroidViewModelFactory from the activity's Application, so AndroidViewModel
     * subclasses can be constructed with it.
     */
    public final ViewModelProvider.Factory createViewModelFactory(@NonNull Activity activity){
        return ViewModelProvider.AndroidViewModelFactory.getInstance(requireApplication(activity));
    }
    public <T extends ViewModel> T getAppViewModel(@NonNull Class<T> modelClass) {
        if (appViewModelProvider == null) {
            // The cast requires the application class to be RewardApplication, and it must be a
            // ViewModelStoreOwner for this constructor; otherwise the cast throws
            // ClassCastException.
            appViewModelProvider = new ViewModelProvider((RewardApplication) getApplicationContext(),createViewModelFactory(this));
        }

        return appViewModelProvider.get(modelClass);
    }

    public CompositeDisposable getDisposables() {
        return disposables;
    }

    public UpgradeDialog getUpdateDialog() {
        return updateDialog;
    }

    public boolean isLoadingShowing() {
        // Reports false when no loading dialog has been created yet.
        return loadingDialog == null?false:loadingDialog.isShowing();
    }


    public void setApkPath(String apkPath) {
        this.apkPath = apkPath;
    }

    public void setInstallPending(boolean installPending) {
        this.installPending = installPending;
    }

    public void setUpdateDialog(UpgradeDialog updateDialog) {
        this.updateDialog = updateDialog;
    }
}
