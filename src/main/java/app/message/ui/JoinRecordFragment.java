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

import g.d0.a.b.b.a.f_2;
import g.d0.a.b.b.c.e_2;
import g.d0.a.b.b.c.g_2;
import g.l.a.b.c0;
import g.n.a.a.a.b_2;
import g.n.a.a.a.e.d_2;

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

    private int page = 0;
    private SmartRefreshLayout refreshLayout;
    private View rootView;
    private RewardLoadingAndErrorView loadingView;
    private View footerView;
    private ClassicsHeader header;

    public JoinRecordFragment() {
        recordType = 0;
    }


    public static JoinRecordFragment newInstance(int recordType) {
        JoinRecordFragment fragment = new JoinRecordFragment(recordType);
        Bundle args = new Bundle();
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
        recordViewModel = getFragmentViewModel(HomeViewModel.class);
        repository = ApiRegistry.getApi(UserService.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        setupViews();
        inflateFooter();
        loadingView.showLoadingView();
        observeRefresh();
        //加载列表数据
        page = 0;
        loadPage();
        return rootView;
    }

    private void observeRefresh() {
        if (recordType != 3) {
            return;
        }
        MainViewModel userViewModel = UserManager.getInstance().getUserViewModel();
        if (userViewModel == null) {
            return;
        }
        userViewModel.count.observe(getActivity(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer count) {
                if (count < 0) {
                    return;
                }
                page = 0;
                loadPage();
            }
        });
    }


    private void detachFooterView() {
        if (footerView != null && footerView.getParent() instanceof ViewGroup) {
            ((ViewGroup) footerView.getParent()).removeView(footerView);
        }
    }

    private void loadPage() {
        page += 1;
        repository.listJoinRecords(page, recordType, new BaseObserver<ApiResponse<PrizeList>>(getDisposables()) {
            @Override
            public void onSuccess(ApiResponse<PrizeList> data) {
                if (page == 1) {
                    refreshLayout.B(true);
                }
                //隐藏loading页
                loadingView.setVisibility(View.GONE);
                PrizeList prizeList = data.data;
                if (prizeList == null) {
                    refreshLayout.m(false);
                    refreshLayout.r(false);
                    return;
                }
                List<PrizeList.PrizeDetail> detailList = prizeList.getList();
                if (detailList == null || detailList.size() == 0) {
                    if (page == 1) {
                        recordAdapter.T(detailList);
                        refreshLayout.r(true);
                    } else {
                        //添加footer view
                        detachFooterView();
                        recordAdapter.f(footerView);
                        refreshLayout.k(0);
                        refreshLayout.B(false);

                    }
                    return;
                }
                refreshLayout.m(true);
                refreshLayout.r(true);
                if (page == 0 || page == 1) {
                    //首加载，刷新列表
                    recordAdapter.T(detailList);
                } else {
                    recordAdapter.e(detailList);
                }
            }

            @Override
            public void onFailure(ApiResponse errorResponse) {
                loadingView.setVisibility(View.GONE);
                refreshLayout.m(false);
                refreshLayout.r(false);
                if (page == 1) {
                    refreshLayout.B(false);
                }
            }

            @Override
            public void showMessage(String message) {
                super.showMessage(message);
                loadingView.setVisibility(View.GONE);
                refreshLayout.m(false);
                refreshLayout.r(false);
                if (page == 1) {
                    refreshLayout.B(false);
                }
            }

        });
    }

    private void inflateFooter() {
        //填充footer
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        footerView = layoutInflater.inflate(R.layout.item_no_loadmore_data, null);
    }

    private void setupViews() {
        loadingView = rootView.findViewById(R.id.reward_loading_and_error);
        loadingView.initView();
        loadingView.resetView();
        RecyclerView recyclerView = rootView.findViewById(R.id.rv);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        RewardClassicsFooter classicsFooter = rootView.findViewById(R.id.class_footer);
        classicsFooter.x(12.0F);
        classicsFooter.w(R.drawable.ic_loading_white_g);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recordAdapter = new JoinRecordAdapter(null, getActivity());
        recyclerView.setAdapter(recordAdapter);
        View emptyView = getLayoutInflater().inflate(R.layout.empty_join_record, null);
        emptyView.findViewById(R.id.fl_join).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MainActivity.class);
                intent.putExtra(ConfigStrings.primaryKey, true);
                startActivity(intent);
            }
        });
        recordAdapter.R(emptyView);
        recyclerView.addItemDecoration(new VerticalSpacingDecoration(0, c0.a(12.0F)));
        recordAdapter.setOnItemClickListener(new d_2() {
            @Override
            public void a(@NonNull b_2<?, ?> adapter, @NonNull View view, int position) {
                PrizeList.PrizeDetail detail = (PrizeList.PrizeDetail) adapter.getData().get(position);
                IntentNavigator.startDetailPage(detail.getPrizeId());
            }
        });

        recordAdapter.c(R.id.sl_address_action);
        recordAdapter.setOnItemChildClickListener(new g.n.a.a.a.e.b_2() {
            @Override
            public void a(@NonNull b_2<?, ?> adapter, @NonNull View view, int position) {
                PrizeList.PrizeDetail detail = (PrizeList.PrizeDetail) adapter.getData().get(position);
                if (detail == null) {
                    return;
                }
                CheckAddressDialog dialog = new CheckAddressDialog(getActivity(), detail);
                dialog.show();
            }
        });

        header = rootView.findViewById(R.id.class_header);
        header.x(12.0F);
        header.w(R.drawable.ic_loading_white_g);
        header.z(false);
        header.l(getResources().getColor(R.color.color_666666));
        header.t(0f);
        header.u(6f);

        refreshLayout.E(true);
        refreshLayout.A(true);
        refreshLayout.C(true);
        refreshLayout.z(false);
        refreshLayout.G(new e_2() {
            @Override
            public void l(@NonNull f_2 refreshLayout) {
                //加载更多
                loadPage();
            }
        });

        refreshLayout.I(new g_2() {
            @Override
            public void f(@NonNull final f_2 refreshlayout) {
                page = 0;
                if (recordAdapter != null) {
                    recordAdapter.P();
                }
                loadPage();
            }
        });
    }


}
