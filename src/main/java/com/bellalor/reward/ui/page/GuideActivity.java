/*
 * Full-screen onboarding pager showing three image pages through GuideBannerAdapter, with a circle
 * indicator. When the adapter reports its start action, the activity closes itself and records a
 * flag in shared preferences. It then opens MainActivity, stacking LoginActivity on top when no
 * user is cached. The immersive bar styling is applied on create and reapplied whenever the window
 * regains focus.
 */
package com.bellalor.reward.ui.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.luckyeee.android.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import g.StringDecoder;
import app.adconfig.UserManager;
import app.model.UserInfo;
import com.gyf.immersionbar.ImmersionBar;
import app.reward.adapter.GuideBannerAdapter;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setFullScreen(this);
        setContentView(R.layout.activity_guide);
        ImmersionBar.with(this).init();
        Banner banner = findViewById(R.id.banner);
        ImageView ivBgRound = findViewById(R.id.iv_bg_round);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivBgRound.getLayoutParams();
        // Pushes the rounded background image down to 55% of the app screen height, for example
        // 1100 px on a 2000 px screen.
        layoutParams.topMargin = (int) (ScreenUtils.getAppScreenHeight() * 0.55f);
        ivBgRound.setLayoutParams(layoutParams);

        // The number of entries sets the page count, which the last-page check in onPageSelected
        // depends on.
        List<String> urls = new ArrayList<>();
        urls.add(StringDecoder.decode(new byte[]{}, ""));
        urls.add(StringDecoder.decode(new byte[]{}, ""));
        urls.add(StringDecoder.decode(new byte[]{}, ""));
        GuideBannerAdapter bannerAdapter = new GuideBannerAdapter(urls);
        bannerAdapter.setOnStartListener(new GuideBannerAdapter.OnStartListener() {
            @Override
            public void onStart() {
                finish();
                SPUtils prefs = SPUtils.getInstance(StringDecoder.decode(new byte[]{}, ""));
                prefs.put(StringDecoder.decode(new byte[]{}, ""), true);

                UserInfo userInfo = UserManager.getInstance().getUserViewModel().current.getValue();
                // With no cached user, startActivities puts LoginActivity on top of MainActivity,
                // so leaving login returns to the main screen.
                if (userInfo == null) {
                    Intent[] intents = new Intent[2];
                    intents[0] = new Intent(GuideActivity.this, MainActivity.class);
                    intents[1] = new Intent(GuideActivity.this, LoginActivity.class);
                    startActivities(intents);
                } else {
                    startActivity(new Intent(GuideActivity.this, MainActivity.class));
                }
            }
        });
        banner.setAdapter(bannerAdapter);
        banner.setIndicator(new CircleIndicator(banner.getContext()));
        banner.addBannerLifecycleObserver(this);
        banner.setUserInputEnabled(true);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {

            }
        });

        ScreenUtils.getScreenWidth();

        banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Position 2 is the last of the three pages, where the indicator dots are hidden;
                // moving back to an earlier page shows them again.
                if (position == 2) {
                    banner.getIndicator().getIndicatorView().setVisibility(View.INVISIBLE);
                } else {
                    banner.getIndicator().getIndicatorView().setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Full-screen styling can be lost while another window has focus, so it is reapplied each
        // time focus returns.
        if (hasFocus) {
            ImmersionBar.with(this).init();
        }
    }
}
