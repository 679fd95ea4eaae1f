/*
 * Shows a paged list of participation records for one record type, with pull-to-refresh and
 * load-more. The type arrives through the constructor and the recordType argument. onCreateView
 * builds the views, shows a loading view and requests page 1. loadPage is the only path to the
 * server: it advances page before each request, replaces the list on page 1, appends later pages,
 * and adds a no-more-data footer when a later page comes back empty. For type 3, the list also
 * reloads when the user view model's count becomes non-negative.
 */
package app.message.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellalor.reward.ui.page.MainActivity;
import com.bellalor.reward.ui.view.RewardClassicsFooter;
import com.bellalor.reward.ui.view.RewardLoadingAndErrorView;
import com.luckyeee.android.R;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import app.adconfig.UserManager;
import app.api.ApiRegistry;
import app.api.UserService;
import app.api.response.ApiResponse;
import app.decoration.VerticalSpacingDecoration;
import app.device.IntentNavigator;
import app.dialog.CheckAddressDialog;
import app.net.observer.BaseObserver;
import app.prize.model.PrizeList;
import app.reward.adapter.JoinRecordAdapter;
import app.setup.ConfigStrings;
import app.ui.base.BaseViewModelFragment;
import app.ui.base.FragmentConfig;
import app.viewmodel.HomeViewModel;
import app.viewmodel.MainViewModel;

import java.util.List;

/**
 * 参与记录
 */
public class JoinRecordFragment extends BaseViewModelFragment {


    private HomeViewModel recordViewModel;
    private JoinRecordAdapter recordAdapter;
    private UserService repository;

    /**
     * Number of the page last requested. loadPage increments it before each call, so resetting it
     * to 0 restarts from page 1.
     */
    private int page = 0;
    private SmartRefreshLayout refreshLayout;
    private View rootView;
    private RewardLoadingAndErrorView loadingView;
    /**
     * Inflated once by inflateFooter and attached to the adapter again each time a later page
     * comes back empty.
     */
    private View footerView;
    private ClassicsHeader header;

    public JoinRecordFragment() {
        // The no-argument constructor keeps type 0. initData takes the real value from the
        // arguments when the fragment is recreated.
        recordType = 0;
    }


    public static JoinRecordFragment newInstance(int recordType) {
        // The type goes both to the constructor and into the arguments, so it survives when the
        // system recreates the fragment through the no-argument constructor.
        JoinRecordFragment fragment = new JoinRecordFragment(recordType);
        Bundle args = new Bundle();
        args.putInt("recordType", recordType);
        fragment.setArguments(args);
        return fragment;
    }

    private int recordType = 0;

    public JoinRecordFragment(int recordType) {
        this.recordType = recordType;
    }

    @Override
    public FragmentConfig getFragmentConfig() {
        return new FragmentConfig(R.layout.fragment_join_record, 9, recordViewModel);
    }

    @Override
    public void initData() {
        if (getArguments() != null) {
            // getInt without a default returns 0 when the key is missing.
            recordType = getArguments().getInt("recordType");
        }
        recordViewModel = getFragmentViewModel(HomeViewModel.class);
        repository = ApiRegistry.getApi(UserService.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        setupViews();
        inflateFooter();
        // The loading view stays up until the first response, success or failure, hides it.
        loadingView.showLoadingView();
        observeRefresh();
        //加载列表数据
        page = 0;
        loadPage();
        return rootView;
    }

    private void observeRefresh() {
        // Only record type 3 reloads when count changes.
        if (recordType != 3) {
            return;
        }
        MainViewModel userViewModel = UserManager.getInstance().getUserViewModel();
        if (userViewModel == null) {
            return;
        }
        userViewModel.count.observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer count) {
                // Negative counts are skipped, so a -1 published ahead of a real value causes no
                // extra request.
                if (count < 0) {
                    return;
                }
                page = 0;
                // Restarts from page 1 for the new count.
                loadPage();
            }
        });
    }


    /**
     * A view can have only one parent, and addFooterView would throw if the footer were still
     * attached, so it is detached first.
     */
    private void detachFooterView() {
        if (footerView != null && footerView.getParent() instanceof ViewGroup) {
            ((ViewGroup) footerView.getParent()).removeView(footerView);
        }
    }

    private void loadPage() {
        // Incremented before the request so the callbacks read the page being loaded. Example:
        // after a refresh sets 0, this asks for page 1, and the next load-more asks for page 2.
        page += 1;
        repository.listJoinRecords(page, recordType, new BaseObserver<ApiResponse<PrizeList>>(getDisposables()) {
            @Override
            public void onSuccess(ApiResponse<PrizeList> data) {
                if (page == 1) {
                    // Load-more is turned back on for every first page, undoing any disable left
                    // by an earlier last page or a failed first page.
                    refreshLayout.setEnableLoadMore(true);
                }
                //隐藏loading页
                loadingView.setVisibility(View.GONE);
                PrizeList prizeList = data.data;
                // A response without data ends both spinners as failed, but page stays advanced.
                if (prizeList == null) {
                    refreshLayout.finishLoadMore(false);
                    refreshLayout.finishRefresh(false);
                    return;
                }
                List<PrizeList.PrizeDetail> detailList = prizeList.getList();
                if (detailList == null || detailList.size() == 0) {
                    // An empty first page clears the list so the empty view shows. An empty later
                    // page marks the end: the footer is added and load-more is finished and
                    // disabled.
                    if (page == 1) {
                        recordAdapter.setList(detailList);
                        refreshLayout.finishRefresh(true);
                    } else {
                        //添加footer view
                        detachFooterView();
                        recordAdapter.addFooterView(footerView);
                        // A delay of 0 ends the load-more spinner at once.
                        refreshLayout.finishLoadMore(0);
                        refreshLayout.setEnableLoadMore(false);

                    }
                    return;
                }
                refreshLayout.finishLoadMore(true);
                refreshLayout.finishRefresh(true);
                // A first page replaces the list, and later pages append to it.
                if (page == 0 || page == 1) {
                    //首加载，刷新列表
                    recordAdapter.setList(detailList);
                } else {
                    recordAdapter.addData(detailList);
                }
            }

            @Override
            public void onFailure(ApiResponse errorResponse) {
                loadingView.setVisibility(View.GONE);
                refreshLayout.finishLoadMore(false);
                refreshLayout.finishRefresh(false);
                // A failed first page disables load-more until a later first page succeeds. For a
                // later page, page is stepped back so the next load-more retries it. Example: page
                // 3 fails, page returns to 2, and the next pull asks for 3 again.
                if (page == 1) {
                    refreshLayout.setEnableLoadMore(false);
                } else {
                    page -= 1;
                }
            }

            @Override
            public void showMessage(String message) {
                // After the base observer shows the message, this gets the same handling as
                // onFailure.
                super.showMessage(message);
                loadingView.setVisibility(View.GONE);
                refreshLayout.finishLoadMore(false);
                refreshLayout.finishRefresh(false);
                if (page == 1) {
                    refreshLayout.setEnableLoadMore(false);
                } else {
                    page -= 1;
                }
            }

        });
    }

    private void inflateFooter() {
        //填充footer
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        // Inflated without a parent so it can be attached to the adapter as a footer later.
        footerView = layoutInflater.inflate(R.layout.item_no_loadmore_data, null);
    }

    private void setupViews() {
        loadingView = rootView.findViewById(R.id.reward_loading_and_error);
        loadingView.initView();
        loadingView.bindListeners();
        RecyclerView recyclerView = rootView.findViewById(R.id.rv);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        RewardClassicsFooter classicsFooter = rootView.findViewById(R.id.class_footer);
        classicsFooter.setTextSizeTitle(12.0F);
        classicsFooter.setProgressResource(R.drawable.ic_loading_white_g);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recordAdapter = new JoinRecordAdapter(null, getActivity());
        recyclerView.setAdapter(recordAdapter);
        View emptyView = getLayoutInflater().inflate(R.layout.empty_join_record, null);
        emptyView.findViewById(R.id.fl_join).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty view's button opens MainActivity with the primaryKey extra set to
                // true.
                Intent intent = new Intent(getActivity(), MainActivity.class);
                intent.putExtra(ConfigStrings.primaryKey, true);
                startActivity(intent);
            }
        });
        recordAdapter.setEmptyView(emptyView);
        recyclerView.addItemDecoration(new VerticalSpacingDecoration(0, SizeUtils.dp2px(12.0F)));
        recordAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Tapping a row opens the detail page for that record's prize id.
                PrizeList.PrizeDetail detail = (PrizeList.PrizeDetail) adapter.getData().get(position);
                IntentNavigator.startDetailPage(detail.getPrizeId());
            }
        });

        // Only the address action area is a child-click target. It opens a CheckAddressDialog for
        // the tapped record.
        recordAdapter.addChildClickViewIds(R.id.sl_address_action);
        recordAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                PrizeList.PrizeDetail detail = (PrizeList.PrizeDetail) adapter.getData().get(position);
                if (detail == null) {
                    return;
                }
                CheckAddressDialog dialog = new CheckAddressDialog(getActivity(), detail);
                dialog.show();
            }
        });

        header = rootView.findViewById(R.id.class_header);
        header.setTextSizeTitle(12.0F);
        header.setProgressResource(R.drawable.ic_loading_white_g);
        header.setEnableLastTime(false);
        header.setAccentColor(getResources().getColor(R.color.color_666666));
        header.setDrawableMarginRight(0f);
        header.setDrawableProgressSize(6f);

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableFooterFollowWhenNoMoreData(true);
        // Load-more is allowed even when the list does not fill the screen. Because auto load-more
        // is off, it fires only when the user pulls up.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //加载更多
                loadPage();
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshlayout) {
                // Refresh restarts from page 1 and removes the no-more-data footer so the list can
                // grow again.
                page = 0;
                if (recordAdapter != null) {
                    recordAdapter.removeAllFooterView();
                }
                loadPage();
            }
        });
    }


}
