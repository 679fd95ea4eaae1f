/*
 * Lists the user's saved addresses, lets them pick, edit or add one, and then acts on the pick
 * according to the arguments the fragment was created with. onCreateView reads those arguments,
 * wires the confirm button and the list, and fills the list from user info already cached in
 * UserManager's view model. onResume and visibility changes reload the list through UserService.
 * Each fill clears every selection and marks the first address selected. The confirm button opens
 * AddAddressFragment, returns the pick through the shared MainViewModel, saves it to an exchange
 * record, or confirms it through ActivityService.
 */
package app.address;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lihang.ShadowLayout;
import com.luckyeee.android.R;

import g.a_2;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.toast.ToastUtils;

import app.adconfig.UserManager;
import app.api.ActivityService;
import app.api.ApiRegistry;
import app.api.ExchangeService;
import app.api.UserService;
import app.api.response.ApiResponse;
import app.decoration.VerticalPaddingDecoration;
import app.model.UserInfo;
import app.net.observer.BaseObserver;
import app.reward.adapter.ChooseAddressAdapter;
import app.ui.base.BaseViewModelFragment;
import app.ui.base.FragmentConfig;
import app.viewmodel.CheckStateViewModel;
import app.viewmodel.MainViewModel;

import java.util.List;

public class ChooseAddressFragment extends BaseViewModelFragment {

    /**
     * Activity-wide view model used to report results outside this fragment: selectedItem, closed,
     * count and ready are all set from the confirm handler.
     */
    private MainViewModel sharedViewModel;
    /**
     * Used only by fetchAddressList, to reload the user info that carries the address list.
     */
    private UserService rewardRepository;


    /**
     * Set from the arguments in readArguments. When true, the page hands back or saves a picked
     * address instead of confirming one, and the view model's expanded flag mirrors it.
     */
    private boolean isSelectMode = false;
    /**
     * Exchange record id. A value of 0 means there is no record, so in select mode the picked
     * address is handed back directly rather than saved to a record.
     */
    private int sourceId = 0;
    /**
     * Sent as a string to confirmAddress and published through count. With isSelectMode false, a
     * value of 0 makes the confirm button do nothing.
     */
    private int sourceType;
    private RecyclerView recyclerView;
    private ChooseAddressAdapter addressAdapter;
    private View rootView;
    /**
     * Supplies confirmAddress, the call used when neither select-mode branch applies.
     */
    private ActivityService addressRepository;
    /**
     * Hidden whenever the address list is empty, so there is never a confirm button with nothing
     * to confirm.
     */
    private ShadowLayout sureLayout;
    /**
     * Fragment-scoped state. selected switches the confirm button into add-address mode and blocks
     * row selection, loading is true when the list has entries, and expanded mirrors isSelectMode.
     */
    private CheckStateViewModel addressViewModel;


    public ChooseAddressFragment() {
    }


    /**
     * Stores the three values in the argument bundle so they survive recreation. readArguments
     * reads them back in the same order during onCreateView.
     */
    public static ChooseAddressFragment newInstance(int sourceType, boolean isSelectMode, int sourceId) {
        ChooseAddressFragment fragment = new ChooseAddressFragment();
        Bundle args = new Bundle();
        args.putInt(a_2.a(new byte[]{}, ""), sourceType);
        args.putBoolean(a_2.a(new byte[]{}, ""), isSelectMode);
        args.putInt(a_2.a(new byte[]{}, ""), sourceId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public FragmentConfig getFragmentConfig() {
        // Binds the layout to addressViewModel, which stays null until initData has run.
        return new FragmentConfig(R.layout.fragment_choose_address, 9, addressViewModel);
    }

    @Override
    public void initData() {
        // Creates the view models and service handles that the click handlers and both list fills
        // dereference without null checks.
        addressViewModel = getFragmentViewModel(CheckStateViewModel.class);
        sharedViewModel = getAppViewModel(MainViewModel.class);
        rewardRepository = ApiRegistry.getApi(UserService.class);
        addressRepository = ApiRegistry.getApi(ActivityService.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base class inflates the layout. Every later step looks views up from rootView, so
        // this assignment must come first.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Order matters here. Arguments are read before any click can happen. setupSureButton
        // finds recyclerView and sureLayout, which setupRecyclerView and refreshAddresses then
        // use. The adapter must exist before the list is filled.
        readArguments();
        setupSureButton();
        setupRecyclerView();
        // Fills the list at once from cached user info. The network reload in onResume replaces it
        // when it returns.
        refreshAddresses();
        return rootView;
    }

    private void setupSureButton() {
        // recyclerView is looked up here rather than in setupRecyclerView, which relies on this
        // having run first.
        recyclerView = rootView.findViewById(R.id.rv);
        sureLayout = rootView.findViewById(R.id.rl_sure);
        rootView.findViewById(R.id.rl_sure).setOnClickListener(view -> {
            // In add mode the button opens an empty AddAddressFragment instead of confirming a
            // selection.
            if (addressViewModel.selected.get()) {
                if (getActivity() == null) {
                    return;
                }
                //加一个地址
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                if (fragmentManager == null) {
                    return;
                }
                // Added on top and kept on the back stack, so pressing back returns to this list.
                fragmentManager.beginTransaction().
                        setCustomAnimations(R.anim.activity_in, R.anim.activity_out, R.anim.activity_in,R.anim.activity_out)
                        .add(R.id.fl_content, AddAddressFragment.newInstance())
                        .addToBackStack(AddAddressFragment.class.getName())
                        .commit();
                return;
            }
            if (addressAdapter == null) {
                return;
            }
            List<UserInfo.Address2> address2List = addressAdapter.getData();
            // With no addresses there is nothing to confirm.
            if (address2List == null || address2List.size() == 0) {
                return;
            }
            //来源类型为0且不是选择模式时，不执行操作
            if (sourceType == 0 && !isSelectMode) {
                return;
            }
            String id = null;
            UserInfo.Address2 selectedAddress = null;
            //获取已选中地址的id
            for (UserInfo.Address2 address : address2List) {
                if (address.isSelect()) {
                    selectedAddress = address;
                    id = "" + address.getAddressId();
                    break;
                }
            }

            //选择模式下，没有sourceId时直接传递选中的address
            if (isSelectMode && sourceId == 0 && selectedAddress != null) {
                // Publishes null and then the address, so observers receive two values in a row
                // and must skip the null.
                sharedViewModel.selectedItem.setValue(null);    //clear
                sharedViewModel.selectedItem.setValue(selectedAddress);
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                return;
            }

            //点击确定修改兑换中的记录
            if (isSelectMode && sourceId != 0 && selectedAddress != null) {
                ExchangeService exchangeService = ApiRegistry.getApi(ExchangeService.class);
                //更新地址
                BaseObserver<ApiResponse<Boolean>> addressConsumer = new BaseObserver<ApiResponse<Boolean>>(getDisposables()) {
                    @Override
                    public void onSuccess(ApiResponse<Boolean> data) {
                        ToastUtils.show(R.string.modify_success);
                        // closed is set false then true, so observers get a true value after each
                        // successful update.
                        sharedViewModel.closed.setValue(false);
                        sharedViewModel.closed.setValue(true);
                        //关闭当前页面
                        if (getActivity() != null) {
                            getActivity().onBackPressed();
                        }
                    }

                    @Override
                    public void onFailure(ApiResponse errorResponse) {
                        //提示错误信息
                        ToastUtils.show(errorResponse.message);
                    }
                };
                exchangeService.updateExchangeAddress(sourceId, selectedAddress.getAddressId(), "", addressConsumer);
                return;
            }
            // Reached only when neither select-mode branch ran. If no address is selected, id is
            // still null and nothing is sent.
            if (TextUtils.isEmpty(id)) {
                return;
            }
            //确认地址
            addressRepository.confirmAddress(sourceType + "", id, new BaseObserver<ApiResponse<Boolean>>(getDisposables()) {
                @Override
                public void onSuccess(ApiResponse<Boolean> data) {
                    // Publishes -1 and then sourceType. An observer that ignores negative counts
                    // reacts only once, to sourceType.
                    sharedViewModel.count.setValue(-1);
                    sharedViewModel.count.setValue(sourceType);
                    // postValue coalesces values still pending, so observers may receive only the
                    // final true rather than both values.
                    sharedViewModel.ready.postValue(false);
                    sharedViewModel.ready.postValue(true);
                    if (getActivity() != null) {
                        getActivity().onBackPressed();
                    }
                }

                @Override
                public void onFailure(ApiResponse errorResponse) {
                    // Errors here go through the base fragment's showToast rather than ToastUtils
                    // directly.
                    ChooseAddressFragment.this.showToast(errorResponse.message);
                }
            });

        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //fragment每次可见都会回调这个方法
        if (isVisibleToUser) {
            fetchAddressList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the list follows changes stored on the server.
        fetchAddressList();
    }

    /**
     * Loads fresh user info and applies the same selection and visibility rules as
     * refreshAddresses. A null payload leaves the list as it was, and failures are ignored.
     */
    private void fetchAddressList() {
        rewardRepository.loadUserInfo(new BaseObserver<ApiResponse<UserInfo>>(getDisposables()) {
            @Override
            public void onSuccess(ApiResponse<UserInfo> data) {
                UserInfo info = data.data;
                if (info == null) {
                    return;
                }
                List<UserInfo.Address2> address2List = info.getAddressList();
                if (address2List != null) {
                    for (UserInfo.Address2 address : address2List) {
                        // Resets every selection and preselects the first entry, so the confirm
                        // button always has a default choice. Example: three addresses become
                        // [selected, not, not].
                        address.setSelect(false);
                    }
                    if (address2List.size() > 0) {
                        address2List.get(0).setSelect(true);
                    }
                }
                addressAdapter.setList(address2List);
                // loading is true only when at least one address exists. In the same case the
                // confirm button is shown, and otherwise it is hidden.
                addressViewModel.loading.set(!(address2List == null || address2List.size() == 0));
                sureLayout.setVisibility(address2List == null || address2List.size() == 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onFailure(ApiResponse errorResponse) {

            }
        });
    }


    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Missing values fall back to 0, false and 0, which match the field defaults.
            sourceType = arguments.getInt(a_2.a(new byte[]{}, ""), 0);
            isSelectMode = arguments.getBoolean(a_2.a(new byte[]{}, ""), false);
            sourceId = arguments.getInt(a_2.a(new byte[]{}, ""), 0);
            // Updated only when arguments exist. Otherwise expanded keeps whatever value the view
            // model already had.
            addressViewModel.expanded.set(isSelectMode);
        }

    }

    /**
     * Fills the list synchronously from user info already held by UserManager's view model, so
     * addresses appear before the network reload. Does nothing if no user info is cached yet.
     */
    private void refreshAddresses() {
        MainViewModel userViewModel = UserManager.getInstance().getUserViewModel();

        UserInfo userInfo = userViewModel.current.getValue();
        if (userInfo == null) {
            return;
        }
        List<UserInfo.Address2> address2List = userInfo.getAddressList();
        if (address2List != null) {
            for (UserInfo.Address2 address : address2List) {
                address.setSelect(false);
            }
            if (address2List.size() > 0) {
                address2List.get(0).setSelect(true);
            }
        }
        addressAdapter.setList(address2List);
        addressViewModel.loading.set(!(address2List == null || address2List.size() == 0));
        sureLayout.setVisibility(address2List == null || address2List.size() == 0 ? View.GONE : View.VISIBLE);
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // selected is passed as a plain boolean, so the adapter gets its value at this moment only
        // and does not follow later changes.
        addressAdapter = new ChooseAddressAdapter(null, addressViewModel.selected.get());
        recyclerView.setAdapter(addressAdapter);
        // The empty view has its own add button, which opens a blank AddAddressFragment.
        View emptyView = getLayoutInflater().inflate(R.layout.item_choose_address_empty_view, null);
        addressAdapter.setEmptyView(emptyView);
        recyclerView.addItemDecoration(new VerticalPaddingDecoration(0, SizeUtils.dp2px(15.0F)));
        emptyView.findViewById(R.id.fl_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //加一个地址
                openEditFragment(null);
            }
        });
        // Only the edit icon is registered for child clicks. It opens AddAddressFragment with that
        // row's address.
        addressAdapter.addChildClickViewIds(R.id.iv_edit);
        addressAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.iv_edit) {
                    UserInfo.Address2 addressList = (UserInfo.Address2) adapter.getData().get(position);
                    openEditFragment(addressList);
                }
            }
        });
        addressAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // In add mode, rows cannot be selected.
                if (addressViewModel.selected.get()) {
                    return;
                }

                // Marks only the tapped row as selected. Example: tapping position 2 of 4 gives
                // [false, false, true, false], and then the whole list redraws.
                for (int i = 0; i < addressAdapter.getData().size(); i++) {
                    addressAdapter.getData().get(i).setSelect(position == i);
                }
                addressAdapter.notifyDataSetChanged();
            }
        });


    }

    /**
     * Pushes AddAddressFragment into the activity's fl_content container with the given address,
     * or null for a new one. The fragment must be attached, because getActivity is dereferenced
     * directly.
     */
    private void openEditFragment(UserInfo.Address2 addressList) {
        getActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.activity_in, R.anim.activity_out,R.anim.activity_in,R.anim.activity_out)
                .add(R.id.fl_content, AddAddressFragment.newInstance(addressList))
                .addToBackStack(AddAddressFragment.class.getName())
                .commit();
    }


}
