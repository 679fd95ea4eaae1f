/*
 * Shows the user's participation records as three tabs, each a JoinRecordFragment inside a
 * ViewPager2 that is linked to a SlidingTabLayout2, and shows a toast when the shared
 * MainViewModel reports a successful edit. onCreate builds the tabs and the pager first, then
 * subscribes to the ready event and styles the status bar.
 */
package com.bellalor.reward.ui.page;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import com.bellalor.reward.ui.base.BaseActivity;
import com.flyco.tablayout.SlidingTabLayout2;
import com.luckyeee.android.R;

import app.reward.adapter.FragmentListAdapter;
import app.ui.base.FragmentConfig;
import app.message.ui.JoinRecordFragment;
import app.viewmodel.HomeViewModel;
import app.viewmodel.MainViewModel;
import com.hjq.toast.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 参与记录界面
 */
public class JoinRecordActivity extends BaseActivity {
    /**
     * Activity-scoped ViewModel bound to the layout; the shared one supplies the edit-success
     * event.
     */
    public HomeViewModel joinRecordViewModel;
    public MainViewModel globalViewModel;
    public ViewPager2 viewPager;
    public FragmentListAdapter pagerAdapter;

    /**
     * 初始化视图
     */
    public final void initView() {
        // The back icon just finishes this screen.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //准备tabs
        List<String> tabNames = new ArrayList<>();
        tabNames.add(getString(R.string.lucky_e_eng));
        tabNames.add(getString(R.string.to_be_announce));
        tabNames.add(getString(R.string.has_be_announce));

        //准备fragments
        List<Fragment> fragments = new ArrayList<>();
        // Fragments are added in the same order as tabNames, so each argument pairs with the tab
        // at its index: 3 with the first title, 1 with the second and 2 with the third.
        fragments.add(JoinRecordFragment.newInstance(3));
        fragments.add(JoinRecordFragment.newInstance(1));
        fragments.add(JoinRecordFragment.newInstance(2));

        //准备tablayout
        SlidingTabLayout2 tabLayout = (SlidingTabLayout2) findViewById(R.id.tablayout);
        // Selected tabs use the solid text color and unselected tabs use the translucent one.
        tabLayout.setTextSelectColor(getResources().getColor(R.color.color_333333));
        tabLayout.setTextUnselectColor(getResources().getColor(R.color.color_80333333));

        //准备viewpager
        viewPager = (ViewPager2) findViewById(R.id.vp);
        pagerAdapter = new FragmentListAdapter(this, fragments);
        viewPager.setAdapter(pagerAdapter);

        //绑定tablayout、viewpage
        tabLayout.setViewPager(viewPager, tabNames);
        // The screen opens on index 1, the second tab, not the first.
        tabLayout.setCurrentTab(1);
    }

    /**
     * 初始化订阅
     */
    public final void observeEditSuccess() {
        //订阅编辑详情成功事件
        globalViewModel.ready.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean success) {
                // A toast is shown only when the event carries true.
                if (success) {
                    ToastUtils.show(R.string.edit_success);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        observeEditSuccess();
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true);
        immersionBar.statusBarColor(R.color.color_FFF8F8F8);
        immersionBar.fitsSystemWindows(true);
        immersionBar.init();
    }

    @Override
    public FragmentConfig getBindingConfig() {
        // Binds activity_join_record with variable id 9 to joinRecordViewModel, which
        // initViewModels sets.
        return new FragmentConfig(R.layout.activity_join_record, 9, joinRecordViewModel);
    }

    @Override
    public void initViewModels() {
        //初始化界面vm为界面作用域
        joinRecordViewModel = getActivityViewModel(HomeViewModel.class);
        // The shared ViewModel comes from getAppViewModel, the source of the ready event observed
        // above.
        globalViewModel = getAppViewModel(MainViewModel.class);
    }
}
