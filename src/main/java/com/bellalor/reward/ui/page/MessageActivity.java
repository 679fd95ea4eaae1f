/*
 * Shows the user's paged list of notices and marks each one read when it is tapped. onCreate
 * builds the views, requests the first page and registers a broadcast receiver; later pages come
 * from the load-more footer or from the reload button on the error view. unreadPage is shared by
 * every request: loadMessages raises it before calling the service and the failure callbacks lower
 * it again. Tapping an item may open a detail or rule page, then sends a read request that updates
 * the matching row in the adapter. onDestroy toggles the app-scope flag and removes the receiver.
 */
package com.bellalor.reward.ui.page;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellalor.reward.ui.base.BaseActivity;
import com.bellalor.reward.ui.view.RewardLoadingAndErrorView;
import com.luckyeee.android.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.StringDecoder;
import app.api.ApiRegistry;
import app.api.NoticeService;
import app.message.model.MessageList;
import app.api.response.ApiResponse;
import app.net.observer.BaseObserver;
import app.reward.adapter.MessageAdapter;
import app.ui.base.FragmentConfig;
import app.viewmodel.MainViewModel;
import app.viewmodel.RegisterViewModel;
import app.device.IntentNavigator;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

/**
 * 消息通知activity
 */
public class MessageActivity extends BaseActivity {

    public RewardLoadingAndErrorView loadingView;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public MessageAdapter messageAdapter;

    /**
     * App-scope view model; its enabled value is toggled in onDestroy.
     */
    public MainViewModel flagViewModel;
    public RegisterViewModel messageViewModel;

    public NoticeService messageService;
    /**
     * Number of the last page requested, starting at 0 so the first call asks for page 1.
     */
    public int unreadPage = 0;

    static {
        StringDecoder.decode(new byte[]{}, "");
    }

    /**
     * 获取消息列表
     */
    public final void loadMessages() {

        // Raised before the call so the request carries the next page number; each failure path
        // lowers it again, so a retry asks for the same page. Example: first load 0→1, a load-more
        // 1→2, a failure 2→1, then the next attempt asks for 2 again.
        unreadPage++;

        messageService.listNotices(unreadPage, new BaseObserver<ApiResponse<MessageList>>(getDisposables()) {

            @Override
            public void showMessage(String s) {
                super.showMessage(s);
                // Besides undoing the page increment, this path replaces the list with the
                // no-network view, whose reload button calls loadMessages again for the same page.
                unreadPage--;

                refreshLayout.finishLoadMore(false);

                loadingView.showNoNetView();
                loadingView.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(ApiResponse response) {
                showToast(response.message);
                unreadPage--;
                refreshLayout.finishLoadMore(false);
            }

            @Override
            public void onSuccess(ApiResponse<MessageList> response) {

                // Ends the footer animation before the null check, so a response without data
                // still stops the spinner but leaves the list and the loading view unchanged.
                refreshLayout.finishLoadMore(true);

                MessageList messageList = response.data;
                if (messageList == null) {
                    return;
                }

                List<MessageList.MessageDetail> messageDetailList = messageList.getList();

                // Page 1 replaces the adapter contents; any later page is appended after the rows
                // already shown.
                if (unreadPage == 1) {
                    messageAdapter.setList(messageDetailList);
                } else {
                    messageAdapter.addData(messageDetailList);
                }
                loadingView.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    public final void initView() {

        loadingView = findViewById(R.id.reward_loading_and_error);
        recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // Starts with no rows; loadMessages fills it once the first page arrives.
        messageAdapter = new MessageAdapter(null);
        recyclerView.setAdapter(messageAdapter);

        loadingView.setOnStateListener(new RewardLoadingAndErrorView.OnStateListener() {
            @Override
            public void onReload() {
                loadMessages();
            }
        });

        messageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> _adapter, @NonNull View view, int position) {

                final MessageList.MessageDetail messageDetail = messageAdapter.getData().get(position);
                // A non-zero prize id takes priority and opens that prize's detail page; only when
                // it is 0 does a type of 0 lead to the rule page. In all cases the read request
                // below is still sent.
                if (messageDetail.getPrizeId() != 0) {
                    IntentNavigator.startDetailPage(messageDetail.getPrizeId());
                } else if (messageDetail.getType() == 0) {
                    //jump to activity rule
                    Intent intent = new Intent(MessageActivity.this, ActivityRuleActivity.class);
                    startActivity(intent);
                }

                messageService.markNoticeRead(messageDetail.getMessageId(), new BaseObserver<ApiResponse<Boolean>>(getDisposables()) {
                    @Override
                    public void showMessage(String message) {
                    }

                    @Override
                    public void onFailure(ApiResponse response) {
                        LogUtils.e(response.message);
                    }

                    @Override
                    public void onSuccess(ApiResponse<Boolean> response) {
                        // Looks the row up by message id instead of reusing the tapped position,
                        // since the list may have changed while the request was in flight; only
                        // the first match is updated and redrawn.
                        long messageId = messageDetail.getMessageId();
                        for (int i = 0; i < messageAdapter.getData().size(); i++) {
                            MessageList.MessageDetail tempDetail = messageAdapter.getData().get(i);
                            if (messageId == tempDetail.getMessageId()) {
                                tempDetail.setReading(true);
                                messageAdapter.notifyItemChanged(i);
                                break;
                            }
                        }
                    }
                });
            }
        });

        refreshLayout = findViewById(R.id.refreshLayout);

        // Pull-down refresh is off, so page 1 is requested only by onCreate or by a reload after
        // page 1 failed.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableFooterFollowWhenNoMoreData(true);
        // Load-more fires only once the list fills the screen, so a short first page does not
        // trigger a second request by itself.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMessages();
            }
        });
    }

    /**
     * 返回按钮
     */
    public void onBackClick(View view) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();

        // Needs initView to have run first, because the callbacks use refreshLayout, loadingView
        // and messageAdapter.
        loadMessages();
        registerDataReceiver();
    }

    @Override
    public void onDestroy() {

        //先置 false 再置 true，通知观察者
        flagViewModel.enabled.postValue(false);
        flagViewModel.enabled.postValue(true);

        // unregisterReceiver throws if the receiver is not registered, for example when onCreate
        // stopped before registerDataReceiver; the exception is swallowed so super.onDestroy still
        // runs.
        try {
            unregisterReceiver(dataChangeReceiver);
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public FragmentConfig getBindingConfig() {
        // Binds the layout with variable id 9 set to messageViewModel, which is null unless
        // initViewModels has already run.
        return new FragmentConfig(R.layout.activity_message, 9, messageViewModel);
    }


    @Override
    public void initViewModels() {
        messageViewModel = getActivityViewModel(RegisterViewModel.class);
        flagViewModel = getAppViewModel(MainViewModel.class);
        messageService = ApiRegistry.getApi(NoticeService.class);
    }

    /**
     * 注册广播
     */
    public final void registerDataReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StringDecoder.decode(new byte[]{}, ""));
        // The same decoded string is compared against in onReceive, so both must stay in step.
        registerReceiver(dataChangeReceiver, intentFilter);
    }

    public final BroadcastReceiver dataChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {
            if (intent.getAction().equals(StringDecoder.decode(new byte[]{}, ""))) {
                // Guards against a broadcast arriving before initView has created the adapter.
                if (messageAdapter != null) {
                    // Notifies every row with a payload, so the adapter can redraw rows partly
                    // instead of rebinding them in full.
                    messageAdapter.notifyItemRangeChanged(0, messageAdapter.getItemCount(),
                            StringDecoder.decode(new byte[]{}, ""));
                }
            }
        }
    };
}
