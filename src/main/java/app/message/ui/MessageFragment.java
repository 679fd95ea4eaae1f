/*
 * Shows a paged list of notices fetched from NoticeService in a RecyclerView inside a
 * pull-to-refresh layout, with a loading/error view shown in its place when the network fails.
 * onCreateView finds and sets up the views, subscribes to MainViewModel flags and requests the
 * first page, so the views must exist before any load callback runs. Every reload sets page to 0
 * and then calls loadMessages, which pre-increments it, while load-more leaves it to advance.
 * Tapping a notice opens a target page and marks it read, then posts to the view model whether any
 * unread notices remain; a broadcast receiver registered on the host activity rebinds all rows
 * with a payload.
 */
package app.message.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellalor.reward.ui.page.ActivityRuleActivity;
import com.bellalor.reward.ui.view.RewardLoadingAndErrorView;
import com.luckyeee.android.R;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import decoder.StringDecoder;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.api.ApiRegistry;
import app.api.NoticeService;
import app.api.response.ApiResponse;
import app.device.IntentNavigator;
import app.message.model.MessageList;
import app.net.observer.BaseObserver;
import app.reward.adapter.MessageAdapter;
import app.ui.base.BaseViewModelFragment;
import app.ui.base.FragmentConfig;
import app.viewmodel.MainViewModel;
import app.viewmodel.RegisterViewModel;

import java.util.List;

public class MessageFragment extends BaseViewModelFragment {
    private View rootView;

    private RegisterViewModel sharedViewModel;
    private MainViewModel messageViewModel;
    private NoticeService messageRepository;
    /**
     * Number of the last page requested; 0 means the next loadMessages call asks for page 1.
     */
    private int page = 0;

    private RewardLoadingAndErrorView loadingView;
    private RecyclerView recyclerView;
    private MessageAdapter adapter;
    private ClassicsHeader header;
    private SmartRefreshLayout refreshLayout;

    static {
        StringDecoder.decode(new byte[]{}, "");
    }

    /**
     * Arguments are an empty Bundle, so the fragment carries no parameters.
     */
    public static MessageFragment newInstance() {
        Bundle args = new Bundle();

        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public FragmentConfig getFragmentConfig() {
        // Passes the layout resource and the sharedViewModel field as they stand when this is
        // called.
        return new FragmentConfig(R.layout.fragment_message, 9, sharedViewModel);
    }

    @Override
    public void initData() {
        sharedViewModel = getFragmentViewModel(RegisterViewModel.class);
        messageViewModel = getAppViewModel(MainViewModel.class);

        // messageRepository is used by loadMessages and by the mark-read call on item click.
        messageRepository = ApiRegistry.getApi(NoticeService.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView must be set first because initViews looks up every child view from it.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // initViews must run before the load below, since its callbacks use refreshLayout, adapter
        // and loadingView.
        initViews();
        observeViewModel();
        loadMessages();
        //注册通知
        registerRefreshReceiver();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Registration is skipped when no activity is attached, so any exception thrown while
        // unregistering is discarded.
        try {
            getActivity().unregisterReceiver(refreshReceiver);
        } catch (Exception e) {
        }
    }

    /**
     * 加载消息列表
     */
    private void loadMessages() {
        // page is incremented before the call, so the first request after a reset asks for page 1,
        // and each load-more asks for the next page.
        messageRepository.listNotices(++page, new BaseObserver<ApiResponse<MessageList>>(getDisposables()) {
            @Override
            public void onSuccess(ApiResponse<MessageList> response) {
                // Page 1 came from a pull-to-refresh or a reset, so the matching refresh animation
                // is closed; later pages close the footer instead.
                if (page == 1) {
                    refreshLayout.finishRefresh(true);
                } else {
                    refreshLayout.finishLoadMore(true);
                }
                if (null == response.data) {
                    return;
                }
                List<MessageList.MessageDetail> data = response.data.getList();
                // Page 1 replaces the whole list and clears any earlier no-more-data state; later
                // pages are appended.
                if (page == 1) {
                    adapter.setList(data);
                    refreshLayout.setNoMoreData(false);
                } else {
                    adapter.addData(data);
                }
                // An empty page ends paging, so the footer stops offering more.
                if (data.size() == 0) {
                    refreshLayout.finishRefreshWithNoMoreData();
                }
                //隐藏错误
                loadingView.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(ApiResponse response) {
                // A failed load-more steps page back so the next attempt asks for the same page
                // again; for example, after page 2 loaded, a failed page 3 leaves page at 2 and
                // the next load-more requests 3 again.
                showToast(response.message);
                if (page == 1) {
                    refreshLayout.finishRefresh(false);
                } else {
                    page--;
                    refreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void showMessage(String s) {
                super.showMessage(s);
                // Closes the running animation as failed, then swaps the list for the no-network
                // view.
                if (page == 1) {
                    refreshLayout.finishRefresh(false);
                } else {
                    refreshLayout.finishLoadMore(false);
                }
                loadingView.showNoNetView();
                loadingView.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            }

        });
    }


    private void observeViewModel() {
        messageViewModel.loading.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // A true value reloads from page 1, then posts false and then true to enabled.
                if (aBoolean) {
                    page = 0;
                    loadMessages();
                    messageViewModel.enabled.postValue(false);
                    messageViewModel.enabled.postValue(true);
                }
            }
        });
        messageViewModel.refreshing.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Handled the same way as the loading flag: reset to page 1, reload, then post
                // false and true to enabled.
                if (aBoolean) {
                    page = 0;
                    loadMessages();
                    messageViewModel.enabled.postValue(false);
                    messageViewModel.enabled.postValue(true);
                }
            }
        });
    }

    private void initViews() {
        loadingView = rootView.findViewById(R.id.reward_loading_and_error);
        //recyclerView
        recyclerView = rootView.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The adapter starts with no data; loadMessages fills it.
        adapter = new MessageAdapter(null);
        recyclerView.setAdapter(adapter);

        loadingView.setOnStateListener(new RewardLoadingAndErrorView.OnStateListener() {
            @Override
            public void onReload() {
                // Reload from the error view starts again at page 1.
                page = 0;
                loadMessages();
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> clickedAdapter, @NonNull View view, int position) {
                MessageList.MessageDetail detail = MessageFragment.this.adapter.getData().get(position);
                // Only the first matching case navigates: a non-zero prize ID wins over type, and
                // a red packet page opens only when the prize ID is 0 and the type is not 0. For
                // example, prizeId 0, type 0 and redPacketId 5 opens the rule page.
                if (detail.getPrizeId() != 0) {//有prizeId,点击直接跳转到详情
                    IntentNavigator.startDetailPageWithFlag(detail.getPrizeId(), true);
                } else if (detail.getType() == 0) {//type为0，点击跳转中奖规则页面
                    startActivity(new Intent(getActivity(), ActivityRuleActivity.class));
                } else if (detail.getRedPacketId() > 0) {
                    IntentNavigator.startRedPacketPage(detail.getRedPacketId());
                }

                //更新消息读取状态
                messageRepository.markNoticeRead(detail.getMessageId(), new BaseObserver<ApiResponse<Boolean>>(getDisposables()) {
                    @Override
                    public void onSuccess(ApiResponse<Boolean> response) {
                        long messageId = detail.getMessageId();
                        boolean flag = false;
                        // Finds the row by message ID instead of the clicked position, since the
                        // list may have been replaced or extended while the request ran.
                        for (int i = 0; i < adapter.getData().size(); i++) {
                            MessageList.MessageDetail currentDetail = adapter.getData().get(i);
                            if (messageId == currentDetail.getMessageId()) {
                                currentDetail.setReading(true);
                                adapter.notifyItemChanged(i);
                                break;
                            }
                        }
                        // flag ends true as soon as one unread notice is found, and stays false
                        // when all are read or the list is empty.
                        for (int i = 0; i < adapter.getData().size(); i++) {
                            flag = !adapter.getData().get(i).isReading();
                            if (flag) break;
                        }
                        // Posts false and then the result to visible.
                        messageViewModel.visible.postValue(false);
                        messageViewModel.visible.postValue(flag);
                    }

                    @Override
                    public void showMessage(String s) {

                    }

                    @Override
                    public void onFailure(ApiResponse response) {
                        LogUtils.e(response.message);
                    }
                });
            }
        });


        //refreshLayout
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        refreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能
        refreshLayout.setEnableFooterFollowWhenNoMoreData(true);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        //classHeader
        header = rootView.findViewById(R.id.class_header);
        header.setTextSizeTitle(12);
        header.setProgressResource(R.drawable.ic_loading);
        header.setEnableLastTime(false);
        header.setAccentColor(getResources().getColor(R.color.color_888));
        header.setDrawableMarginRight(0f);
        header.setDrawableProgressSize(4f);

        // Load-more keeps the current page, so loadMessages requests the next one.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMessages();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts paging at page 1.
                page = 0;
                loadMessages();
            }
        });
    }


    private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //接收到刷新通知
            String action = StringDecoder.decode(new byte[]{}, "");
            // The action string comes from StringDecoder and is compared with the intent's action.
            if (intent.getAction().equals(action)) {
                // A broadcast may arrive before initViews has created the adapter.
                if (null == adapter) {
                    return;
                }
                // Passing a payload makes RecyclerView call the partial bind for each row instead
                // of a full rebind.
                adapter.notifyItemRangeChanged(0, adapter.getItemCount(), StringDecoder.decode(new byte[]{}, ""));
            }
        }
    };

    /**
     * Registers on the host activity, and only while one is attached; onDestroyView unregisters
     * from the same activity.
     */
    private void registerRefreshReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder.decode(new byte[]{}, ""));
        if (getActivity() != null) {
            getActivity().registerReceiver(refreshReceiver, filter);
        }
    }
}
