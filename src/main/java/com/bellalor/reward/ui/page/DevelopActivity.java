/*
 * Provides a developer screen with manual tools: resetting guide and privacy flags in preference
 * stores, switching an environment value, and generating a new device id. It also copies the push
 * alias, picks a mini program type, starts a test mini-program share, requests a test reward ad
 * and relaunches the app. Most public methods take a View, the signature used for layout click
 * handlers; the rest of the wiring happens in onCreate through initPushId and initProgramButtons.
 * State lives outside the activity, in SharedPrefs, SPUtils stores, UserManager and the static
 * ShareHelper.miniProgramType.
 */
package com.bellalor.reward.ui.page;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import cn.jiguang.share.android.api.Platform;

import com.luckyeee.android.R;

import ads.api.AdLoader;
import ads.api.AdSdk;
import ads.api.LoadedAd;
import ads.api.callback.RewardAdListener;
import ads.api.callback.event.RewardInteractionCallback;
import ads.api.model.AdClickEvent;
import ads.api.config.AdConfig;
import ads.api.config.AdParams;
import ads.api.platform.AdPlatform;
import ads.model.AdProcessInfo;
import app.adconfig.UserManager;
import app.core.AppConstants;
import app.core.SharedPrefs;
import app.core.ToastUtils;
import app.device.ShareHelper;
import g.StringDecoder;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class DevelopActivity extends AppCompatActivity {

  /**
   * Kept as a field so resetDeviceUidMD5 can refresh the id that onCreate first displays.
   */
  public TextView deviceUidView;

  /**
   * Writes false under one entry of a named SPUtils store; nothing is read back here.
   */
  public void clearUserPriv(View view) {
    SPUtils.getInstance(
        StringDecoder.decode(new byte[]{}, ""))
        .put(StringDecoder.decode(new byte[]{}, ""), false);
  }

  public void loadRewardAd(View view) {
    // The current screen orientation is passed into the ad config so the requested ad matches it.
    Configuration mConfiguration = this.getResources().getConfiguration(); //获取设置的配置信息
    int mCurrentOrientation = mConfiguration.orientation;

    AdConfig mAdConfig = new AdConfig();
    mAdConfig.setWidth(600.0F);
    mAdConfig.setHeight(600.0F);
    mAdConfig.setOrientation(mCurrentOrientation);
    // Requests a reward amount of 1 with a decoded reward name and user id.
    mAdConfig.setRewardAmount(1);
    mAdConfig.setRewardName(StringDecoder.decode(new byte[]{}, ""));
    mAdConfig.setUserId(StringDecoder.decode(new byte[]{}, ""));
    // Position ids are keyed by platform, one entry for each of the two ad platforms.
    Map<AdPlatform, String> posId = new HashMap<>();
    posId.put(AdPlatform.kGDTPlatform, StringDecoder.decode(new byte[]{}, ""));
    posId.put(AdPlatform.kTTPlatform, StringDecoder.decode(new byte[]{}, ""));

    AdLoader adLoader = AdSdk.createAdLoader(this);
    AdParams.Builder builder = new AdParams.Builder();
    builder.setTimeout(5000);
    builder.setAdUnitId(StringDecoder.decode(new byte[]{}, ""));
    builder.setPlatformPosIds(posId);
    builder.setActivity(this);
    builder.setAdConfig(mAdConfig);
    builder.setPreload(true);
    // Each request gets a fresh id from a random UUID with every occurrence of a decoded substring
    // removed.
    builder.setRequestId(UUID.randomUUID().toString()
        .replace(StringDecoder.decode(new byte[]{}, ""), ""));

    adLoader.requestRewardAd(builder.build(), new RewardAdListener() {
      @Override
      public void onError(int code, String message, AdProcessInfo processInfo) {
        // Load failures reach the tester as a toast carrying the SDK's message.
        com.hjq.toast.ToastUtils.show(message);
        StringDecoder.decode(new byte[]{}, "");
        processInfo.getAdProcessInfo();
      }

      @Override
      public void onAdLoaded(LoadedAd ad, AdProcessInfo processInfo) {
        StringDecoder.decode(new byte[]{}, "");
        processInfo.getAdProcessInfo();
        String uidCode = SharedPrefs.getString(AppConstants.ReportEventKey.DEVICE_UID);
        StringDecoder.decode(new byte[]{}, "");
        String uid = StringDecoder.decode(new byte[]{}, "") + uidCode;
        // The callback turns each interaction event into a toast, so a tester can follow the ad
        // through show, click, video end, reward check and close.
        ad.setListener(new RewardInteractionCallback() {
          @Override
          public void onAdClick(AdClickEvent adClickEvent) {
            com.hjq.toast.ToastUtils.show(StringDecoder.decode(new byte[]{}, ""));
          }

          @Override
          public void onAdShow() {
            ToastUtils.getInstance().show(StringDecoder.decode(new byte[]{}, ""));
          }

          @Override
          public void onAdClose() {
            com.hjq.toast.ToastUtils.show(StringDecoder.decode(new byte[]{}, ""));
          }

          @Override
          public void onVideoComplete() {
            ToastUtils.getInstance().show(StringDecoder.decode(new byte[]{}, ""));
          }

          @Override
          public void onError(int code, String why) {
            com.hjq.toast.ToastUtils.show(StringDecoder.decode(new byte[]{}, ""));
          }

          @Override
          public void onRewardVerify(boolean end, AdConfig config) {
            // Joins the end flag, the reward name and the reward amount from the returned config
            // into one toast line.
            String adContent = StringDecoder.decode(new byte[]{}, "") + end + StringDecoder.decode(new byte[]{}, "") + config.getRewardName() + StringDecoder.decode(new byte[]{}, "") + config.getRewardAmount();
            com.hjq.toast.ToastUtils.show(adContent);
          }
        });
        ad.release();
      }

    });

  }


  /**
   * Writes false into five store entries in turn, overwriting whatever each held.
   */
  public void onClearMainUserGuide(View view) {

    SPUtils.getInstance(StringDecoder.decode(new byte[]{}, ""))
        .put(StringDecoder.decode(new byte[]{}, ""), false);
    SPUtils.getInstance(StringDecoder.decode(new byte[]{}, ""))
        .put(StringDecoder.decode(new byte[]{}, ""), false);
    SPUtils.getInstance(StringDecoder.decode(new byte[]{}, ""))
        .put(StringDecoder.decode(new byte[]{}, ""), false);
    SPUtils.getInstance(StringDecoder.decode(new byte[]{}, ""))
        .put(StringDecoder.decode(new byte[]{}, ""), false);
    SPUtils.getInstance(StringDecoder.decode(new byte[]{}, ""))
        .put(StringDecoder.decode(new byte[]{}, ""), false);

  }

  /**
   * Same pattern as the main guide reset, but for a single entry.
   */
  public void onClearSplashUserGuide(View view) {

    SPUtils.getInstance(StringDecoder.decode(new byte[]{}, ""))
        .put(StringDecoder.decode(new byte[]{}, ""), false);

  }

  public void onClearWantGuide(View view) {
    SPUtils.getInstance(StringDecoder.decode(new byte[]{}, ""))
        .put(StringDecoder.decode(new byte[]{}, ""), false);
  }

  public void onClickRestartApp(View view) {
    // Passing true to relaunchApp also kills the current process, so in-memory state such as
    // ShareHelper.miniProgramType starts over.
    AppUtils.relaunchApp(true);
  }


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_develop);
    deviceUidView = findViewById(R.id.device_uid);
    String uid = SharedPrefs.getString(AppConstants.ReportEventKey.DEVICE_UID);
    // The stored id is shown with a decoded substring removed; the stored value itself is left
    // unchanged.
    deviceUidView.setText(uid.replace(StringDecoder.decode(new byte[]{}, ""), ""));
    initPushId();
    initProgramButtons();
  }

  public void onEnvClick(View view) {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(StringDecoder.decode(new byte[]{}, ""));
    String[] items = new String[]{StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "")};
    // -1 leaves no item preselected. The listener dismisses first, then writes the value for the
    // picked index, and shows a toast for either choice.
    builder.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Indexes 0 and 1 are the only items, and each writes its own decoded value into a store
        // entry.
        if (which == 0) {
          SPUtils.getInstance(
              StringDecoder.decode(new byte[]{}, ""))
              .put(StringDecoder.decode(new byte[]{}, ""),
                  StringDecoder.decode(new byte[]{}, ""));
        } else if (which == 1) {
          SPUtils.getInstance(
              StringDecoder.decode(new byte[]{}, ""))
              .put(StringDecoder.decode(new byte[]{}, ""),
                  StringDecoder.decode(new byte[]{}, ""));
        }
        com.hjq.toast.ToastUtils.show(StringDecoder.decode(new byte[]{}, ""));
      }
    });
    builder.show();
  }

  public final void initProgramButtons() {
    findViewById(R.id.btn_program_1).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // miniProgramType is a static field, so the choice is shared process-wide; this code does
        // not persist it.
        ShareHelper.miniProgramType = 0;
      }
    });
    findViewById(R.id.btn_program_2).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ShareHelper.miniProgramType = 1;
      }
    });
    findViewById(R.id.btn_program_3).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ShareHelper.miniProgramType = 2;

      }
    });
  }

  /**
   * 初始化推送id
   */
  public final void initPushId() {
    TextView tvPushId = findViewById(R.id.tv_pushid);
    // The alias is shown only when non-empty; otherwise the view keeps its layout text.
    String pushId = UserManager.getInstance().getAliasValue();
    if (!TextUtils.isEmpty(pushId)) {
      tvPushId.setText(pushId);
    }
    tvPushId.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        //复制
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(StringDecoder.decode(new byte[]{}, ""));
        // The alias is read again at click time, so a value that arrived after onCreate is still
        // copied; null becomes an empty string.
        clipboardManager.setPrimaryClip(ClipData.newPlainText(StringDecoder.decode(new byte[]{}, ""), UserManager.getInstance().getAliasValue() == null ? "" : UserManager.getInstance().getAliasValue()));
        com.hjq.toast.ToastUtils.show(StringDecoder.decode(new byte[]{}, ""));
      }
    });
  }

  public void resetDeviceUidMD5(View view) {
    // The raw UUID string is stored as the new device id exactly as generated; no hashing is
    // applied.
    String uidCode = UUID.randomUUID().toString();
    SharedPrefs.putString(AppConstants.ReportEventKey.DEVICE_UID, uidCode);
    // Only the displayed copy has the decoded substring removed, matching how onCreate shows the
    // stored id.
    deviceUidView.setText(uidCode.replace(StringDecoder.decode(new byte[]{}, ""), ""));
  }

  public void shareMiniProgram(View view) {
    // Starts a mini-program share with decoded arguments and null for the fourth one. Only errors
    // are handled: they are logged with the action, error code and stack trace, while cancel and
    // completion do nothing.
    ShareHelper.shareMiniProgram(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), null, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), new ShareHelper.ShareCallback() {
      @Override
      public void onError(Platform platform, int action, int errorCode, Throwable error) {
        LogUtils.e(action + "   " + errorCode + "  " + Log.getStackTraceString(error));
      }

      @Override
      public void onCancel(Platform platform, int action) {

      }

      @Override
      public void onComplete(Platform platform, int action, HashMap<String, Object> data) {

      }
    });

  }
}
