/*
 * Profile screen with a collapsing header, a list of participation records and buttons that lead
 * to settings and profile editing. initView wires the record list, its empty view and the footer,
 * measures the header's height after the first layout, and sets the egg icon and label to show the
 * same hint. onCreate runs initView, then shows the loading state. The binding config passes both
 * the page's view model and the app-scope one to the layout.
 */
package com.bellalor.reward.ui.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellalor.reward.ui.base.BaseActivity;
import com.bellalor.reward.ui.view.RewardClassicsFooter;
import com.google.android.material.appbar.AppBarLayout;
import com.luckyeee.android.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.api.ApiRegistry;
import app.api.UserService;
import app.prize.model.PrizeList;
import app.reward.adapter.JoinRecordAdapter;
import app.ui.base.FragmentConfig;
import app.decoration.DividerItemDecoration;
import app.viewmodel.MainViewModel;
import app.viewmodel.WalletViewModel;
import app.device.IntentNavigator;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * 不再使用
 */
@Deprecated
public class PersonCenterActivity extends BaseActivity {

    public SmartRefreshLayout refreshLayout;
    public JoinRecordAdapter joinRecordAdapter;
    public WalletViewModel personViewModel;
    public MainViewModel sharedViewModel;
    public RelativeLayout infoLayout;
    /**
     * Height of the info header in pixels, set once after the first layout pass; it stays 0 until
     * then.
     */
    public int headerHeight;

    public int clickCount = 0;

    public final void incrementClickCount() {
        clickCount++;
    }

    /**
     * 点击蛋，提示可以用来抽奖
     */
    public final void showEggHint() {
        showToast(getString(R.string.egg_can_use_for_exchange_gift));
    }

    public final void initView() {

        TextView textJoinRecord = findViewById(R.id.tv_text_join_record);
        RecyclerView joinRecords = findViewById(R.id.rv);
        final AppBarLayout appBarLayout = findViewById(R.id.appbar);
        infoLayout = findViewById(R.id.rl_info);
        final TextView tvTitle = findViewById(R.id.tv_title);
        refreshLayout = findViewById(R.id.refreshLayout);

        RewardClassicsFooter footer = findViewById(R.id.class_footer);
        // Footer title size 12 and a custom loading drawable for the load-more footer.
        footer.setTextSizeTitle(12);
        footer.setProgressResource(R.drawable.ic_loading);

        joinRecords.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        joinRecordAdapter = new JoinRecordAdapter(null, this);
        joinRecords.setAdapter(joinRecordAdapter);

        // Inflated without a parent; the adapter shows it when the record list is empty. Its join
        // button only finishes this page, returning to the previous screen.
        View emptyView = getLayoutInflater().inflate(R.layout.empty_join_record, null);
        emptyView.findViewById(R.id.fl_join).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        joinRecordAdapter.setEmptyView(emptyView);

        // Uses 20dp converted to pixels and the opaque white colour 0xffffffff, with the top
        // spacing turned off for the first item, so the list starts flush.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(0, SizeUtils.dp2px(20), 0, 0xffffffff, 0);
        itemDecoration.setFirstItemTopEnabled(false);

        joinRecords.addItemDecoration(itemDecoration);

        joinRecordAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> _adapter, @NonNull View view, int position) {
                // The cast assumes every item in this adapter is a PrizeDetail; the whole item is
                // handed to the detail page.
                final PrizeList.PrizeDetail prizeDetail = (PrizeList.PrizeDetail) _adapter.getData().get(position);
                IntentNavigator.startDetailPageWithPayload(prizeDetail);
            }
        });

        ViewTreeObserver vto = infoLayout.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removes itself first, because global layout callbacks fire on every layout pass;
                // this way the height is read only once.
                infoLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                headerHeight = infoLayout.getHeight();
            }
        });

        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableFooterFollowWhenNoMoreData(true);
        // Unlike the message list, load-more may fire even when the records do not fill the
        // screen, and auto load-more triggers it when scrolling reaches the end.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                incrementClickCount();
            }
        });

        View eggIcon = findViewById(R.id.iv_egg);
        View eggLabel = findViewById(R.id.ll_egg);

        // The icon and the label both show the same hint, so a tap on either one works.
        eggIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEggHint();
            }
        });

        eggLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEggHint();
            }
        });
    }


    /**
     * 返回按钮
     */
    public void onBackClick(View view) {
        finish();
    }

    public void onSettingClick(View view) {
        Intent intent = new Intent(this, SettingActivity.class);
        startActivity(intent);
    }

    public void onEditClick(View view) {
        Intent intent = new Intent(this, EditInfoActivity.class);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();

        View root = LayoutInflater.from(this).inflate(R.layout.item_no_loadmore_data, null);

        // initView must run before this, since the loading state belongs to the page whose views
        // it has just set up.
        showLoading();
        incrementClickCount();
    }

    @Override
    public FragmentConfig getBindingConfig() {
        // Layout variable 9 gets the page's WalletViewModel and variable 7 the app-scope
        // MainViewModel; both are null unless initViewModels has run.
        final FragmentConfig config = new FragmentConfig(R.layout.activity_person_center, 9, personViewModel);
        config.addBindingParam(7, sharedViewModel);
        return config;
    }

    @Override
    public void initViewModels() {
        personViewModel = getActivityViewModel(WalletViewModel.class);
        sharedViewModel = getAppViewModel(MainViewModel.class);
        UserService userService = ApiRegistry.getApi(UserService.class);
    }

}
