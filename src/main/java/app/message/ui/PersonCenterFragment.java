/*
 * Shows the user's profile page: a card for the most recent activity the user joined, plus entry
 * points to profile editing, join records, address, wish list, feedback, settings, business
 * cooperation, egg hatching and invite-code copying. onCreateView lets the base class inflate the
 * bound layout, then initViews caches views and wires clicks, loadLotteryData asks UserService for
 * the latest join record, and bindObservers hooks the app-scoped view models. The network result
 * flows into bindLottery, which picks the empty or joined layout and uses getWinStatus to style
 * the result badge. The card reloads whenever MainViewModel's checked flag becomes true or its
 * loading LiveData emits true.
 */
package app.message.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.lifecycle.Observer;

import com.bellalor.reward.app.RewardApplication;
import com.bellalor.reward.ui.page.EditInfoActivity;
import com.bellalor.reward.ui.page.HatchEggActivity;
import com.bellalor.reward.ui.page.JoinRecordActivity;
import com.bellalor.reward.ui.page.MainActivity;
import com.bellalor.reward.ui.page.MyDesireActivity;
import com.bellalor.reward.ui.page.SettingActivity;
import com.bellalor.reward.ui.page.SuggestReportActivity;
import com.lihang.ShadowLayout;
import com.luckyeee.android.R;

import app.adconfig.UserManager;
import app.api.ApiRegistry;
import app.api.UserService;
import app.api.response.ApiResponse;
import app.device.DateUtil;
import app.device.ImageUtils;
import app.device.IntentNavigator;
import app.dialog.BusinessCooperateDialog;
import app.model.UpgradeInfo;
import app.model.UserInfo;
import app.net.observer.BaseObserver;
import app.prize.model.PrizeList;
import app.setup.ConfigStrings;
import app.ui.base.BaseViewModelFragment;
import app.ui.base.FragmentConfig;
import app.viewmodel.ItemDetailViewModel;
import app.viewmodel.MainViewModel;
import app.viewmodel.WalletViewModel;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.hjq.toast.ToastUtils;

import java.util.List;

/**
 * 我的
 */
public class PersonCenterFragment extends BaseViewModelFragment {

    /**
     * Fragment-scoped view model, handed to the layout as the primary binding value in
     * getFragmentConfig.
     */
    public WalletViewModel personCenterModel;
    /**
     * App-scoped view model shared with other screens; its checked field and loading LiveData
     * trigger reloads of the last-join card.
     */
    public MainViewModel userVm;
    /**
     * App-scoped view model whose upgrade info decides whether the settings badge is shown.
     */
    public ItemDetailViewModel updateVm;

    public UserService apiService;
    public View rootView;

    /**
     * joinedLayout and emptyLayout are the two alternative states of the last-join card;
     * bindLottery always shows one and hides the other.
     */
    public RelativeLayout joinedLayout;
    public RelativeLayout emptyLayout;

    public TextView nameText;
    public TextView dateText;
    public TextView priceText;
    public ImageView imageView;
    public FrameLayout stateLayout;
    public RelativeLayout winLayout;
    public TextView stateText;

    /**
     * Small badges on menu entries, hidden once the user opens the entry or when a stored flag
     * says so.
     */
    public View businessNewView;
    public View hatchEggNewView;
    public View settingNewView;

    public LinearLayout contentLayout;

    /**
     * Last non-null record passed to bindLottery; the card click opens its detail page and does
     * nothing while this is still null.
     */
    public PrizeList.PrizeDetail currentLottery;
    /**
     * Kept as a field so onDestroyView can remove exactly the callback instance that bindObservers
     * added.
     */
    public Observable.OnPropertyChangedCallback checkedCallback;

    /**
     * Creates the fragment with an empty arguments Bundle; no parameters are read back.
     */
    public static PersonCenterFragment newInstance() {
        PersonCenterFragment fragment = new PersonCenterFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public FragmentConfig getFragmentConfig() {

        // Registers personCenterModel as the primary binding value and userVm as an extra binding
        // value, each keyed by the int passed with it.
        FragmentConfig config = new FragmentConfig(R.layout.fragment_person_center, 9, personCenterModel);
        config.addBindingParam(7, userVm);
        return config;

    }

    @Override
    public void initData() {

        // The wallet model is scoped to this fragment, while the other two are app-wide, so their
        // state outlives this view.
        personCenterModel = getFragmentViewModel(WalletViewModel.class);
        userVm = getAppViewModel(MainViewModel.class);
        updateVm = getAppViewModel(ItemDetailViewModel.class);

        apiService = ApiRegistry.getApi(UserService.class);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base class inflates and returns the root; every later step in this method reads
        // views from rootView.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Views must be cached first, because bindLottery and the upgrade observer write to them.
        initViews();
        loadLotteryData();
        bindObservers();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The ObservableField is not lifecycle-aware and userVm is app-scoped, so without this
        // removal each recreated view would add another callback that keeps calling into a
        // destroyed view.
        userVm.checked.removeOnPropertyChangedCallback(checkedCallback);
    }

    /**
     * Returns 1 while the activity has not ended, 0 if it ended and the current user is among the
     * winners, and 2 if it ended with no winners or without the user; e.g. ended, winners with ids
     * 5 and 8, user 8 gives 0.
     */
    public final int getWinStatus(PrizeList.PrizeDetail item) {
        int winStatus = 1;

        // The end time is compared directly with System.currentTimeMillis, so it is treated as
        // epoch milliseconds.
        boolean ended = System.currentTimeMillis() > item.getEndTime();
        if (ended) {
            List<PrizeList.PrizeDetail.Winner> winners = item.getWinners();
            int userId = 0;

            if (winners == null || winners.size() == 0) {
                winStatus = 2;

            } else {
                // When no user info is loaded, userId stays 0 and the loop compares winners
                // against 0.
                UserInfo userInfo = UserManager.getInstance().getUserViewModel().current.getValue();
                if (userInfo != null) {
                    userId = userInfo.getUserId();
                }

                // Defaults to not-won so that only an exact id match in the loop changes the
                // result.
                winStatus = 2;
                for (PrizeList.PrizeDetail.Winner winner : winners) {
                    if (winner.getUserId() == userId) {
                        winStatus = 0;
                        break;
                    }
                }
            }
        }

        return winStatus;
    }

    public final void loadLotteryData() {
        //请求我的最后一条参与信息
        apiService.listRecentJoin(new BaseObserver<ApiResponse<PrizeList.PrizeDetail>>(getDisposables()) {
            @Override
            public void showMessage(String msg) {
                super.showMessage(msg);
                bindLottery(null);
            }

            @Override
            public void onFailure(ApiResponse data) {
                bindLottery(null);
            }

            @Override
            public void onSuccess(ApiResponse<PrizeList.PrizeDetail> data) {
                if (data.data != null) {
                    bindLottery(data.data);
                }
            }
        });
    }

    public final void bindObservers() {
        // Reloads only when checked turns true; changes to false are ignored.
        checkedCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (userVm.checked.get()) {
                    loadLotteryData();
                }
            }
        };
        userVm.checked.addOnPropertyChangedCallback(checkedCallback);

        // Bound to the view lifecycle, so this observer is removed automatically and needs no
        // cleanup in onDestroyView.
        userVm.loading.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean loading) {
                if (loading) {//重新加载时
                    loadLotteryData();
                }
            }
        });

        updateVm.item.observe(getViewLifecycleOwner(), new Observer<UpgradeInfo>() {
            @Override
            public void onChanged(UpgradeInfo updateInfo) {
                boolean visible = false;
                if(updateInfo != null) {
                    // The settings badge shows for a forced upgrade or one flagged for reminding;
                    // a null value hides it.
                    visible = updateInfo.isForce() || updateInfo.getRemindUpdate();
                }
                settingNewView.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Looks up every view used by bindLottery and the observers, then attaches one click listener
     * per menu entry.
     */
    public final void initViews() {
        joinedLayout = rootView.findViewById(R.id.rl_last_one_join);
        emptyLayout = rootView.findViewById(R.id.rl_last_join);
        businessNewView = rootView.findViewById(R.id.sl_business_new);
        settingNewView = rootView.findViewById(R.id.sl_setting_new);
        // Reads a boolean from an SPUtils store with default false; when it is true the business
        // badge is made INVISIBLE, so it keeps its space in the layout.
        businessNewView.setVisibility(SPUtils.getInstance(g.a_2.a(new byte[]{}, "")).getBoolean(g.a_2.a(new byte[]{}, ""), false) ? View.INVISIBLE : View.VISIBLE);

        nameText = rootView.findViewById(R.id.tv_name);
        dateText = rootView.findViewById(R.id.tv_date);
        priceText = rootView.findViewById(R.id.tv_price);
        imageView = rootView.findViewById(R.id.iv_img);
        stateLayout = rootView.findViewById(R.id.fl_state);
        winLayout = rootView.findViewById(R.id.rl_win);
        stateText = rootView.findViewById(R.id.tv_state);

        contentLayout = rootView.findViewById(R.id.ll_content);
        // Adds 10dp of vertical padding to the content list, converted to pixels for the current
        // screen density.
        contentLayout.setPadding(0, SizeUtils.dp2px(10.0F), 0, SizeUtils.dp2px(10.0F));

        hatchEggNewView = rootView.findViewById(R.id.sl_hatch_egg_new);
        // Same pattern for the hatch-egg badge, driven by the stored boolean that is written when
        // the hatch-egg entry is clicked.
        hatchEggNewView.setVisibility(SPUtils.getInstance(g.a_2.a(new byte[]{}, "")).getBoolean(g.a_2.a(new byte[]{}, ""), false) ? View.INVISIBLE : View.VISIBLE);

        //最后一条活动参与记录
        rootView.findViewById(R.id.sl_last_join_activity).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card is clickable even in the empty state, so this guard skips navigation
                // until a record has been bound.
                if (currentLottery != null) {
                    //活动详情
                    IntentNavigator.startDetailPage(currentLottery.getPrizeId());
                }
            }
        });

        //用户信息编辑
        rootView.findViewById(R.id.fl_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), EditInfoActivity.class));
            }
        });

        //显示彩蛋
        View eggImgView = rootView.findViewById(R.id.iv_egg);
        View eggContentView = rootView.findViewById(R.id.ll_egg);
        // The egg image and its container share the same tip, so either tap shows the same toast.
        eggImgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEggExchangeTip();
            }
        });
        eggContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEggExchangeTip();
            }
        });

        //立即参与活动
        rootView.findViewById(R.id.tv_join_immediately).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity can be null if the fragment is detached when the click arrives, so
                // no intent is built then.
                if (getActivity() != null) {
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    // Opens MainActivity with a true boolean under ConfigStrings.primaryKey.
                    intent.putExtra(ConfigStrings.primaryKey, true);
                    getActivity().startActivity(intent);
                }
            }
        });

        //全部
        rootView.findViewById(R.id.tv_all_join).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), JoinRecordActivity.class));
            }
        });

        //收获地址
        rootView.findViewById(R.id.sl_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the address page with -1 as its argument.
                IntentNavigator.startAddressPage(-1);
            }
        });

        //心愿单
        rootView.findViewById(R.id.sl_desire).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MyDesireActivity.class));
            }
        });

        //建议与举报
        rootView.findViewById(R.id.sl_suggest).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SuggestReportActivity.class));
            }
        });

        //设置
        rootView.findViewById(R.id.sl_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SettingActivity.class));
            }
        });

        //商务合作
        rootView.findViewById(R.id.sl_business).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the dialog, stores a true flag and hides the badge immediately, so the
                // badge stays hidden even before initViews runs again.
                new BusinessCooperateDialog(getActivity()).show();
                SPUtils.getInstance(g.a_2.a(new byte[]{}, "")).put(g.a_2.a(new byte[]{}, ""), true);
                businessNewView.setVisibility(View.INVISIBLE);
            }
        });

        //复制用户邀请码
        rootView.findViewById(R.id.iv_copy_inventcode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the user from UserManager instead of the userVm field and returns without
                // copying or toasting if the view model or user info is missing.
                MainViewModel userVm = UserManager.getInstance().getUserViewModel();
                if (userVm == null) {
                    return;
                }

                UserInfo userInfo = userVm.current.getValue();
                if (userInfo == null) {
                    return;
                }

                String inviteCode = userInfo.getInviteCode();

                // A null invite code is copied as an empty string and the success toast is still
                // shown.
                if (inviteCode == null) {
                    inviteCode = "";
                }

                ClipboardUtils.copyText(inviteCode);
                ToastUtils.show(R.string.copy_success);
            }
        });

        //孵蛋
        rootView.findViewById(R.id.rl_hatch_egg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the flag and hides the badge before starting HatchEggActivity, so the
                // badge is already gone when the user returns.
                SPUtils.getInstance(g.a_2.a(new byte[]{}, "")).put(g.a_2.a(new byte[]{}, ""), true);
                hatchEggNewView.setVisibility(View.GONE);
                startActivity(new Intent(getActivity(), HatchEggActivity.class));
            }
        });

        //幸运转盘
        rootView.findViewById(R.id.rl_lucky_turntable).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The turntable entry opens nothing and only shows a toast.
                ToastUtils.show(R.string.code_enginer_is_working_hard_please_wait);
            }
        });

        //按本地存储的值隐藏幸运转盘
        if (g.a_2.a(new byte[]{}, "").equals(SPUtils.getInstance(g.a_2.a(new byte[]{}, "")).getString(g.a_2.a(new byte[]{}, "")))) {
            // Hidden with INVISIBLE rather than GONE, so the neighbouring entries keep their
            // positions.
            rootView.findViewById(R.id.rl_lucky_turntable).setVisibility(View.INVISIBLE);
        }
    }

    //显示最后一条活动记录
    public final void bindLottery(PrizeList.PrizeDetail item) {
        // A null item means no join record and shows the empty layout; currentLottery is not
        // cleared in that branch, so it keeps any earlier record.
        if (item == null) { //没有参与
            emptyLayout.setVisibility(View.VISIBLE);
            joinedLayout.setVisibility(View.GONE);
        } else {    //参与过活动
            emptyLayout.setVisibility(View.GONE);
            joinedLayout.setVisibility(View.VISIBLE);

            currentLottery = item;
            nameText.setText(currentLottery.getTitle());
            priceText.setText(currentLottery.getPriceString());
            // The first share image is preferred, then the first regular image; if both lists are
            // null or empty, image stays empty.
            List<String> sharedImages = currentLottery.getShareImages();
            String image = "";
            if (sharedImages != null && sharedImages.size() > 0) {
                image = sharedImages.get(0);
            } else {
                List<String> images = currentLottery.getImages();
                if (images != null && images.size() > 0) {
                    image = images.get(0);
                }
            }

            // With no image URL nothing is loaded, so the view keeps whatever it showed before; 8
            // is passed as the corner rounding.
            if (!TextUtils.isEmpty(image)) {
                ImageUtils.loadRoundedImage(imageView.getContext(), image, imageView, 8);
            }

            // 0 shows the win banner, 1 shows an orange pending badge, and 2 shows a dark result
            // badge; any other value would leave the views unchanged.
            int status = getWinStatus(currentLottery);
            // The cast requires fl_state to be a ShadowLayout in the layout XML, otherwise binding
            // throws ClassCastException.
            ShadowLayout stateShadowLayout = (ShadowLayout) stateLayout;
            if (status == 0) {//中奖
                winLayout.setVisibility(View.VISIBLE);
                stateText.setVisibility(View.GONE);
                stateLayout.setVisibility(View.GONE);
                // The date line appends the announced text to the formatted end time, e.g. the end
                // time followed by a space and the result_announced string.
                dateText.setText(DateUtil.formatDateTime(currentLottery.getEndTime()) + " " + RewardApplication.getContext().getString(R.string.result_announced));

            } else if (status == 1) {//待开奖
                winLayout.setVisibility(View.GONE);
                stateText.setText(RewardApplication.getContext().getString(R.string.with_the_announcement));
                stateText.setVisibility(View.VISIBLE);
                stateShadowLayout.setLayoutBackground(RewardApplication.getContext().getResources().getColor(R.color.color_FF8739));
                stateLayout.setVisibility(View.VISIBLE);

                // For a pending draw the badge and the date line both use the
                // with_the_announcement string.
                dateText.setText(DateUtil.formatDateTime(currentLottery.getEndTime()) + " " + RewardApplication.getContext().getString(R.string.with_the_announcement));

            } else if (status == 2) {//未中奖
                winLayout.setVisibility(View.GONE);
                stateText.setText(RewardApplication.getContext().getString(R.string.result_announced));
                stateText.setVisibility(View.VISIBLE);
                stateShadowLayout.setLayoutBackground(RewardApplication.getContext().getResources().getColor(R.color.color_80000000));
                stateLayout.setVisibility(View.VISIBLE);

                dateText.setText(DateUtil.formatDateTime(currentLottery.getEndTime()) + " " + RewardApplication.getContext().getString(R.string.result_announced));
            }
        }
    }

    public final void showEggExchangeTip(){
        // Shows a short message that eggs can be exchanged for gifts; it is triggered from both
        // egg views.
        showToast(RewardApplication.getContext().getString(R.string.egg_can_use_for_exchange_gift));
    }
}
