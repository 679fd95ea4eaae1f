/*
 * Shows an available app update with its version, release notes and the installed version, and
 * starts a download service when the upgrade button is tapped. A forced update hides the close
 * button, and the dialog cannot be cancelled by touching outside or pressing back. Each time it is
 * created it stores the current time in shared preferences. Other code can call showDownloadFailed
 * and showInstallReady to change the button label as the download progresses.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.StringDecoder;
import app.model.UpgradeInfo;

import com.bellalor.reward.ui.service.DownloadService;
import com.luckyeee.android.R;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;

import java.util.List;

public class UpgradeDialog extends BaseRequestDialog {
    /**
     * Must be non-null: bindViews and startDownload read it directly.
     */
    public UpgradeInfo updateInfo;

    public TextView versionText;
    public TextView notesText;
    public TextView upgradeButton;
    public ImageView closeButton;
    /**
     * Kept for reading string resources and starting the service.
     */
    public Context context;

    public UpgradeDialog(Context context, UpgradeInfo updateInfo) {
        this(context, 0, updateInfo);
    }


    public UpgradeDialog(Context context, int themeResId, UpgradeInfo updateInfo) {
        super(context, themeResId);
        this.context = context;
        this.updateInfo = updateInfo;
    }

    public final void bindViews() {
        versionText = findViewById(R.id.tv_upgrade_app_version);
        notesText = findViewById(R.id.tv_upgrade_app_notes);
        upgradeButton = findViewById(R.id.tv_upgrade_app);
        closeButton = findViewById(R.id.iv_upgrade_close);
        TextView curVersionText = findViewById(R.id.tv_curr_version);
        curVersionText.setText(context.getString(R.string.curr_version) + AppUtils.getAppVersionName());
        versionText.setText(updateInfo.getVersion());
        notesText.setText(updateInfo.getReleaseNotes());
        // Hides the notes view when there are none; getReleaseNotes must not return null here.
        if (updateInfo.getReleaseNotes().isEmpty()) {
            notesText.setVisibility(View.GONE);
        }
        if (updateInfo.isForce()) {
            // Without a close button, the forced case leaves upgrading as the only action.
            closeButton.setVisibility(View.GONE);
        }
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
            }
        });

        upgradeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onUpgradeClicked(UpgradeDialog.this);
            }
        });
    }

    public static void onUpgradeClicked(UpgradeDialog dialog) {
        dialog.startDownload();
    }

    /**
     * The label always changes first. The service is started when the update is forced, or when it
     * is not forced but getRemindUpdate is true; otherwise only the label changes. Both branches
     * put the same two extras on the intent.
     */
    public final void startDownload() {
        upgradeButton.setText(R.string.download_now);
        if (updateInfo.isForce()) {
            Intent i = new Intent(context, DownloadService.class);
            i.putExtra(StringDecoder.decode(new byte[] {}, ""), updateInfo);
            i.putExtra(StringDecoder.decode(new byte[] {}, ""), false);
            context.startService(i);
        } else {
            if (updateInfo.getRemindUpdate()) {
                Intent i = new Intent(context, DownloadService.class);
                i.putExtra(StringDecoder.decode(new byte[] {}, ""), updateInfo);
                i.putExtra(StringDecoder.decode(new byte[] {}, ""), false);
                context.startService(i);
            }
        }
    }

    public void showDownloadFailed() {
        // Null-checked because these may be called before onCreate has bound the views.
        if (upgradeButton != null) {
            upgradeButton.setText(R.string.download_fail_click_redownload);
        }
    }

    public void showInstallReady() {
        if (upgradeButton != null) {
            upgradeButton.setText(R.string.install_now);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_upgrade);
        // Must follow setContentView, since findViewById only finds views once the layout is set.
        bindViews();
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // Records the show time in milliseconds under a preference entry.
        SPUtils.getInstance(StringDecoder.decode(new byte[] {}, "")).put(StringDecoder.decode(new byte[] {}, ""), System.currentTimeMillis());
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.CENTER);
            getWindow().setWindowAnimations(R.style.AnimBottomToTop);
        }
    }

    @Override
    public void show() {
        super.show();
        if (getWindow() != null) {
            // Transparent window background with the screen behind dimmed by half, applied on
            // every show.
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
            getWindow().setDimAmount(0.5f);
        }
    }

    @Override
    public List<Integer> getPendingIds() {
        return null;
    }
}
