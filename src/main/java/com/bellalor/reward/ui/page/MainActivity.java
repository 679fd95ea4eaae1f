/*
 * Holds three tab fragments in fl_content and switches between them by showing one and hiding the
 * rest, driven by the BottomLayout's listener. Fragments are found again by their index tag after
 * recreation. Index 0, a PrizeGalleryFragment, receives the home calls and is told whether it is
 * visible on tab switch, resume and pause. The red dot on the message tab (child 1 of
 * bottomLayout) follows NoticeService's unread count and MainViewModel's LiveData. The first
 * intent and every later one can select the first or second tab.
 */
package com.bellalor.reward.ui.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bellalor.reward.ui.base.BaseActivity;
import com.bellalor.reward.ui.view.BottomLayout;
import com.bellalor.reward.ui.view.BottomLayoutItem;
import com.luckyeee.android.R;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiRegistry;
import app.api.NoticeService;
import app.api.response.ApiResponse;
import app.effects.model.LabeledRange;
import app.message.ui.MessageFragment;
import app.message.ui.PersonCenterFragment;
import app.message.ui.PrizeGalleryFragment;
import app.net.observer.BaseObserver;
import app.setup.ConfigStrings;
import app.ui.base.FragmentConfig;
import app.viewmodel.LoginViewModel;
import app.viewmodel.MainViewModel;

/**
 * Home screen: the prize gallery, the messages and the person center in fl_content, switched by the bottom tabs
 */
public class MainActivity extends BaseActivity {
    public MainViewModel mainViewModel;
    public LoginViewModel loginViewModel;

    public PrizeGalleryFragment prizeGalleryFragment;
    public Fragment[] tabFragments;
    public BottomLayout bottomLayout;

    @Override
    public void initViewModels() {
        mainViewModel = getAppViewModel(MainViewModel.class);
        loginViewModel = getActivityViewModel(LoginViewModel.class);
        // 消息读过后，按是否仍有未读消息显示或隐藏消息标签的红点
        mainViewModel.visible.observe(this, visible -> ((BottomLayoutItem) bottomLayout.getChildAt(1)).getCiv().setVisibility(visible ? View.VISIBLE : View.GONE));
    }

    @Override
    public FragmentConfig getBindingConfig() {
        return new FragmentConfig(R.layout.activity_main, 9, loginViewModel).addBindingParam(8, mainViewModel);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Fresh instances are made every time. For each index whose tag already exists in the
        // fragment manager, the restored fragment replaces the fresh one, so only missing
        // fragments are added.
        tabFragments = new Fragment[]{PrizeGalleryFragment.newInstance(), MessageFragment.newInstance(), PersonCenterFragment.newInstance()};
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < tabFragments.length; i++) {
            // Tags are "0", "1" and "2". showTab, the red dot's child index and the cast below all
            // rely on this order.
            Fragment restored = fragmentManager.findFragmentByTag(String.valueOf(i));
            if (restored != null) {
                tabFragments[i] = restored;
            } else {
                transaction.add(R.id.fl_content, tabFragments[i], String.valueOf(i));
            }
            if (i == 0) {
                transaction.show(tabFragments[i]);
            } else {
                transaction.hide(tabFragments[i]);
            }
        }
        // commitNow runs the transaction at once, so the fragments are attached before
        // prizeGalleryFragment and the tabs are used below.
        transaction.commitNow();
        // The cast holds because index 0 is a PrizeGalleryFragment, whether new or restored under
        // tag "0".
        prizeGalleryFragment = (PrizeGalleryFragment) tabFragments[0];

        List<LabeledRange> tabs = new ArrayList<>();
        tabs.add(new LabeledRange(getString(R.string.tab_home), R.drawable.ic_tab_selected, R.drawable.ic_tab_normal));
        tabs.add(new LabeledRange(getString(R.string.tab_message), R.drawable.ic_tab_selected, R.drawable.ic_tab_normal));
        tabs.add(new LabeledRange(getString(R.string.tab_mine), R.drawable.ic_tab_selected, R.drawable.ic_tab_normal));
        // The tab order matches tabFragments, and the listener passes the chosen index straight to
        // showTab.
        bottomLayout = findViewById(R.id.bottom_layout);
        bottomLayout.setData(tabs);
        bottomLayout.setBottomLayoutListener(this::showTab);

        // 消息已读、消息页关闭后刷新红点; 登录后重新加载首页
        mainViewModel.enabled.observe(this, enabled -> {
            // False values are ignored; only true triggers a new unread-count request.
            if (enabled) {
                checkRedDot();
            }
        });
        mainViewModel.expanded.observe(this, expanded -> {
            if (expanded) {
                loadTaskList();
                prizeGalleryFragment.loadGalleryData();
                checkRedDot();
            }
        });

        // The starting intent is handled like later ones, and the red dot is checked once at
        // start.
        handleIntent(getIntent());
        checkRedDot();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newest intent.
        setIntent(intent);
        handleIntent(intent);
    }

    /**
     * primaryKey: back to the prize list; secondaryKey: open the second tab
     */
    public void handleIntent(Intent intent) {
        // primaryKey is checked first, so when both extras are true only the first tab is
        // selected.
        if (intent.getBooleanExtra(ConfigStrings.primaryKey, false)) {
            bottomLayout.setCurrentPosition(0);
        } else if (intent.getBooleanExtra(ConfigStrings.secondaryKey, false)) {
            selectSecondTab();
        }
    }

    public void showTab(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabFragments.length; i++) {
            if (i == position) {
                transaction.show(tabFragments[i]);
            } else {
                transaction.hide(tabFragments[i]);
            }
        }
        // commitAllowingStateLoss lets a switch run even after the state is saved, at the cost of
        // that change being lost if the activity is restored.
        transaction.commitAllowingStateLoss();
        // The gallery counts as visible only while the first tab is shown.
        prizeGalleryFragment.setVisibleToUser(position == 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On resume, visibility follows the current tab. onPause sets it to false, so the gallery
        // is treated as hidden while the activity is paused.
        prizeGalleryFragment.setVisibleToUser(isHomeFragmentShown());
    }

    @Override
    public void onPause() {
        super.onPause();
        prizeGalleryFragment.setVisibleToUser(false);
    }

    /**
     * 切到首页并刷新推送所指的奖品
     */
    public void setHomeIndex(int prizeId) {
        bottomLayout.setCurrentPosition(0);
        prizeGalleryFragment.refreshPrize(prizeId);
    }

    public void selectSecondTab() {
        bottomLayout.setCurrentPosition(1);
    }

    public boolean isHomeFragmentShown() {
        // The answer comes from the BottomLayout's position, not from the fragments' hidden state.
        return bottomLayout.getCurrPosition() == 0;
    }

    /**
     * 未读消息红点
     */
    public void checkRedDot() {
        ApiRegistry.getApi(NoticeService.class).getUnreadCount(new BaseObserver<ApiResponse<Integer>>(getDisposables()) {
            @Override
            public void onSuccess(ApiResponse<Integer> response) {
                BottomLayoutItem messageTab = (BottomLayoutItem) bottomLayout.getChildAt(1);
                // The dot shows only when data is non-null and above zero. A failed request leaves
                // it as it was.
                messageTab.getCiv().setVisibility(response.data != null && response.data > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(ApiResponse response) {
            }
        });
    }

    public void triggerRefresh() {
        prizeGalleryFragment.refreshGalleryItem();
    }

    public void loadTaskList() {
        prizeGalleryFragment.loadTasks();
    }

    /**
     * 分享首页当前的奖品
     */
    public void refreshHome() {
        prizeGalleryFragment.stopGallery();
    }
}
