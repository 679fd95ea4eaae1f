/*
 * A horizontal, page-snapping RecyclerView that shows prize cards one at a time, shrinks cards as
 * they move away from the centre, and runs each card's join, like, claim, share and address
 * actions against the activity and config services. setPrizes installs the adapter and then jumps
 * far into the list, so adapter positions can exceed the data size; lookups reduce them with
 * modulo. After a change, a card is redrawn with notifyItemChanged and a string payload, which
 * applyPayloads routes to the matching bind method. Flags on each PrizeDetail (joining, requesting
 * ad, watched video) block duplicate requests. setCompositeDisposable must be called before any
 * request or timer starts.
 */
package com.bellalor.reward.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bellalor.reward.app.RewardApplication;
import com.bellalor.reward.ui.base.BaseActivity;
import com.bellalor.reward.ui.page.ActivityRuleActivity;
import com.bellalor.reward.ui.page.MainActivity;
import com.bellalor.reward.ui.view.heard.HeartHonorLayout;
import com.lihang.ShadowLayout;
import com.luckyeee.android.R;
import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

import app.api.ActivityService;
import app.api.ApiRegistry;
import app.api.ConfigService;
import app.api.UserService;
import app.prize.model.PrizeList.PrizeDetail;
import app.prize.model.PrizeList.PrizeDetail.GroupUser;
import app.prize.model.PrizeList.PrizeDetail.Winner;
import app.api.response.ApiResponse;
import app.model.UserInfo;
import app.net.observer.BaseObserver;
import app.adconfig.UserManager;
import app.setup.ConfigStrings;
import app.reward.adapter.WinnerAdapter;
import app.ui.model.MissionStatus;
import app.dialog.MissionDialog;
import app.dialog.OpenNotificationDialog;
import app.dialog.RewardResultDialog;
import app.dialog.ShareCodeDialog;
import app.viewmodel.MainViewModel;
import app.device.DateUtil;
import app.device.ImageUtils;
import app.device.IntentNavigator;
import app.device.WinnerChecker;

import ads.api.AdSdk;
import ads.api.config.AdConfig;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.hjq.toast.ToastUtils;
import app.reward.adapter.BaseRecyclerAdapter;
import app.reward.adapter.RecyclerHolder;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 横向循环滑动的奖品卡片列表
 */

public class MainLoopGallery extends RecyclerView {

    /**
     * Context from the constructor, kept by initView. Used for every string, colour, dialog and
     * activity start.
     */
    public Context context;

    /**
     * Owner for the LiveData observer in subscribeVideoState. It stays null until setPrizes
     * assigns it, and while it is null that method keeps retrying.
     */
    public LifecycleOwner lifecycleOwner;
    /**
     * The horizontal manager created in initView. centerSnapView returns false while this is null.
     */
    public LinearLayoutManager layoutManager;
    /**
     * View ids registered through setViewClickListener during initView, one per clickable child of
     * a card.
     */
    public List<Integer> viewClickIds = new ArrayList<>();
    /**
     * Adapter created in setPrizes. The getAdapter override returns this field, so any adapter set
     * some other way is ignored by every lookup here.
     */
    public BaseRecyclerAdapter adapter;
    /**
     * Shared disposable container for every request observer and timer in this view. It must be
     * set before startAutoScroll or showNotifyDialogIfNeeded run, because both add their
     * subscription to it directly.
     */
    public io.reactivex.disposables.CompositeDisposable compositeDisposable;
    public MainViewModel viewModel;
    /**
     * 是否为详情页
     */
    public boolean detailPage;
    /**
     * Activity API resolved once in initView and used for mark-read, activity info, join, like and
     * unique-id calls. loadRewardVideo looks up its own instance.
     */
    public ActivityService prizeService;
    /**
     * The most recent chance dialog. handleItemClick reuses it while it is showing, and joinPrize
     * pushes the refreshed prize into it after a successful join.
     */
    public MissionDialog joinDialog;
    /**
     * Time of the last accepted click on the chance button, for the 500 ms debounce in
     * handleItemClick.
     */
    public long lastClickTime = 0;
    /**
     * Dialog shown by showNotifyDialogIfNeeded. setActivityVisable dismisses it once notifications
     * are turned on.
     */
    public OpenNotificationDialog notifyDialog;
    /**
     * Snap helper attached in initView. centerSnapView also uses it to find the view it snaps to.
     */
    public PagerSnapHelper snapHelper;
    /**
     * Top activity captured by showBaseActivityIfNeeded, so that refreshActivity can dismiss the
     * same loading indicator later.
     */
    public BaseActivity baseActivity = null;

    // 能量值后面显示的单位
    public String unitText = RewardApplication.getContext().
            getString(R.string.single);

    /**
     * Listener returned by getViewListener. Nothing in this class assigns it.
     */
    public ItemActionListener viewListener;

    /**
     * Each of the three constructors passes straight to initView, so the view is configured the
     * same way whether it is inflated from XML or built in code.
     */
    public MainLoopGallery(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MainLoopGallery(Context context) {
        super(context);
        initView(context);
    }

    public MainLoopGallery(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Closes the chance dialog if it is open. The invite action calls this before showing the
     * share dialog, so the two dialogs never stack.
     */
    public void dismissVideoDialog() {
        if (joinDialog != null && joinDialog.isShowing()) {
            joinDialog.dismiss();
        }
    }

    /**
     * 标记已读
     */
    public final void claimPrize(PrizeDetail prize) {
        // Asks the server to mark the prize's result as read. On success, the local read flag
        // changes once only: the callback returns early when there is no join info or it is
        // already read. Then the detail or list screen is signalled, the centred card is redrawn,
        // and the result dialog opens. A failure only shows the server message.
        prizeService.markRead(prize.getPrizeId(), new BaseObserver<ApiResponse<Boolean>>(compositeDisposable) {
            @Override
            public void onFailure(ApiResponse result) {
                ToastUtils.show(result.message);
            }

            @Override
            public void onSuccess(ApiResponse<Boolean> result) {
                if (prize.getJoinInfo() == null) {
                    return;
                }
                if (prize.getJoinInfo().isRead()) {
                    return;
                }
                prize.getJoinInfo().setRead(true);
                // Setting tabType to null and then to the prize makes observers fire even when the
                // same object is posted twice.
                if (detailPage) {
                    if (viewModel != null) {
                        viewModel.tabType.setValue(null);
                        viewModel.tabType.setValue(prize);
                    }
                }

                // On the list page, the refreshing value is posted as false and then as true.
                if (viewModel != null) {
                    if (!detailPage) {
                        viewModel.refreshing.postValue(false);
                        viewModel.refreshing.postValue(true);
                    }
                }
                // getCurrPosition is the middle of the visible range. For example, first 9 and
                // last 11 give 10, the card being redrawn here.
                if (getAdapter() != null) {
                    int position = getCurrPosition();
                    if (position >= 0) {
                        getAdapter().notifyItemChanged(position, g.a_2.a(new byte[]{}, ""));
                    }
                }
                //弹出领取结果
                RewardResultDialog dialog = new RewardResultDialog(context, prize);
                dialog.show();
            }
        });
    }

    @Override
    public BaseRecyclerAdapter getAdapter() {
        return adapter;
    }

    /**
     * 按payload只刷新item的部分内容
     *
     * @param prize
     * @param payloads
     */
    public final void applyPayloads(RecyclerHolder holder, final PrizeDetail prize, List<Object> payloads) {
        // An empty payload list means a full bind handled elsewhere, so this method is only for
        // partial updates. Each String payload is compared case-insensitively against a fixed set
        // of keys. The first key that matches runs its update, and continue moves on to the next
        // payload. Payloads that are not strings are skipped.
        if (payloads.isEmpty()) {
            return;
        }

        for (Object payload : payloads) {
            if (payload instanceof String) {
                String s = (String) payload;

                if (s.equalsIgnoreCase(g.a_2.a(new byte[]{}, ""))) {
                    // The like update redraws the heart icon. It plays the heart animation only if
                    // the prize is now liked, so an unlike redraws the icon without animating.
                    bindLikeIcon(holder, prize);
                    if (prize.isLike()) {
                        HeartHonorLayout heartHonorLayout = (HeartHonorLayout) holder.getView(R.id.heart_layout);
                        heartHonorLayout.playHeartAnimation();
                    }
                    continue;
                }

                if (s.equalsIgnoreCase(g.a_2.a(new byte[]{}, ""))) {
                    // The join update refreshes the join button and then the address-confirm
                    // countdown. The countdown only changes when its container is already visible.
                    bindJoinButton(holder, prize);
                    updateConfirmCountdown(holder, prize);
                    continue;
                }

                if (s.equalsIgnoreCase(g.a_2.a(new byte[]{}, ""))) {
                    Banner image = (Banner) holder.getView(R.id.banner);
                    image.stop();
                    continue;
                }

                if (s.equalsIgnoreCase(g.a_2.a(new byte[]{}, ""))) {
                    // The two bottom-state keys differ only in the isJoin flag passed on. Both
                    // pass false for hasWin, which bindWinners receives as joinState, so the
                    // winner list is rebuilt.
                    bindBottomState(holder, prize, context, true, false);
                    continue;
                }

                if (s.equalsIgnoreCase(g.a_2.a(new byte[]{}, ""))) {
                    // The prize-card keys call bindPrizeCard with joinState true or false. true
                    // skips the like icon, the guide view and the avatar rebuild.
                    bindPrizeCard(holder, prize, context, true);
                    continue;
                }

                if (s.equalsIgnoreCase(g.a_2.a(new byte[]{}, ""))) {
                    bindPrizeCard(holder, prize, context, false);
                    continue;
                }

                if (s.equalsIgnoreCase(g.a_2.a(new byte[]{}, ""))) {
                    bindBottomState(holder, prize, context, false, false);
                    continue;
                }

                if (s.equalsIgnoreCase(g.a_2.a(new byte[]{}, ""))) {
                    // The card-action keys simulate a tap with performClick, so the card goes
                    // through handleItemClick exactly as if the user had pressed it.
                    View view = holder.getView(R.id.view_join_circle);
                    view.performClick();
                    continue;
                }
                if (s.equalsIgnoreCase(g.a_2.a(new byte[]{}, ""))) {
                    View view = holder.getView(R.id.fl_invent_friend);
                    view.performClick();
                    continue;
                }

                if (s.equalsIgnoreCase(g.a_2.a(new byte[]{}, ""))) {
                    WantGuideView wantGuideView = (WantGuideView) holder.getView(R.id.view_want_gudie);
                    wantGuideView.fadeOut();
                    continue;
                }

                if (s.equalsIgnoreCase(g.a_2.a(new byte[]{}, ""))) {
                    // This last key taps the join button only when WinnerChecker reports winners
                    // for the prize, and only if the view exists in this layout.
                    if (WinnerChecker.hasWinners(prize)) {
                        View view = holder.getView(R.id.view_join_circle);
                        if (view != null) {
                            view.performClick();
                        }
                    }
                }
            }
        }

    }

    //处理item的点击事件
    public final void handleItemClick(int viewId, int position, int realPosition, RecyclerHolder holder, BaseRecyclerAdapter adapter) {

        // Reads the prize at the given position from the adapter data. That position indexes the
        // data list directly, while realPosition is what later notifications use. Each branch
        // handles one of the registered ids.
        final PrizeDetail prize = ((PrizeDetail) adapter.getDatas().get(position));
        if (viewId == R.id.iv_want) {
            //点击喜欢
            likePrize(realPosition, holder, adapter, prize);
            return;
        }
        if (viewId == R.id.view_join_circle) {
            // Once endTime has passed, a tap on the join circle only claims the result, whatever
            // the join state is.
            boolean end = System.currentTimeMillis() > prize.getEndTime();
            if (end) {
                //参与结束
                claimPrize(prize);
                ((ConfigService) ApiRegistry.getApi(ConfigService.class)).reportEvent(1027, prize.getPrizeId(), 0, 0, compositeDisposable);
                return;
            }

            // A prize counts as joined only with join info whose join succeeded, so null join info
            // is treated as not joined.
            boolean join = prize.getJoinInfo() != null && prize.getJoinInfo().isJoinSuccess();
            if (!join) {
                //可以参与
                if (prize.getLimitJoinCount() > 0) {
                    // Video mode with the video already watched goes straight to joinByMode, which
                    // joins at once.
                    if (prize.getJoinMode() == 1 && prize.isWatchVideo()) {
                        joinByMode(realPosition, holder, adapter, prize);
                        return;
                    }
                    if (prize.getSurplusCount() <= 0) {
                        return;
                    }

                    //正在参与或正在请求广告
                    if (prize.isJoiningActivity() || prize.isRequestingAd()) {
                        return;
                    }

                    // The flag is set before the request so that taps during the round trip stop
                    // at the check above.
                    prize.setJoiningActivity(true);
                    prizeService.getActivityInfo(prize.getPrizeId(), new BaseObserver<ApiResponse<PrizeDetail>>(compositeDisposable) {
                        @Override
                        public void onFailure(ApiResponse result) {
                            ToastUtils.show(result.message);
                            prize.setJoiningActivity(false);
                        }

                        @Override
                        public void onSuccess(ApiResponse<PrizeDetail> result) {
                            PrizeDetail newPrize = result.data;
                            if (newPrize != null) {
                                // The fresh prize replaces the cached one in the adapter list by
                                // id, and the centred card is redrawn before the count check. That
                                // way the card shows the server's count even when the join is
                                // refused.
                                replacePrize(newPrize);
                                int position = getCurrPosition();
                                if (position >= 0) {
                                    if (getAdapter() != null) {
                                        getAdapter().notifyItemChanged(position, g.a_2.a(new byte[]{}, ""));
                                    }
                                }

                                if (newPrize.getSurplusCount() <= 0) {
                                    ToastUtils.show(R.string.join_num_limit_join_fail);
                                    return;
                                }

                                // The flag is cleared on the old object, because the join
                                // continues with newPrize. joinPrize then sets its own flag on
                                // newPrize.
                                prize.setJoiningActivity(false);
                                joinByMode(realPosition, holder, adapter, newPrize);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);

                            prize.setJoiningActivity(false);
                        }
                    });
                } else {
                    joinByMode(realPosition, holder, adapter, prize);
                }
            } else {
                if (prize.isChance()) {
                    // 500 ms debounce. For example, a tap at 1000 ms is accepted and stored; a tap
                    // at 1300 ms is 300 ms later and returns.
                    if (System.currentTimeMillis() - lastClickTime > 500) {
                        lastClickTime = System.currentTimeMillis();
                    } else {
                        return;
                    }
                    //如果已经显示
                    if (joinDialog != null && joinDialog.isShowing()) {
                        joinPrize(realPosition, holder, adapter, prize);
                        return;
                    }

                    joinDialog = new MissionDialog(context, prize);
                    joinDialog.setOnClickListener(new MissionDialog.MissionActionListener() {
                        @Override
                        public void onInviteClick() {
                            dismissVideoDialog();
                            showShareDialog(prize, false, true, true);
                            ((ConfigService) ApiRegistry.getApi(ConfigService.class)).reportEvent(1028, prize.getPrizeId(), 0, 0, compositeDisposable);
                        }

                        @Override
                        public void onWatchVideoClick() {
                            // Order of choice: with no video URL, a reward ad is requested. With
                            // again set to 1, the video page opens every time. With no recorded
                            // play time, the video page opens once. Otherwise the ad is requested.
                            // Opening the page marks the prize as watched.
                            int again = prize.getAgainPlay();
                            String url = prize.getVideoUrl();

                            long time = 0;
                            if (prize.getJoinInfo() != null) {
                                time = prize.getJoinInfo().getPlayVideoTime();
                            }

                            // 没有视频地址时播放激励广告
                            if (TextUtils.isEmpty(url)) {
                                requestRewardAd(prize);
                            } else if (again == 1) {  //可以重复观看
                                IntentNavigator.startVideoPage(prize.getVideoUrl(), detailPage);
                                prize.setWatchVideo(true);
                            } else if (time == 0) { //是否看过
                                IntentNavigator.startVideoPage(prize.getVideoUrl(), detailPage);
                                prize.setWatchVideo(true);
                            } else {
                                requestRewardAd(prize);
                            }

                            ((ConfigService) ApiRegistry.getApi(ConfigService.class)).reportEvent(1026, prize.getPrizeId(), 0, 0, compositeDisposable);
                        }
                    });
                    joinDialog.show();

                    ((ConfigService) ApiRegistry.getApi(ConfigService.class)).reportEvent(1025, prize.getPrizeId(), 0, 0, compositeDisposable);
                }
            }
        } else if (viewId == R.id.fl_invent_friend) {
            //显示分享对话框
            showShareDialog(prize, false, false, false);
            ((ConfigService) ApiRegistry.getApi(ConfigService.class)).reportEvent(1021, prize.getPrizeId(), 0, 0, compositeDisposable);
        } else if (viewId == R.id.fl_address_state) {

            // 设置收货地址
            IntentNavigator.startAddressPage(prize.getPrizeId());
        } else if (viewId == R.id.ll_continue_join) {
            // On the detail page, the selected value is posted as false and then as true before
            // MainActivity is started with the primary-key extra set to true.
            if (detailPage && viewModel != null) {
                viewModel.selected.postValue(false);
                viewModel.selected.postValue(true);
            }

            // The activity is only started when the context is an Activity. An application context
            // would need a new-task flag, which is not set here.
            if (context instanceof Activity) {
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra(ConfigStrings.primaryKey, true);
                context.startActivity(intent);
            }
        } else if (viewId == R.id.ll_tips) {
            context.startActivity(new Intent(context, ActivityRuleActivity.class));
            ((ConfigService) ApiRegistry.getApi(ConfigService.class)).reportEvent(1014, prize.getPrizeId(), 0, 0, compositeDisposable);
        } else if (viewId == R.id.fl_share_happy) {
            //分享欢乐
            shareCurrentPrize();
        }
    }

    /**
     * Wires the view up once per instance: it resolves the APIs, turns off change-animation time,
     * sets a horizontal manager with a PagerSnapHelper so one card settles at a time, registers
     * the clickable child ids, and adds the scroll listener that scales cards. The UserService
     * lookup is only held in a local.
     */
    public void initView(Context context) {
        this.context = context;
        UserService userService = ((UserService) ApiRegistry.getApi(UserService.class));
        prizeService = ((ActivityService) ApiRegistry.getApi(ActivityService.class));

        // A zero change duration makes the payload redraws, such as the one-second refresh, swap
        // content at once instead of cross-fading.
        getItemAnimator().setChangeDuration(0);

        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);

        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(this);

        // Fixed size tells RecyclerView that adapter changes do not change this view's own size,
        // so item updates do not trigger a relayout of the parent.
        setHasFixedSize(true);


        setViewClickListener(R.id.iv_want);//点击喜欢
        setViewClickListener(R.id.view_join_circle);//点击参与
        setViewClickListener(R.id.fl_address_state);// 设置邮寄地址
        setViewClickListener(R.id.ll_continue_join); //继续参与
        setViewClickListener(R.id.fl_invent_friend); //带好友参与
        setViewClickListener(R.id.ll_tips); //规则
        setViewClickListener(R.id.fl_share_happy); //分享欢乐

        // 按与中心的距离缩放item
        addOnScrollListener(new OnScrollListener() {

            // Turns a normalised distance into a scale between 0.65 and 1.0. Distance 0 gives 0.65
            // + 1 × 0.35 = 1.0. Distance 0.25 gives 0.65 + 0.75 × 0.35 = 0.9125. Distance 1 gives
            // 0.65.
            public final void applyScale(View view, float scale) {
                scale = Math.abs(scale);
                scale = 0.65f + (1 - scale) * 0.35000002f;
                view.setScaleX(scale);
                view.setScaleY(scale);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Every scroll rescales each attached child using the horizontal distance from its
                // centre to this view's centre, divided by the width and then by 2.
                int recyclerCenterX = getWidth() / 2;
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    int childCenterX = (int) (child.getX() + child.getWidth() / 2);

                    // Worked example with width 1000: a child centred at 500 gets 0 and a scale of
                    // 1.0. A child centred at 0 or 1000 gets 500 / 1000 / 2 = 0.25 and a scale of
                    // 0.9125.
                    float scale = 1.0f * Math.abs((recyclerCenterX - childCenterX)) / getWidth() / 2.0f;
                    applyScale(child, scale);
                }


            }
        });
    }

    /**
     * 视频观看状态变化时，清除当前奖品的已观看标记
     */
    public final void subscribeVideoState() {
        // Subscribes to the user view model's secondaryItems. While lifecycleOwner is null, it
        // re-posts itself every 1000 ms until an owner exists. When a status arrives whose
        // isDetail matches this list's detailPage, the watched-video flag on the centred prize is
        // cleared, so the next tap asks for a video or ad again.
        if (lifecycleOwner == null) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    subscribeVideoState();
                }
            }, 1000L);
            return;
        }

        Observer<MissionStatus> observer = new Observer<MissionStatus>() {
            @Override
            public void onChanged(MissionStatus missionStatus) {
                //判断是不是当前列表
                if (missionStatus != null) {
                    if (detailPage == missionStatus.isDetail()) {
                        int position = getCurrPosition();
                        if (position >= 0) {
                            List<PrizeDetail> adapterPrizes = getAdapter().getDatas();
                            if (adapterPrizes != null) {
                                if (adapterPrizes.size() > 0) {
                                    // The centred position can be larger than the list size, so it
                                    // is reduced with modulo. For example, position 50002 with 5
                                    // prizes gives index 2.
                                    PrizeDetail prize = adapterPrizes.get(position % adapterPrizes.size());
                                    prize.setWatchVideo(false);
                                }
                            }
                        }
                    }
                }

            }
        };
        UserManager.getInstance().getUserViewModel().secondaryItems.observe(lifecycleOwner, observer);
    }

    /**
     * Picks one of three ShareCodeDialog constructors. group uses the group form. Otherwise
     * makePrize chooses between passing true or false as the third argument. A config event is
     * reported on every path.
     */
    public final void showShareDialog(PrizeDetail data, boolean group, boolean showGroup, boolean makePrize) {
        if (group) {
            ShareCodeDialog dialog = new ShareCodeDialog(group, context, data, showGroup);
            dialog.show();
        } else {
            if (makePrize) {
                ShareCodeDialog shareCodeDialog = new ShareCodeDialog(context, data, makePrize, showGroup);
                shareCodeDialog.show();
            } else {
                ShareCodeDialog shareCodeDialog = new ShareCodeDialog(context, data, false, showGroup);

                shareCodeDialog.show();
            }
        }
        ((ConfigService) ApiRegistry.getApi(ConfigService.class)).reportEvent(1008, data.getPrizeId(), 0, 0, compositeDisposable);
    }


    /**
     * Callback for item actions carrying both the real and adapter positions together with the
     * holder and adapter.
     */
    public interface ItemActionListener<T> {
        void onItemAction(int action, int realPosition, int position, RecyclerHolder holder, BaseRecyclerAdapter adapter);
    }

    public ItemActionListener getViewListener() {
        return viewListener;
    }

    /**
     * 注册需要响应点击的子View id
     *
     * @param id
     */
    public void setViewClickListener(int id) {
        // Only records the id. The list of ids is built in initView before any adapter is
        // attached.
        viewClickIds.add(id);
    }

    /**
     * When the page becomes visible again, the notification prompt is closed only if notifications
     * are now enabled, so a prompt the user has not acted on stays open.
     */
    public void setActivityVisable(boolean visable) {
        //页面可见时，如果通知已开启则关闭提示框
        if (visable) {
            if (notifyDialog != null && notifyDialog.isShowing()) {
                if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                    notifyDialog.dismiss();
                }
            }
        }
    }


    /**
     * The midpoint of the first and last visible positions stands for the centred card. For
     * example, 9 and 11 give 10, and a single visible card, 4 and 4, gives 4. The result is -1 for
     * any manager that is not a LinearLayoutManager, and callers check for that before notifying.
     */
    public int getCurrPosition() {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
            return (manager.findFirstVisibleItemPosition() + manager.findLastVisibleItemPosition()) / 2;
        }
        return -1;
    }


    /**
     * Opens the plain share dialog for the centred prize, reducing the position by modulo as in
     * subscribeVideoState. It does nothing when the list is null or empty or the position is
     * negative.
     */
    public void shareCurrentPrize() {
        int position = getCurrPosition();
        if(position>=0) {
            List<PrizeDetail> list = getAdapter().getDatas();
            if (list != null && list.size() > 0) {
                PrizeDetail prizeDetail = list.get(position % list.size());
                ShareCodeDialog shareCodeDialog = new ShareCodeDialog(context, prizeDetail);
                shareCodeDialog.show();
            }
        }
    }

    /**
     * 平滑滚动吸附的item，找不到时返回false
     */
    public boolean centerSnapView() {
        // Scrolls smoothly by the difference between this view's centre and the centre of the view
        // the snap helper picks. For example, width 1080 gives 540, and a snap view at x 100 with
        // width 800 has its centre at 500, so the scroll is 40 px. It returns false when no
        // manager or snap view exists yet, which the retry loop relies on.
        if (layoutManager == null) return false;
        View snapView = snapHelper.findSnapView(layoutManager);
        if (snapView == null) return false;
        int snapCenter = (int) (snapView.getX() + snapView.getWidth() / 2);
        int parentCenter = getWidth() / 2;
        smoothScrollBy(parentCenter - snapCenter, 0);
        return true;
    }

    /**
     * Jumps to the index with zero offset and then sets stackFromEnd on the linear manager. Other
     * layout managers are left untouched.
     */
    public void scrollToIndexFromEnd(int index) {
        if (getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(index, 0);
            ((LinearLayoutManager) getLayoutManager()).setStackFromEnd(true);

        }
    }

    /**
     * Despite the name, this does not scroll. A one-second interval, starting immediately, redraws
     * visible cards with a payload key so time-based text stays current. The subscription goes
     * into the composite disposable, so it ends only when that container is disposed. Errors are
     * ignored.
     */
    public void startAutoScroll() {
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<Long>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        getCompositeDisposable().add(d);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        BaseRecyclerAdapter adapter = getAdapter();
                        if (adapter == null) {
                            return;
                        }
                        List<PrizeDetail> data = ((List<PrizeDetail>) adapter.getDatas());
                        if (data == null || data.size() == 0) {
                            return;
                        }
                        LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
                        if (manager == null) {
                            return;
                        }
                        // When nothing is laid out yet, these positions are negative and the tick
                        // is skipped.
                        int firstIndex = manager.findFirstVisibleItemPosition();
                        int lastIndex = manager.findLastVisibleItemPosition();
                        if (firstIndex < 0 || lastIndex < 0) {
                            return;
                        }

                        //每秒刷新可见的item
                        if (detailPage) {
                            adapter.notifyItemChanged(firstIndex, g.a_2.a(new byte[]{}, ""));
                        } else {
                            adapter.notifyItemRangeChanged(firstIndex, 3, g.a_2.a(new byte[]{}, ""));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 设置数据源
     *
     * @param mPrizeLists
     * @param lifecycleOwner
     */
    public void setPrizes(List<PrizeDetail> mPrizeLists,
                          LifecycleOwner lifecycleOwner) {
        // The owner is stored before subscribeVideoState runs, so the subscription attaches at
        // once and does not fall into its one-second retry. The adapter is built with this view
        // and the item layout, set as the adapter, and then the list is moved deep into its range.
        this.lifecycleOwner = lifecycleOwner;
        subscribeVideoState();
        adapter = new PrizeAdapter(this, context, mPrizeLists, R.layout.item_main_page1);
        setAdapter(adapter);

        scrollToMiddleWhenReady(mPrizeLists);
    }

    /**
     * Posts the jump so it runs after the adapter is attached and a layout pass is queued. A null
     * list skips both the jump and the centring.
     */
    public void scrollToMiddleWhenReady(List<PrizeDetail> mPrizeLists) {
        post(new Runnable() {
            @Override
            public void run() {
                if (mPrizeLists != null) {

                    //滚动到一个很大的位置，实现循环滑动
                    scrollToIndexFromEnd(mPrizeLists.size() * 10000);

                    //重试直到找到吸附的item
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Retries every 100 ms until centerSnapView finds a view. There is no
                            // retry limit, so this keeps posting for as long as no snap view
                            // appears.
                            if (!centerSnapView()) {
                                postDelayed(this, 100);
                            }
                        }
                    }, 0);
                }
            }
        });
    }

    public io.reactivex.disposables.CompositeDisposable getCompositeDisposable() {
        return compositeDisposable;
    }

    public void setCompositeDisposable(io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        this.compositeDisposable = compositeDisposable;
    }


    public void setDetailPage(boolean detailPage) {
        this.detailPage = detailPage;
    }

    /**
     * Observes the view model's count, which carries a prize id. For the matching prize in the
     * adapter list, the current user's winner entry is marked confirmed and the centred card is
     * redrawn, so the address button changes to confirmed without a reload. Null or negative ids,
     * and a missing current user, are ignored.
     */
    public void bindViewModel(MainViewModel vm, LifecycleOwner lifecycleOwner1) {
        this.viewModel = vm;

        this.viewModel.count.observe(lifecycleOwner1, new Observer<Integer>() {
            @Override
            public void onChanged(Integer winId) {
                if (winId == null) {
                    return;
                }

                if (winId < 0) {
                    return;
                }

                //自己的id
                UserInfo info = UserManager.getInstance().getUserViewModel().current.getValue();
                if (info == null) {
                    return;
                }
                int myId = info.getUserId();
                BaseRecyclerAdapter mAdapter = getAdapter();
                if (mAdapter != null) {
                    List<PrizeDetail> mPrizeDetailList = mAdapter.getDatas();
                    if (mPrizeDetailList == null) {
                        return;
                    }
                    for (int i = 0; i < mPrizeDetailList.size(); i++) {
                        PrizeDetail prizeDetail = mPrizeDetailList.get(i);
                        int prizeId = prizeDetail.getPrizeId();
                        if (winId == prizeId) {
                            List<Winner> winners = prizeDetail.getWinners();
                            // A matching prize with no winner list ends the whole callback. The
                            // loop does not go on to later prizes with the same id.
                            if (winners == null) {
                                return;
                            }
                            for (Winner winner : winners) {
                                int userId = winner.getUserId();
                                if (userId == myId) {
                                    winner.setConfirm(true);

                                    int index = getCurrPosition();
                                    if (index != -1) {
                                        mAdapter.notifyItemChanged(index, g.a_2.a(new byte[]{}, ""));
                                    }
                                    // Only the first winner entry for the current user is marked
                                    // and redrawn, because of the break.
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Picks one of six bottom layouts from three facts: ended, joined, and whether WinnerChecker
     * says the user won. The joined-but-unread case only applies within 24 × 60 × 60 × 1000 =
     * 86,400,000 ms after the end. For example, with an end at 1,000,000 ms, a read taken before
     * 87,400,000 ms still shows the result button. The isJoin parameter is not read. hasWin is
     * passed on to bindWinners as its joinState.
     */
    public final void bindBottomState(RecyclerHolder holder, PrizeDetail prize,
                   Context context, boolean isJoin,
                   boolean hasWin) {

        boolean end = System.currentTimeMillis() > prize.getEndTime();
        boolean join1 = prize.getJoinInfo() != null && prize.getJoinInfo().isJoinSuccess();
        boolean hasWinner = WinnerChecker.isWinner(prize);
        // Ended and not joined: the end text, the publish date and the winners area are shown, and
        // the join area is hidden.
        if (end && !join1) {
            holder.setText(R.id.tv_end_result, this.context.
                    getString(R.string.activity_has_finish));

            holder.setTextColor(R.id.tv_end_result, this.context
                    .getResources().getColor(R.color.color_666666));

            holder.setText(R.id.tv_end_date_result, DateUtil.formatDateTime(prize
                    .getEndTime()) + " " + this.context.getString(R.string.result_has_publish));

            //无参与，不能进参与
            holder.setVisible(R.id.rl_bottom_not_join, false);
            //但是能进获奖页面
            holder.setVisible(R.id.rl_bottom_know_who_win, true);
            bindWinners(holder, prize, false, hasWin);
        } else if (end && join1 && prize.getJoinInfo() != null && !prize.getJoinInfo().isRead() && System.currentTimeMillis() - prize.getEndTime() < 24 * 60 * 60 * 1000) {
            //已参与但未查看结果，且结束不到一天
            holder.setVisible(R.id.rl_bottom_know_who_win, false);
            holder.setVisible(R.id.rl_bottom_not_join, true);
            bindJoinButton(holder, prize);
        } else if (end && join1 && !hasWinner) {
            //已结束，已参与，未中奖
            holder.setText(R.id.tv_end_result, this.context.getString(R.string.pls_try_more_again_next_is_u));

            holder.setTextColor(R.id.tv_end_result, this.context.getResources().getColor(R.color.color_666666));

            holder.setText(R.id.tv_end_date_result, DateUtil.formatDateTime(prize
                    .getEndTime()) + " " + this.context.getString(R.string.result_has_publish));

            holder.setVisible(R.id.rl_bottom_not_join, false);
            //但是能进获奖页面
            holder.setVisible(R.id.rl_bottom_know_who_win, true);
            bindWinners(holder, prize, false, hasWin);
        } else if (end && join1 && hasWinner) {
            //中奖了
            holder.setText(R.id.tv_end_result, this.context.getString(R.string.congratulation_become_lucky_e));
            holder.setTextColor(R.id.tv_end_result, this.context.getResources().getColor(R.color.color_FF8739));
            holder.setText(R.id.tv_end_date_result, DateUtil.formatDateTime(prize
                    .getEndTime()) + " " + this.context.getString(R.string.result_has_publish));

            holder.setVisible(R.id.rl_bottom_not_join, false);
            //但是能进获奖页面
            holder.setVisible(R.id.rl_bottom_know_who_win, true);
            bindWinners(holder, prize, true, hasWin);
        } else if (!end && join1) {
            //未结束，已参与
            holder.setVisible(R.id.rl_bottom_know_who_win, false);
            holder.setVisible(R.id.rl_bottom_not_join, true);
            bindJoinButton(holder, prize);

        } else {
            //可以选择参与
            holder.setVisible(R.id.rl_bottom_not_join, true);
            bindJoinButton(holder, prize);

            holder.setVisible(R.id.rl_bottom_know_who_win, false);
        }

        // The continue-join button is only ever made visible here, and only on the detail page
        // after the end. No branch hides it again, so a reused card keeps whatever state it had.
        if (end && detailPage) {
            //返回推荐列表的按钮
            holder.setVisible(R.id.ll_continue_join, true);
        }
    }

    /**
     * Fills the title, content and price, the participant avatars and the join count, and then
     * delegates the bottom area to bindBottomState. joinState true is the partial-update form: it
     * leaves the like icon, the guide view and the avatar row as they are.
     */
    public final void bindPrizeCard(RecyclerHolder holder, PrizeDetail data, Context context, boolean joinState) {
        //奖品文字
        holder.setText(R.id.tv_title, data.getTitle());
        holder.setText(R.id.tv_content, data.getContent());
        holder.setText(R.id.tv_price, data.getPriceString());

        if (!joinState) {
            bindLikeIcon(holder, data);
        }

        int count = data.getJoinCount();
        if (!joinState) {
            holder.getView(R.id.view_want_gudie).setVisibility(GONE);
        }

        // A zero join count hides both the avatar row and the count text. The code inside the
        // following block only runs for a positive count.
        holder.setVisible(R.id.ll_join_menber, count != 0);
        holder.setVisible(R.id.tv_join_num, count != 0);


        if (count != 0) {
            LinearLayout llJoinMenber = (LinearLayout) holder.getView(R.id.ll_join_menber);
            List<String> joinIcons = data.getJoinIcons();
            if (joinIcons != null) {
                //显示参与头像
                if (!joinState) {
                    // The avatar row is cleared and rebuilt on every full bind, so recycled cards
                    // never keep another prize's avatars.
                    llJoinMenber.removeAllViews();
                    int diameter = SizeUtils.dp2px(20);
                    int strokeWidth = SizeUtils.dp2px(1);
                    // At most 7 avatars, each 20 dp inside a ring 1 dp larger with a white stroke.
                    // Every avatar except the last shown one gets a -8 dp right margin so they
                    // overlap. For example, with 10 icons, 7 are shown and the first 6 overlap.
                    // With 3 icons, the first 2 overlap.
                    for (int i = 0; i < joinIcons.size() && i < 7; i++) {
                        FrameLayout.LayoutParams headParams = new FrameLayout.LayoutParams(diameter, diameter);
                        headParams.gravity = Gravity.CENTER;
                        CircleImageView headIcon = new CircleImageView(context);
                        headIcon.setLayoutParams(headParams);

                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(diameter + strokeWidth, diameter + strokeWidth);
                        if (i != joinIcons.size() - 1 && i != 6) {
                            lp.rightMargin = -SizeUtils.dp2px(8);
                        }
                        ShadowLayout outerLayout = new ShadowLayout(context);
                        outerLayout.setLayoutParams(lp);
                        // A corner radius of half the outer size makes the ShadowLayout a circle.
                        // For example, 21 px gives a radius of 10.
                        outerLayout.setCornerRadius((diameter + strokeWidth) / 2);
                        outerLayout.setStrokeWidth(strokeWidth);
                        outerLayout.setStrokeColor(context.getResources().getColor(android.R.color.white));

                        outerLayout.addView(headIcon);
                        llJoinMenber.addView(outerLayout);

                        ImageUtils.loadHeadImage(context, joinIcons.get(i), headIcon);
                    }
                }

            } else {
                if (!joinState) {
                    llJoinMenber.removeAllViews();
                }
            }
            // The count is formatted into the string resource with String.format, so the resource
            // must contain a matching format specifier.
            holder.setText(R.id.tv_join_num, String.format(this.context.getString(R.string.has_x_person_join), data.getJoinCount()));
        }

        bindBottomState(holder, data, context, false, joinState);
    }

    /**
     * Builds the post-end winners area: the wares instructions for waresType 2, the group-partner
     * view, the winner carousel with its selection listener, the coloured total count, and the
     * current user's address button with its confirm deadline. joinState true skips the carousel
     * and text rebuild and only refreshes the user's address state.
     */
    public final void bindWinners(final RecyclerHolder holder, final PrizeDetail prize, boolean hasWinner, boolean joinState) {
        //使用说明
        int waresType = prize.getWaresType();
        String waresDesc = prize.getWaresDesc();
        if (waresType == 2) {
            holder.setText(R.id.tv_instructions_for_use_part2, waresDesc == null ? "" : waresDesc);
            holder.setVisible(R.id.ll_instructions_for_use_container_part2, true);
        } else {
            holder.setVisible(R.id.ll_instructions_for_use_container_part2, false);
        }

        //中奖的底部
        List<PrizeDetail.Winner> winners = prize.getWinners();

        // The group view is visible only for a group prize that has at least one winner. It is set
        // here and again further down, after a full rebuild.
        GroupInventedView outerGroup = (GroupInventedView) holder.getView(R.id.giv_end);
        if (prize.isGroup()) {
            if (prize.getWinners() != null && prize.getWinners().size() > 0) {
                outerGroup.setVisibility(VISIBLE);
            } else {
                outerGroup.setVisibility(GONE);
            }
        } else {
            outerGroup.setVisibility(GONE);
        }

        // No winners hides the countdown, the winner sub-area and the share/address row, and
        // returns before any carousel work.
        if (winners == null || winners.size() == 0) {
            holder.getView(R.id.ll_address_confirm_countdown).setVisibility(GONE);
            //不展示
            if (detailPage) {
                holder.setVisible(R.id.rl_bottom_know_who_win_sub, false);
            } else {
                holder.setVisible(R.id.rl_bottom_know_who_win_sub, false);
            }
            holder.setVisible(R.id.ll_share_happy_select_address, false);
            return;
        }
        holder.setVisible(R.id.rl_bottom_know_who_win_sub, true);

        // The share and address row appears only for hasWinner, meaning the user's own win. A win
        // by someone else leaves it hidden.
        holder.setVisible(R.id.ll_share_happy_select_address, hasWinner);

        RecyclerCoverFlow mRecycleView = (RecyclerCoverFlow) holder.getView(R.id.rv_winner);


        holder.getView(R.id.ll_self_winner_ui).setVisibility(hasWinner ? VISIBLE : GONE);
        if (mRecycleView == null) {
            return;
        }

        if (!joinState) {
            //处理单个获奖者
            if (winners.size() == 1) {
                if (!(mRecycleView.getLayoutManager() instanceof LinearLayoutManager)) {
                    mRecycleView.setLayoutManager(new LinearLayoutManager(this.context, HORIZONTAL, false));
                }
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRecycleView.getLayoutParams();
                params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                mRecycleView.setLayoutParams(params);
            } else {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRecycleView.getLayoutParams();
                params.width = SizeUtils.dp2px(240);
                mRecycleView.setLayoutParams(params);
                mRecycleView.setIntervalRatio(0.3f);
                mRecycleView.setFlatFlow(false);
            }

            WinnerAdapter winnerAdapter = new WinnerAdapter(this.context, prize.getWinners());

            mRecycleView.setAdapter(winnerAdapter);

            mRecycleView.setNestedScrollingEnabled(false);


            // On each selection, the phone text shows that winner's name. For group prizes, the
            // partner line uses the "your teammate" string when that winner is the current user,
            // and the "their teammate" string otherwise.
            mRecycleView.setOnItemSelectedListener(new CoverFlowLayoutManger.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int position) {
                    Winner winner = winners.get(position);

                    //显示中奖者名称
                    holder.setText(R.id.tv_phone, winner.getUsername());

                    int userId = winner.getUserId();

                    UserInfo user = UserManager.getInstance().getUserViewModel().current.getValue();
                    if (user != null) {
                        GroupUser groupUser = winner.getGroupUser();
                        if (groupUser != null) {
                            if (user.getUserId() == userId) {
                                outerGroup.setData(groupUser.getIcon(), String.format(context.getString(R.string.x_is_u_team_friend), groupUser.getUsername()));
                            } else {
                                outerGroup.setData(groupUser.getIcon(), String.format(context.getString(R.string.x_is_he_team_friend), groupUser.getUsername()));
                            }
                        }
                    }
                }
            });

            if (winners != null && winners.size() > 0) {
                holder.setText(R.id.tv_phone, winners.get(0).getUsername());
            }

            if (prize.getWinners() != null && prize.getWinners().size() > 0) {
                // Starts the carousel near the middle winner: 5 winners gives (5 - 1) / 2 = 2, and
                // 4 winners gives 1.
                mRecycleView.scrollToPosition((prize.getWinners().size() - 1) / 2);
            }

            // The resource is split on a separator key. Only when it yields exactly two parts is
            // the winner count inserted between them in the highlight colour. Otherwise the total
            // text is left as it was.
            String[] strs = this.context.getString(R.string.total_x_count).split(g.a_2.a(new byte[]{}, ""));
            if (strs.length == 2) {
                SpannableStringBuilder builder = new SpannableStringBuilder();

                builder.append(strs[0]);
                SpannableString spannableString = new SpannableString(prize.getWinnerCount() + "");
                spannableString.setSpan(new ForegroundColorSpan(this.context.getResources().getColor(R.color.color_FF8739)), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(spannableString);
                builder.append(strs[1]);

                holder.setText(R.id.tv_total_winner, builder);
            }


            if (prize.isGroup()) {
                if (prize.getWinners() != null && prize.getWinners().size() > 0) {
                    outerGroup.setVisibility(VISIBLE);
                    PrizeDetail.Winner winner = prize.getWinners().get(0);

                    PrizeDetail.GroupUser groupUser = winner.getGroupUser();
                    if (groupUser != null) {
                        UserInfo user = UserManager.getInstance().getUserViewModel().current.getValue();
                        if (user != null) {
                            if (user.getUserId() == winner.getUserId()) {
                                outerGroup.setData(groupUser.getIcon(), String.format(this.context.getString(R.string.x_is_u_team_friend), groupUser.getUsername()));
                            } else {
                                outerGroup.setData(groupUser.getIcon(), String.format(this.context.getString(R.string.x_is_he_team_friend), groupUser.getUsername()));
                            }
                        }
                    }
                } else {
                    outerGroup.setVisibility(GONE);
                }
            } else {
                outerGroup.setVisibility(GONE);
            }
        }
        // Address handling needs the signed-in user. Without one, the address state from the
        // previous bind stays on the card.
        UserInfo user = (UserInfo) UserManager.getInstance().getUserViewModel().current.getValue();
        if (user == null) {
            return;
        }

        if (winners == null) {
            return;
        }

        int userId = user.getUserId();
        PrizeDetail.Winner winMe = null;
        for (PrizeDetail.Winner winner : winners) {
            if (winner.getUserId() == userId) {
                winMe = winner;
                break;
            }
        }

        // The confirm deadline is endTime + confirmRuleTime × 1000. For example, an end at
        // 1,000,000 ms with a rule time of 3600 s gives 4,600,000 ms. A winner entry flagged
        // invalid counts as expired too.
        boolean invalid = System.currentTimeMillis() > prize.getEndTime() + prize.getConfirmRuleTime() * 1000L;
        if (winMe != null) {
            boolean confirm = winMe.isConfirm();
            invalid = winMe.isInvalid() || invalid;
            ShadowLayout addressState = (ShadowLayout) holder.getView(R.id.fl_address_state);
            // Three exclusive states: pending (enabled red button plus a live countdown),
            // confirmed (disabled, labelled confirmed), and expired (disabled, labelled invalid).
            // Confirmed is checked before expired, so a confirmed winner never shows as expired.
            if (!confirm && !invalid) {
                addressState.setLayoutBackground(this.context.getResources().getColor(R.color.color_ff3939));

                addressState.setEnabled(true);
                holder.setText(R.id.tv_address, this.context.getString(R.string.to_choose_address));

                holder.setTextColor(R.id.tv_address, this.context.getResources().getColor(R.color.color_white));

                holder.setVisible(R.id.ll_address_confirm_countdown, true);
                updateConfirmCountdown(holder, prize);
            } else if (confirm) {
                addressState.setLayoutBackground(this.context.getResources().getColor(R.color.color_FF8888));
                addressState.setEnabled(false);

                holder.setText(R.id.tv_address, this.context.getString(R.string.address_is_confirm));

                holder.setTextColor(R.id.tv_address, this.context.getResources().getColor(R.color.color_white));

                holder.getView(R.id.ll_address_confirm_countdown).setVisibility(GONE);
            } else if (invalid) {
                addressState.setLayoutBackground(this.context.getResources().getColor(R.color.color_FF8888));
                addressState.setEnabled(false);

                holder.setText(R.id.tv_address, this.context.getString(R.string.gift_get_time_is_invalid));

                holder.setTextColor(R.id.tv_address, this.context.getResources().getColor(R.color.color_white));

                holder.getView(R.id.ll_address_confirm_countdown).setVisibility(GONE);
            }
        }
    }


    /**
     * Writes the time left to confirm an address, but only while its container is visible. The
     * time left is endTime + confirmRuleTime × 1000 minus now. For example, a deadline of
     * 4,600,000 ms at a current time of 1,000,000 ms formats 3,600,000 ms. At or after the
     * deadline, the text is left unchanged.
     */
    public final void updateConfirmCountdown(RecyclerHolder holder, PrizeDetail prize) {
        if (holder.getView(R.id.ll_address_confirm_countdown).getVisibility() != VISIBLE) {
            return;
        }

        long ruleTime = prize.getConfirmRuleTime() * 1000L;

        long endTime = prize.getEndTime() + ruleTime;
        long curTime = System.currentTimeMillis();
        if (curTime >= endTime) {
            return;
        }

        String text = DateUtil.formatDuration(endTime - curTime);
        holder.setText(R.id.tv_address_confirm_countdown, String.format(context.getString(R.string.x_after_stop_confirm_address), text));
    }


    /**
     * Sets up the join circle, the status text, the energy badge and the countdown for the
     * not-ended or unread-result states. The ended-and-unread case returns early with a "check
     * result" button. Otherwise the date and winner-count line are drawn. The method returns if
     * the join area is hidden or a join is in flight. Then it chooses the button label and status
     * text from start time, join mode, chance, group and limit.
     */
    public final void bindJoinButton(RecyclerHolder holder, final PrizeDetail prize) {
        JoinCircleView viewJoinCircle = (JoinCircleView) holder.getView(R.id.view_join_circle);
        JoinStateView viewJoinState = (JoinStateView) holder.getView(R.id.view_join_state);
        View llNotGroupMode = holder.getView(R.id.ll_not_group_mode_ui);
        View llGroupMode = holder.getView(R.id.ll_group_mode_ui);


        boolean end = System.currentTimeMillis() > prize.getEndTime();
        boolean hasAnim = !end && prize.getJoinInfo() != null && prize.getJoinInfo().isJoinSuccess() && prize.isChance();
        // The circle animates only while the prize is running, joined and offers chance. The
        // one-time chance flag is read and cleared immediately, so the extra animation plays on
        // one bind only.
        viewJoinCircle.animateCircleBackground(hasAnim, prize.isNeedChanceAnim());

        prize.setNeedChanceAnim(false);
        int waresType = prize.getWaresType();
        String waresDesc = prize.getWaresDesc();
        if (waresType == 2) {
            holder.setText(R.id.tv_instructions_for_use_part1, waresDesc == null ? "" : waresDesc);
            holder.setVisible(R.id.ll_instructions_for_use_container_part1, true);
        } else {
            holder.setVisible(R.id.ll_instructions_for_use_container_part1, false);
        }

        // 能量值
        View floatE = holder.getView(R.id.float_e_num);
        // The badge's TextView is looked up once and cached in the parent's tag, so later binds,
        // including the one-second refresh, skip findViewById.
        TextView eNum = floatE.getTag() != null ? ((TextView) floatE.getTag()) : ((TextView) floatE.findViewById(R.id.tv_num));
        if (floatE.getTag() == null) {
            floatE.setTag(eNum);
        }
        if (eNum != null) {
            // The badge shows the join score followed by unitText only while the prize is joined,
            // offers chance and has not ended.
            if (prize.getJoinInfo() != null && prize.getJoinInfo().isJoinSuccess() && prize.isChance() && System.currentTimeMillis() < prize.getEndTime()) {
                eNum.setText(String.valueOf(prize.getJoinInfo().getJoinScore()) + unitText);
                floatE.setVisibility(VISIBLE);
            } else {
                floatE.setVisibility(GONE);
            }
        }


        // Ended, joined and unread: the button is turned into a "get result" action, and a tap on
        // it is routed to claimPrize by handleItemClick.
        if (end && prize.getJoinInfo() != null && prize.getJoinInfo().isJoinSuccess() && !prize.getJoinInfo().isRead()) {
            //已结束且已参与，但还没有查看结果
            viewJoinCircle.setEnabled(true);
            viewJoinCircle.setIsStart(true);
            viewJoinCircle.setText(context.getString(R.string.luck_get_result));

            viewJoinState.setVisibility(VISIBLE);
            viewJoinState.setText(context.getString(R.string.click_to_check_activity_result));
            holder.getView(R.id.tv_can_join_count).setVisibility(GONE);

            //日期
            holder.setText(R.id.tv_date, context.getString(R.string.activity_has_finish));
            holder.setTextColor(R.id.tv_date, context.getResources().getColor(R.color.color_666666));


            //描述
            holder.setText(R.id.tv_win_num_desc, DateUtil.formatDateTime(prize.getEndTime())
                    + " " + context.getString(R.string.result_has_publish));


            llNotGroupMode.setVisibility(VISIBLE);
            llGroupMode.setVisibility(GONE);
            holder.getView(R.id.ll_countdown).setVisibility(GONE);
            return;
        }
        //恢复成正常状态
        llNotGroupMode.setVisibility(VISIBLE);
        llGroupMode.setVisibility(GONE);


        holder.setText(R.id.tv_date, DateUtil.formatDateTime(prize.getEndTime()));
        holder.setTextColor(R.id.tv_date, context.getResources().getColor(R.color.color_FF8739));

        String chooseWinText = null;
        if (prize.isGroup()) {
            chooseWinText = context.getString(R.string.choose_x_group_to_get_price);
        } else {
            chooseWinText = context.getString(R.string.choose_x_to_get_price);
        }

        // Same two-part split as the total-winners text: the winner count is inserted in the
        // highlight colour, and any other split result leaves the line untouched.
        String[] strs = chooseWinText.split(g.a_2.a(new byte[]{}, ""));
        if (strs.length == 2) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(strs[0]);
            SpannableString spannableString = new SpannableString(prize.getWinnerCount() + "");
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_FF8739)), 0, spannableString
                    .length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(spannableString);
            builder.append(strs[1]);

            holder.setText(R.id.tv_win_num_desc, builder);
        }


        View rl_bottom_not_join = holder.getView(R.id.rl_bottom_not_join);

        // The rest only matters when the join area is visible. This also keeps the call from
        // bindBottomState's ended branches from changing the button.
        if (rl_bottom_not_join.getVisibility() != View.VISIBLE) { //如果不是展示参与
            return;
        }

        // A join in flight keeps the button as it is until the request finishes and the card is
        // redrawn.
        if (prize.isJoiningActivity()) {
            //正在参与中
            return;
        }


        // Despite its name, start is true while the prize has not begun yet. Because of that, the
        // circle is disabled, labelled "coming soon", and the countdown is shown in place of the
        // status text.
        boolean start = System.currentTimeMillis() < prize.getStartTime();

        viewJoinCircle.setIsStart(!start); //未开始

        if (start) {
            viewJoinCircle.setText(context.getString(R.string.coming_soon));
        } else {
            int joinMode = prize.getJoinMode();
            if (joinMode == 0) { // 直接参与
                viewJoinCircle.setText(context.getString(R.string.join_immediately));
            } else if (joinMode == 1) { // 观看视频
                viewJoinCircle.setText(context.getString(R.string.watch_video));
            } else if (joinMode == 2) {// 邀请好友
                viewJoinCircle.setText(context.getString(R.string.invent_friend));
            }
        }

        viewJoinCircle.setEnabled(!start);
        holder.getView(R.id.ll_countdown).setVisibility(start ? VISIBLE : GONE);
        viewJoinState.setVisibility(!start ? VISIBLE : GONE);

        if (start) {
            // The time until start is split into whole days and a remainder. For example,
            // 90,000,000 ms gives 1 day, and the remaining 3,600,000 is passed to formatSeconds.
            // The days prefix is only added when days is non-zero.
            Long time = prize.getStartTime() - System.currentTimeMillis();
            long days = time / (60 * 60 * 1000 * 24);
            holder.setText(R.id.tv_countdown, String.format(context.getString(R.string.from_the_start_of_time), (days != 0 ? (days + g.a_2.a(new byte[]{}, "")) : "") + DateUtil.formatSeconds((int) (time - days * 1000 * 60 * 60 * 24), true)));
            holder.getView(R.id.tv_can_join_count).setVisibility(GONE);
        } else {
            int joinMode = prize.getJoinMode();
            // Before joining, the status text depends on mode and limit. Modes 0 and 1 vary on
            // chance × limited or unlimited. Mode 2 varies on group × limited or unlimited. A
            // negative limit matches none of the branches and leaves the old text.
            if (joinMode == 0) { // 直接参与
                if (prize.getJoinInfo() != null && prize.getJoinInfo().isJoinSuccess()) {
                    viewJoinState.setText(context.getString(R.string.join_success_wait_result));
                } else {
                    if (prize.isChance() && prize.getLimitJoinCount() > 0) {
                        viewJoinState.setText(context.getString(R.string.limit_multi_chance));
                    } else if (prize.isChance() && prize.getLimitJoinCount() == 0) {
                        viewJoinState.setText(context.getString(R.string.no_limit_multi_chance));
                    } else if (!prize.isChance() && prize.getLimitJoinCount() == 0) {
                        viewJoinState.setText(context.getString(R.string.no_limit_join));
                    } else if (!prize.isChance() && prize.getLimitJoinCount() > 0) {
                        viewJoinState.setText(context.getString(R.string.limit_join));
                    }
                }
            } else if (joinMode == 1) { // 观看视频
                if (prize.getJoinInfo() != null && prize.getJoinInfo().isJoinSuccess()) {
                    viewJoinState.setText(context.getString(R.string.join_success_wait_result));
                } else {
                    if (prize.isChance() && prize.getLimitJoinCount() > 0) {
                        viewJoinState.setText(context.getString(R.string.limit_multi_chance));
                    } else if (prize.isChance() && prize.getLimitJoinCount() == 0) {
                        viewJoinState.setText(context.getString(R.string.watch_multi_chance));
                    } else if (!prize.isChance() && prize.getLimitJoinCount() == 0) {
                        viewJoinState.setText(context.getString(R.string.no_limit_watch_join));
                    } else if (!prize.isChance() && prize.getLimitJoinCount() > 0) {
                        viewJoinState.setText(context.getString(R.string.limit_watch_join));
                    }
                }
            } else if (joinMode == 2) {// 邀请好友
                if (prize.getJoinInfo() != null && prize.getJoinInfo().isJoinSuccess()) {
                    viewJoinState.setText(context.getString(R.string.join_success_wait_result));
                } else {
                    if (prize.isGroup() && prize.getLimitJoinCount() > 0) {
                        viewJoinState.setText(context.getString(R.string.limit_invent_friend_group));
                    } else if (prize.isGroup() && prize.getLimitJoinCount() == 0) {
                        viewJoinState.setText(context.getString(R.string.invent_together_win));
                    } else if (!prize.isGroup() && prize.getLimitJoinCount() == 0) {
                        viewJoinState.setText(context.getString(R.string.no_limit_invent_friend_join));
                    } else if (!prize.isGroup() && prize.getLimitJoinCount() > 0) {
                        viewJoinState.setText(context.getString(R.string.limit_invent_friend_join));
                    }
                }
            }

            // This overrides the per-mode text once joined. With chance, the button offers to
            // raise the probability. Without chance, it is disabled and labelled "await the
            // announcement". Group prizes switch to the group layout, which shows the partner and
            // the user's own icon.
            if (prize.getJoinInfo() != null && prize.getJoinInfo().isJoinSuccess()) {
                holder.getView(R.id.tv_can_join_count).setVisibility(GONE);
                if (prize.isChance()) {
                    viewJoinState.setText(context.getString(R.string.join_success_click_can_increase_probability));
                    viewJoinCircle.setText(context.getString(R.string.increase_probability));
                } else {
                    viewJoinCircle.setIsStart(false);
                    viewJoinCircle.setText(context.getString(R.string.with_the_announcement));
                    viewJoinCircle.setEnabled(false);
                }
                if (prize.isGroup()) {
                    llNotGroupMode.setVisibility(View.GONE);
                    llGroupMode.setVisibility(View.VISIBLE);

                    if (prize.getJoinInfo() != null) {

                        PrizeDetail.GroupUser groupUser = prize.getJoinInfo().getGroupUser();
                        GroupInventedView giv_not_end = (GroupInventedView) holder.getView(R.id.giv_not_end);
                        WinnerGroupView wgv_not_end = (WinnerGroupView) holder.getView(R.id.wgv_not_end);
                        if (groupUser != null) {
                            String name = groupUser.getUsername();
                            String icon = groupUser.getIcon();
                            giv_not_end.setData(icon, String.format(context.getString(R.string.x_has_became_u_team_friend), name));
                        }

                        if (UserManager.getInstance().getUserViewModel() != null && UserManager.getInstance().getUserViewModel().current.getValue() != null) {
                            wgv_not_end.setIcon(UserManager.getInstance().getUserViewModel().current.getValue().getIcon());
                        }
                    }
                } else {
                    llNotGroupMode.setVisibility(View.VISIBLE);
                    llGroupMode.setVisibility(View.GONE);
                }
            } else {
                // The remaining-joins line appears only for a limited prize. Its count is
                // coloured, and zero or fewer remaining disables the button and shows the "no
                // joins left" text.
                holder.getView(R.id.tv_can_join_count).setVisibility(prize.getLimitJoinCount() > 0 ? VISIBLE : View.GONE);
                if (prize.getLimitJoinCount() > 0) {
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    String countFormat = this.context.getString(R.string.still_have_x_join_count);
                    String[] splits = countFormat.split(g.a_2.a(new byte[]{}, ""));
                    if (splits.length == 2) {
                        builder.append(splits[0]);

                        SpannableString spannableString = new SpannableString(String.valueOf(prize.getSurplusCount()));
                        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_ff3939)), 0, spannableString
                                .length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.append(spannableString);
                        builder.append(splits[1]);
                    }

                    holder.setText(R.id.tv_can_join_count, builder);
                    //如果没有参与次数
                    if (prize.getSurplusCount() <= 0) {
                        viewJoinCircle.setIsStart(false);
                        viewJoinCircle.setEnabled(false);
                        viewJoinState.setText(context.getString(R.string.no_join_count_pls_next_time));
                    }
                }
            }
        }


    }

    /**
     * Shows the filled or outline heart according to the prize's like flag.
     */
    public final void bindLikeIcon(RecyclerHolder holder, PrizeDetail data) {
        holder.setImageResource(R.id.iv_want, data.isLike() ? R.drawable.ic_wanted : R.drawable.ic_want_normal);
    }

    /**
     * Swaps the first adapter item with the same prize id for newPrize, in place. Null input, a
     * missing adapter or missing data does nothing. It does not notify the adapter, so callers
     * redraw the card themselves.
     */
    public void replacePrize(PrizeDetail newPrize) {
        if (newPrize == null) {
            return;
        }
        int newId = newPrize.getPrizeId();
        if (getAdapter() == null) {
            return;
        }
        if (getAdapter().getDatas() == null) {
            return;
        }
        List<PrizeDetail> prizes = (List<PrizeDetail>) getAdapter().getDatas();
        for (int i = 0; i < prizes.size(); i++) {
            PrizeDetail item = prizes.get(i);
            if (item.getPrizeId() == newId) {
                prizes.set(i, newPrize);
                break;
            }
        }
    }


    /**
     * Shows the notification prompt 3 seconds later, but only when notifications are off and the
     * stored preference flag is false. The timer goes into the composite disposable, so disposing
     * it before the delay cancels the prompt.
     */
    public final void showNotifyDialogIfNeeded() {
        boolean enabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
        if (enabled) {
            return;
        }
        boolean dialogShowed = SPUtils.getInstance(g.a_2.a(new byte[]{}, "")).getBoolean(g.a_2.a(new byte[]{}, ""), false);
        if (dialogShowed) {
            return;
        }

        Observable.timer(3, TimeUnit.SECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<Long>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        getCompositeDisposable().add(d);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        notifyDialog = new OpenNotificationDialog(context);
                        notifyDialog.show();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Hides the loading indicator on the activity captured by showBaseActivityIfNeeded. It does
     * nothing if none was captured.
     */
    public final void refreshActivity() {
        if (baseActivity != null) {
            baseActivity.dismissLoading();
        }
    }

    /**
     * Shows the white loading indicator on the top activity, but only if it is a BaseActivity and
     * not already loading, and keeps a reference for refreshActivity.
     */
    public final void showBaseActivityIfNeeded() {
        Activity activity = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
        if (activity instanceof BaseActivity) {
            baseActivity = ((BaseActivity) activity);
            if (!baseActivity.isLoadingShowing()) {
                baseActivity.showWhiteLoading();
            }
        }
    }

    /**
     * 先获取本次参与的唯一id，再请求激励视频广告
     */
    public final void requestRewardAd(final PrizeDetail prize) {
        // Does nothing while an ad request is pending or the video is already marked watched.
        // Otherwise it sets the pending flag, shows loading, fetches a unique id for the prize,
        // stores it on the prize (joinPrize sends it later), and loads the reward video with it.
        // On failure or error the flag is cleared and loading hidden. On success the flag stays
        // set through loadRewardVideo.
        if (prize.isRequestingAd() || prize.isWatchVideo()) {
            return;
        }
        prize.setRequestingAd(true);
        showBaseActivityIfNeeded();

        //去请求广告
        prizeService.getUniqueId(prize.getPrizeId(), new BaseObserver<ApiResponse<String>>(compositeDisposable) {
            @Override
            public void onFailure(ApiResponse result) {
                ToastUtils.show(result.message);
                prize.setRequestingAd(false);
                refreshActivity();
            }

            @Override
            public void onSuccess(ApiResponse<String> result) {
                prize.setUniqueId(result.data);
                loadRewardVideo(result.data, prize.getPrizeId(), prize);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                prize.setRequestingAd(false);
                refreshActivity();
            }
        });
    }

    /**
     * Builds the ad request: a 600 × 600 config with the current screen orientation and a reward
     * amount of 1, one position id per platform, a 5000 ms timeout, the dialog option on, and the
     * unique id as the request id. The result goes to an AdRequestCallback that is given this
     * view, the prize, the service, the prize id and the unique id.
     */
    public final void loadRewardVideo(String unique, final int prizeId, final PrizeDetail prize) {
        prize.setRequestingAd(true);
        int mOrientation;
        mOrientation = getResources().getConfiguration().orientation;

        AdConfig adConfig = new AdConfig();
        adConfig.setWidth(600);
        adConfig.setHeight(600);
        adConfig.setOrientation(mOrientation);
        adConfig.setRewardAmount(1);
        adConfig.setRewardName(g.a_2.a(new byte[]{}, ""));
        adConfig.setUserId(g.a_2.a(new byte[]{}, ""));
        Map<ads.api.platform.AdPlatform, String> platformAdIdMap = new HashMap<>();
        platformAdIdMap.put(ads.api.platform.AdPlatform.kGDTPlatform, g.a_2.a(new byte[]{}, ""));
        platformAdIdMap.put(ads.api.platform.AdPlatform.kTTPlatform, g.a_2.a(new byte[]{}, ""));
        ads.api.AdLoader mAdLoader = AdSdk.createAdLoader(context);
        ads.api.config.AdParams.Builder adParamsBuilder = new ads.api.config.AdParams.Builder();
        adParamsBuilder.setTimeout(5000);
        adParamsBuilder.setAdUnitId(g.a_2.a(new byte[]{}, ""));
        adParamsBuilder.setPlatformPosIds(platformAdIdMap);
        adParamsBuilder.setActivity(context);
        adParamsBuilder.setAdConfig(adConfig);
        adParamsBuilder.setNeedDialog(true);
        adParamsBuilder.setRequestId(unique);
        ads.api.config.AdParams adParams = adParamsBuilder.build();

        ActivityService prizeService = (ActivityService)
                ApiRegistry.getApi(ActivityService.class);

        mAdLoader.requestRewardAd(adParams, new AdRequestCallback(this,
                prize, prizeService, prizeId, unique));
    }

    /**
     * A prize that is already liked only replays the heart animation. There is no unlike request.
     * Otherwise the like request runs, and on success the flag is set and the item at the given
     * position is redrawn with a payload. A failed like is silent. The config event is reported at
     * once, before the request finishes.
     */
    public final void likePrize(final int position, RecyclerHolder holder, final BaseRecyclerAdapter adapter, final PrizeDetail prize) {
        SPUtils.getInstance(g.a_2.a(new byte[]{}, "")).contains(g.a_2.a(new byte[]{}, ""));

        if (prize.isLike()) {
            ((HeartHonorLayout) (holder.getView(R.id.heart_layout))).playHeartAnimation();
            return;
        }

        prizeService.likeActivity(prize.getPrizeId(), new BaseObserver<ApiResponse<Object>>(getCompositeDisposable()) {
            @Override
            public void onSuccess(ApiResponse<Object> result) {
                prize.setLike(true);

                adapter.notifyItemChanged(position, g.a_2.a(new byte[]{}, ""));
            }

            @Override
            public void onFailure(ApiResponse result) {
            }
        });

        ((ConfigService) ApiRegistry.getApi(ConfigService.class)).reportEvent(1007, prize.getPrizeId(), 0, 0, compositeDisposable);
    }

    /**
     * Routes a join by mode. Mode 0 and mode 2 join at once. Mode 1 joins only after the video is
     * marked watched. Before that it opens the video page, marking it watched, when a URL exists,
     * and requests a reward ad when it does not. Any other mode does nothing.
     */
    public final void joinByMode(int realPosition, RecyclerHolder holder, BaseRecyclerAdapter adapter, PrizeDetail prize) {
        int joinMode = prize.getJoinMode();
        if (joinMode == 0) { // 直接参与
            joinPrize(realPosition, holder, adapter, prize);
            ((ConfigService) ApiRegistry.getApi(ConfigService.class))
                    .reportEvent(1022,
                            prize.getPrizeId(), 0, 0, compositeDisposable);
        } else if (joinMode == 1) {
            // 观看视频
            if (prize.isWatchVideo()) {
                joinPrize(realPosition, holder, adapter, prize);
                ((ConfigService) ApiRegistry.getApi(ConfigService.class)).reportEvent(1023,
                        prize.getPrizeId(), 0, 0, compositeDisposable);
            } else {
                //如果url为空，则调用激励广告
                if (!StringUtils.isEmpty(prize.getVideoUrl())) {
                    IntentNavigator.startVideoPage(prize.getVideoUrl(), this.detailPage);
                    prize.setWatchVideo(true);

                    ((ConfigService) ApiRegistry.getApi(ConfigService.class))
                            .reportEvent(1015,
                                    prize.getPrizeId(), 0, 0, compositeDisposable);
                } else {
                    requestRewardAd(prize);
                }
            }
        } else if (joinMode == 2) {// 邀请好友
            joinPrize(realPosition, holder, adapter, prize);

            ((ConfigService) ApiRegistry.getApi(ConfigService.class)).
                    reportEvent(1024, prize.getPrizeId(),
                            0, 0, compositeDisposable);
        }
    }

    /**
     * Takes prize id, invite code and action type from the help info, or failing that from the
     * share info, and passes them to downloadAndCache. With neither present, 0 and empty strings
     * are passed. A null prize does nothing.
     */
    public final void openWxHelp(PrizeDetail prize) {
        if (prize != null) {

            PrizeDetail.WxHelpInfo wxHelpInfo = prize.getWxHelpInfoVO();
            PrizeDetail.WxAppShareInfo wxAppShareInfo = prize.getWxAppShareInfoVO();

            int prizeId = 0;
            String inviteCode = "";
            String actionType = "";
            if (wxHelpInfo != null) {
                prizeId = wxHelpInfo.getPrizeId();
                inviteCode = wxHelpInfo.getInviteCode();
                actionType = wxHelpInfo.getActionType();
            } else if (wxAppShareInfo != null) {
                prizeId = wxAppShareInfo.getPrizeId();
                inviteCode = wxAppShareInfo.getInviteCode();
                actionType = wxAppShareInfo.getActionType();
            }

            UserManager.getInstance().downloadAndCache(prizeId, inviteCode, actionType);
        }
    }

    /**
     * Preloads the first share image with the application context, so a share dialog opened right
     * after a join can show it at once.
     */
    public final void shareImages(PrizeDetail data) {
        if (data != null) {
            List<String> shareImages = data.getShareImages();
            if (shareImages != null && shareImages.size() > 0) {
                String shareImage = shareImages.get(0);
                ImageUtils.preloadImage(RewardApplication.getContext(), shareImage);
            }
        }
    }

    // 把卡片内容平滑滚动到底部
    public final void scrollPageToBottom(RecyclerHolder holder) {
        // The scroll distance is the last child's top plus top padding, minus the bottom of the
        // visible window. For example, top 2000, padding 0, scrollY 500 and height 1000 give a
        // scroll of 500 px.
        NestedScrollView scrollView = (NestedScrollView) holder.getView(R.id.scrollview_page);
        scrollView.smoothScrollBy(0, scrollView.getChildAt(scrollView.getChildCount() - 1).getTop()
                + scrollView.getPaddingTop() - (scrollView.getScrollY() + scrollView.getHeight()));
    }

    /**
     * 参与活动，成功后刷新列表并给出提示
     */
    public final void joinPrize(int realPosition, RecyclerHolder holder, BaseRecyclerAdapter adapter, final PrizeDetail prize) {

        // Joins the prize, sending the stored unique id. An in-flight join or ad request stops it
        // early. The joining flag is cleared by showMessage, by onFailure, or by updateWithPrize
        // on success. The notification prompt check runs right after the request is sent, whatever
        // its result.
        if (prize.isJoiningActivity()) {
            return;
        }

        if (prize.isRequestingAd()) {
            return;
        }

        prize.setJoiningActivity(true);

        prizeService.joinActivity(prize.getPrizeId(), prize.getUniqueId(), new BaseObserver<ApiResponse<PrizeDetail>>(getCompositeDisposable()) {
            @Override
            public void showMessage(String message) {
                super.showMessage(message);

                resetJoining();
            }

            @Override
            public void onFailure(ApiResponse result) {
                resetJoining();

                // A failure response may carry a current prize. When it does and its id is
                // non-zero, it replaces the cached one and the centred card is redrawn, so the
                // card reflects server state before the message is shown.
                PrizeDetail prizeDetail = (PrizeDetail) result.data;
                if (prizeDetail != null && prizeDetail.getPrizeId() != 0) {
                    replacePrize(prizeDetail);
                    int position = getCurrPosition();
                    if (position >= 0) {
                        if (getAdapter() != null) {
                            getAdapter().notifyItemChanged(position, g.a_2.a(new byte[]{}, ""));
                        }
                    }
                }

                ToastUtils.show(result.message);
            }

            @Override
            public void onSuccess(ApiResponse<PrizeDetail> result) {
                PrizeDetail newPrize = result.data;
                updateWithPrize(newPrize);

                // An open chance dialog gets the new prize, so the mission info it shows matches
                // the join just made.
                if (joinDialog != null) {
                    if (joinDialog.isShowing()) {
                        joinDialog.setMissionInfo(newPrize);
                    }
                }

                //邀请好友模式，参与成功后直接拉起分享框
                if (newPrize.getJoinMode() == 2) {
                    showShareDialog(newPrize, newPrize.isGroup(), true, false);
                }

                shareImages(newPrize);
                openWxHelp(newPrize);

            }

            // Replaces the matching item by id, clears the joining flag, and records the score
            // gain on the new prize. Then it sets the chance-animation flag, redraws the card,
            // signals the view model, and picks a toast. A null prize returns before the flag is
            // cleared.
            public final void updateWithPrize(PrizeDetail newPrize) {
                if (newPrize == null) {
                    return;
                }
                List<PrizeDetail> mPrizeLists = adapter.getDatas();
                if (mPrizeLists == null) {
                    return;
                }

                int sameIndex = -1;
                // 如果id有，替换就好了
                for (int i = 0; i < mPrizeLists.size(); i++) {
                    PrizeDetail entry = mPrizeLists.get(i);
                    int curId = entry.getPrizeId();
                    int updateId = newPrize.getPrizeId();
                    if (curId == updateId) {
                        sameIndex = i;
                        break;
                    }
                }

                if (sameIndex != -1) {
                    mPrizeLists.set(sameIndex, newPrize);
                }

                resetJoining();

                //分数
                int diff = newPrize.getJoinInfo().getJoinScore();
                if (prize.getJoinInfo() != null) {
                    diff = newPrize.getJoinInfo().getJoinScore() - prize.getJoinInfo().getJoinScore();
                }
                newPrize.setScoreDiff(diff);

                if (newPrize.isChance()) {
                    newPrize.setNeedChanceAnim(true);
                }
                adapter.notifyItemChanged(realPosition, g.a_2.a(new byte[]{}, ""));
                if (detailPage) {
                    if (viewModel != null) {
                        viewModel.tabType.setValue(null);
                        viewModel.tabType.setValue(newPrize);
                    }
                }

                if (viewModel != null) {
                    // checked is set false and then true, so its callbacks fire on every
                    // successful join.
                    viewModel.checked.set(false);
                    viewModel.checked.set(true);
                }

                // For chance prizes with a recorded play time, a cooldown toast appears while the
                // time since that play is under countdownVideoTime × 1000. For example, with a
                // countdown of 3600 s and a play 1,000,000 ms ago, the toast shows. Otherwise
                // modes 0 and 1 get the "slide to join more" toast.
                if (newPrize.getJoinInfo() != null && newPrize.getJoinInfo().getPlayVideoTime() != 0 && newPrize.isChance()) {
                    PrizeDetail.JoinInfo joinInfo = newPrize.getJoinInfo();
                    //获取观看视频的时间
                    long time = joinInfo.getPlayVideoTime();
                    long delta = Math.abs(System.currentTimeMillis() - time);
                    if (delta < joinInfo.getCountdownVideoTime() * 1000L) {
                        //冷却中
                        ToastUtils.show(R.string.one_hours_later_join_again_can_inprove_change);
                    }
                } else if (newPrize.getJoinMode() == 0) { // 直接参与
                    ToastUtils.show(R.string.join_success_left_right_slide_can_join_more);
                } else if (newPrize.getJoinMode() == 1) { // 观看视频
                    ToastUtils.show(R.string.join_success_left_right_slide_can_join_more);
                }
            }

            // Clears the flag on the prize that started the join, not on the replacement from the
            // response.
            public final void resetJoining() {
                prize.setJoiningActivity(false);
            }
        });


        showNotifyDialogIfNeeded();
    }

}
