/*
 * Deprecated About screen built on BaseActivity. It shows the app version and, from the shared
 * upgrade info, an optional new-version row that opens the update dialog. A long press copies the
 * alias value, and five taps on both the icon and the title open DevelopActivity. The company name
 * shown depends on channel info. updateViewModel is filled in initViewModels, which runs inside
 * super.onCreate, so it is ready when onCreate reads it.
 */
package com.bellalor.reward.ui.page;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bellalor.reward.ui.base.BaseActivity;
import com.luckyeee.android.R;

import app.adconfig.UserManager;
import app.ui.base.FragmentConfig;
import app.dialog.UpgradeDialog;
import app.viewmodel.BaseContentViewModel;
import app.viewmodel.ItemDetailViewModel;

import g.a0.a.a.b_2;
import g.a0.a.a.g_2;
import g.l.a.b.d_2;
import g.t.a.k_2;

@Deprecated
public class AboutUsActivityBak extends BaseActivity {
    public BaseContentViewModel aboutViewModel;
    public ItemDetailViewModel updateViewModel;

    /**
     * Both counters only grow; once each has reached 5, every further tap on either view opens
     * DevelopActivity again.
     */
    public int iconClickCount = 0;
    public int titleClickCount = 0;


    public final void openDevelopPageIfUnlocked(){
        // Tap order does not matter. Example: five icon taps, then title taps; the first four
        // title taps leave titleClickCount below 5, and the fifth opens the page.
        if(iconClickCount>=5&&titleClickCount>=5){
            Intent intent = new Intent(AboutUsActivityBak.this, DevelopActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 返回
     */
    public void onBackClick(View view) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TextView tvVersion = findViewById(R.id.tv_version);
        tvVersion.setText(g.a_2.a(new byte[]{}, "") + d_2.d());

        // The item is set by BaseActivity.checkUpdate; the row is shown only when data exists and
        // is either forced or marked to remind.
        if (updateViewModel.item.getValue() != null
                && (updateViewModel.item.getValue().isForce() || updateViewModel.item.getValue().getRemindUpdate())) {
            findViewById(R.id.sl_new_version).setVisibility(View.VISIBLE);
            TextView tvNewVersion = findViewById(R.id.tv_new_version);
            tvNewVersion.setText(g.a_2.a(new byte[]{}, "") + updateViewModel.item.getValue().getVersion());
        }

        findViewById(R.id.sl_new_version).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Assigning the inherited updateDialog field lets BaseActivity.onDestroy dismiss
                // this dialog.
                updateDialog = new UpgradeDialog(AboutUsActivityBak.this, updateViewModel.item.getValue());
                updateDialog.show();
            }
        });

        findViewById(R.id.tv_name).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(g.a_2.a(new byte[]{}, ""));
                // A null alias value is replaced with an empty string before it is copied.
                ClipData clipData = ClipData.newPlainText(g.a_2.a(new byte[]{}, ""), UserManager.getInstance().getAliasValue() == null ? "" : UserManager.getInstance().getAliasValue());
                clipboardManager.setPrimaryClip(clipData);
                k_2.k(g.a_2.a(new byte[]{}, ""));
                // Returning true consumes the long press, so no click event follows it.
                return true;
            }
        });
        findViewById(R.id.iv_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iconClickCount++;
                openDevelopPageIfUnlocked();
            }
        });
        findViewById(R.id.tv_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titleClickCount++;
                openDevelopPageIfUnlocked();
            }
        });

        TextView tvCompanyName = findViewById(R.id.tv_companyName);
        b_2 channelInfo = g_2.b(getApplicationContext());
        // lucky_e_company_name is the default. company_name is used only when channel info exists
        // and its channel equals a fixed string; null info or an empty channel falls back to the
        // default.
        if(channelInfo!=null){
           String channel = channelInfo.a();
           if(TextUtils.isEmpty(channel)){
               tvCompanyName.setText(getString(R.string.lucky_e_company_name));
           }else if(g.a_2.a(new byte[]{}, "").equals(channel)){
               tvCompanyName.setText(getString(R.string.company_name));
           }else{
               tvCompanyName.setText(getString(R.string.lucky_e_company_name));
           }
        }else{
            tvCompanyName.setText(getString(R.string.lucky_e_company_name));
        }
    }


    @Override
    public FragmentConfig getBindingConfig() {
        // DataBindingActivity calls this after initViewModels, so aboutViewModel is already set.
        return new FragmentConfig(R.layout.activity_about_us, 9, aboutViewModel);
    }

    @Override
    public void initViewModels() {
        // The activity-scoped provider gives the page its own ViewModel; the app-scoped one shares
        // the upgrade info filled by checkUpdate.
        aboutViewModel = getActivityViewModel(BaseContentViewModel.class);
        //带升级功能
        updateViewModel = getAppViewModel(ItemDetailViewModel.class);


    }
}
