/*
 * Settings screen whose View-taking handlers open the dialer, copy a support handle to the
 * clipboard, open the policy and about pages, and log out. onCreate watches the app-scoped upgrade
 * info to show or hide a new-version row. It shows a cancel-account entry only when a stored
 * preference matches a decoded value. A successful logout finishes every open activity except
 * MainActivity and then opens the login page.
 */
package com.bellalor.reward.ui.page;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.bellalor.reward.ui.base.BaseActivity;
import com.luckyeee.android.R;

import app.adconfig.AppConfigManager;
import app.api.ApiRegistry;
import app.api.UserService;
import app.api.response.ApiResponse;
import app.device.IntentNavigator;
import app.dialog.CancelAccountDialog;
import app.model.UpgradeInfo;
import app.net.observer.BaseObserver;
import app.ui.base.FragmentConfig;
import app.viewmodel.ItemDetailViewModel;
import app.viewmodel.TaskViewModel;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.IntentUtils;
import com.hjq.toast.ToastUtils;

import strings.StringDecoder;

/**
 * initViewModels must have set updateViewModel before onCreate subscribes to it, and
 * accountRepository before logout is tapped.
 */
public class SettingActivity extends BaseActivity {
    public TaskViewModel settingViewModel;

    public ItemDetailViewModel updateViewModel;

    public UserService accountRepository;

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        updateViewModel.item.observe(this, new Observer<UpgradeInfo>() {
            @Override
            public void onChanged(final UpgradeInfo item) {
                // The new-version row is visible only for a non-null upgrade that either asks for
                // a reminder or is forced. Null hides the row.
                boolean hasUpdate = item != null && (item.getRemindUpdate() || item.isForce());
                findViewById(R.id.sl_new_version).setVisibility(!hasUpdate ? View.GONE : View.VISIBLE);
            }
        });
        String storeName = StringDecoder.decode(
                new byte[]{},
                ""
        );
        // Equality is called on the decoded constant, so a null from the store cannot throw and
        // simply fails the match.
        String storedValue = SPUtils.getInstance(storeName).getString(StringDecoder.decode(
                new byte[]{},
                ""
        ));
        // The cancel-account entry is shown only when the stored value matches
        if (StringDecoder.decode(
                new byte[]{},
                ""
        ).equals(storedValue)) {
            TextView cancelView = findViewById(R.id.cancel_account);
            cancelView.setVisibility(View.VISIBLE);
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CancelAccountDialog cancelAccountDialog = new CancelAccountDialog(SettingActivity.this);
                    cancelAccountDialog.show();
                }
            });
        }
    }

    public void onBackClick(View view) {
        finish();
    }

    /**
     * Uses the configured service number when one is set, otherwise the built-in default, and
     * opens the dialer with that number filled in.
     */
    public void onServiceCallClick(View view) {
        String phone = StringDecoder.decode(
                new byte[]{},
                ""
        );
        String phoneService = AppConfigManager.getInstance().getPhoneService();
        if (!TextUtils.isEmpty(phoneService)) {
            phone = phoneService;
        }
        Intent intent = IntentUtils.getDialIntent(phone);
        startActivity(intent);
    }

    /**
     * Applies the same fallback as the phone handler, then copies the handle to the clipboard and
     * shows it in a toast. Nothing happens if the clipboard service is unavailable.
     */
    public void onWechatClick(View view) {
        String wechat = StringDecoder.decode(
                new byte[]{},
                ""
        );
        String wechatService = AppConfigManager.getInstance().getWechatService();
        if (!TextUtils.isEmpty(wechatService)) {
            wechat = wechatService;
        }
        final ClipboardManager cm = (ClipboardManager) getSystemService(StringDecoder.decode(
                new byte[]{},
                ""
        ));
        if (cm != null) {
            ClipData clipData = ClipData.newPlainText(StringDecoder.decode(
                    new byte[]{},
                    ""
            ), wechat);

            cm.setPrimaryClip(clipData);
            ToastUtils.show(String.format(getString(R.string.copy_wechat_toast), wechat));
        }
    }

    public void onPolicyClick(View view) {
        Intent intent = new Intent(this, PrivacyActivity.class);
        startActivity(intent);
    }

    public void onAboutusClick(View view) {
        Intent intent = new Intent(this, AboutUsActivity.class);
        startActivity(intent);
    }

    public void logout(View view) {
        // On failure the server message is shown as a toast and the user stays on this page. On
        // success, pages are closed and the login page opens.
        accountRepository.logout(new BaseObserver<ApiResponse<Boolean>>(getDisposables()) {
            @Override
            public void showMessage(String msg) {
                super.showMessage(msg);
            }

            @Override
            public void onFailure(ApiResponse result) {
                SettingActivity.this.showToast(result.message);
            }

            @Override
            public void onSuccess(ApiResponse<Boolean> result) {
                // Close every open page except the main one before going to login
                for (Activity activity : ActivityUtils.getActivityList()) {
                    if (activity instanceof MainActivity) {
                        continue;
                    }
                    activity.finish();
                }
                IntentNavigator.startLoginPage();
            }
        });
    }

    @Override
    public FragmentConfig getBindingConfig() {
        // Binds activity_setting with settingViewModel under binding variable 9.
        return new FragmentConfig(R.layout.activity_setting, 9, settingViewModel);
    }

    @Override
    public void initViewModels() {
        // settingViewModel is scoped to this activity, while updateViewModel is scoped to the app.
        settingViewModel = getActivityViewModel(TaskViewModel.class);
        updateViewModel = getAppViewModel(ItemDetailViewModel.class);
        accountRepository = ApiRegistry.getApi(UserService.class);
    }
}
