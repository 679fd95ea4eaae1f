/*
 * Shows a looping, horizontally scrolled gallery of prize activities, loads its data and pending
 * notices from services, and lays first-run highlight guides over the gallery pages. onCreateView
 * sets up views, services, view model observers, scroll listeners and a recurring update check in
 * a fixed order, then starts the gallery and notice loads. Notices wait in pendingPopups and
 * showNextPopup shows one per call, retried on visibility changes and view model error signals.
 * Guides are chained: once the gallery settles, startGuideTimer waits 500 ms and shows the first
 * guide whose stored flag is still false. Each guide's remove callback stores its flag and clears
 * guide.
 */
package app.message.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Observable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellalor.reward.ui.base.BaseActivity;
import com.bellalor.reward.ui.page.MainActivity;
import com.bellalor.reward.ui.view.MainLoopGallery;
import com.bellalor.reward.ui.view.RewardLoadingAndErrorView;
import com.bellalor.reward.ui.view.SpreadLinkView;
import com.luckyeee.android.R;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.adconfig.UserManager;
import app.api.ActivityService;
import app.api.ApiRegistry;
import app.api.NoticeService;
import app.api.UserService;
import app.api.response.ApiResponse;
import app.decoration.HorizontalInsetDecoration;
import app.device.SpreadUtils;
import app.dialog.LuckyRedPacketDialog;
import app.dialog.RewardResultDialog;
import app.message.model.MessageItem;
import app.message.model.NoticeItem;
import app.message.model.RedPacket;
import app.model.UserInfo;
import app.net.observer.BaseObserver;
import app.prize.model.PrizeList;
import app.redpacket.model.RedPacketInfo;
import app.reward.adapter.BaseRecyclerAdapter;
import app.ui.base.BaseViewModelFragment;
import app.ui.base.FragmentConfig;
import app.ui.model.MissionStatus;
import app.viewmodel.LoginViewModel;
import app.viewmodel.MainViewModel;

import core.StringDecoder;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.LogUtils;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnMultiListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.interfaces.HighLightInterface;
import zhy.com.highlight.position.OnBottomPosCallback;
import zhy.com.highlight.position.OnLeftPosCallback;
import zhy.com.highlight.position.OnRightPosCallback;
import zhy.com.highlight.shape.BitmapLightShape;
import zhy.com.highlight.shape.CircleLightShape;
import zhy.com.highlight.shape.RectLightShape;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 奖励画廊Fragment
 */
public class PrizeGalleryFragment extends BaseViewModelFragment {

    /**
     * Gallery positions are virtual: every lookup maps a position to its data entry by taking it
     * modulo the list size, so positions can be far larger than the list.
     */
    public MainLoopGallery gallery;
    /**
     * Set in initRepositories together with taskRepository; popupRepository is set in initData
     * instead.
     */
    public ActivityService prizeRepository;
    public UserService taskRepository;
    public NoticeService popupRepository;
    /**
     * Notices from the last loadPopupList response. showNextPopup removes from the front, so the
     * list is used up as notices show and is replaced whole on every reload.
     */
    public List<NoticeItem> pendingPopups;
    /**
     * refreshLayout, header, loadingView and spreadLinkView are found in initViews and are null
     * until onCreateView runs it.
     */
    public SmartRefreshLayout refreshLayout;
    public ClassicsHeader header;
    /**
     * Result of super.onCreateView; every findViewById in this class goes through it, so the init
     * methods need it set first.
     */
    public View rootView;
    public SpreadLinkView spreadLinkView;
    public RewardLoadingAndErrorView loadingView;
    /**
     * Written only by setVisibleToUser. It starts false, so no notice is shown until the host
     * marks the fragment visible.
     */
    public boolean visibleToUser;

    /**
     * The highlight overlay on screen, or null. Each remove callback resets it to null, and
     * startGuideTimer checks it so a second guide is not started over a showing one.
     */
    public HighLight guide;
    /**
     * Fragment-scoped model from initData; it is only passed to the binding config in
     * getFragmentConfig.
     */
    public LoginViewModel viewModel;
    /**
     * App-scoped model from initData, shared with the gallery through bindViewModel; most
     * observers in observeViewModel listen to it.
     */
    public MainViewModel prizeViewModel;
    /**
     * Subscription of the pending 500 ms guide delay. cancelTimer disposes it when scrolling,
     * header dragging, refreshing or hiding begins, so a delay started earlier does not fire after
     * the page starts moving.
     */
    public io.reactivex.disposables.Disposable timerDisposable;
    /**
     * Kept in a field so onDestroyView can unregister exactly this callback from
     * prizeViewModel.checked.
     */
    public Observable.OnPropertyChangedCallback checkedCallback;

    /**
     * 画廊事件监听
     * 用于响应Gallery的手势事件
     */
    public GestureDetector.OnGestureListener gestureListener = new GestureDetector.OnGestureListener() {
        // Time of the last page step. One swipe makes many onScroll calls, so steps are limited to
        // one per 1000 ms; without this a single drag would skip several pages.
        private long lastScrollTime = 0;

        // Returning true from onDown lets the GestureDetector go on to report scroll events for
        // the same gesture.
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return true;
        }

        // Receives touches forwarded from the swipe guide overlay (see showSwipeGuide). Only
        // mostly horizontal moves on a LinearLayoutManager gallery count.
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Math.abs(distanceX) > Math.abs(distanceY) 表示手机水平方向移动距离较大
            if (Math.abs(distanceX) > Math.abs(distanceY) && gallery != null &&
                    gallery.getLayoutManager() instanceof LinearLayoutManager) {

                if (System.currentTimeMillis() - lastScrollTime >= 1000) {
                    lastScrollTime = System.currentTimeMillis();
                    int targetPosition = gallery.getCurrPosition();

                    if (targetPosition >= 0) {
                        // distanceX is the previous x minus the current x. Finger moving from
                        // x=300 to x=320 gives distanceX = -20, so the target is the page before;
                        // a leftward move gives the page after. Zero also counts as backward.
                        int finalTarget = distanceX <= 0 ? targetPosition -
                                1 : targetPosition + 1;
                        gallery.smoothScrollToPosition(finalTarget);
                    }

                    // Removing the guide runs its remove callback, which stores the swipe flag and
                    // clears guide, so swiping on the overlay both pages the gallery and finishes
                    // the guide.
                    if (guide != null) {
                        guide.remove();
                    }

                }
            }

            // Every scroll event is reported as consumed, throttled or not.
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return true;
        }
    };

    /**
     * Used only by the touch listener that showSwipeGuide puts on its overlay.
     */
    public GestureDetector gestureDetector = new GestureDetector(getContext(), gestureListener);

    public static PrizeGalleryFragment newInstance() {
        // Creates the fragment with an empty argument bundle; nothing in this class reads
        // arguments.
        PrizeGalleryFragment fragment = new PrizeGalleryFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public final void cancelTimer() {
        // Does nothing when no delay is pending or it is already disposed, so callers may call it
        // freely.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
    }

    /**
     * 检查是否显示提升机会的引导
     */
    public final void checkChanceGuide() {
        // Skips when the stored flag read here is already true; the remove callback of
        // showChanceGuide writes that flag.
        if (SPUtils
                .getInstance(StringDecoder.decode(new byte[]{}, ""))
                .getBoolean(StringDecoder.decode(new byte[]{}, ""), false)) {
            return;
        }
        // A negative position means the gallery has no settled item yet.
        int currentPosition = gallery.getCurrPosition();
        if (currentPosition < 0) {
            return;
        }

        BaseRecyclerAdapter prizeAdapter = gallery.getAdapter();
        if (prizeAdapter == null) {
            return;
        }

        List<PrizeList.PrizeDetail> prizeDetails = prizeAdapter.getDatas();
        if (prizeDetails == null) {
            return;
        }
        // Maps the virtual position to data: with 3 prizes, position 30002 gives 30002 % 3 = 2,
        // the third prize.
        PrizeList.PrizeDetail activity = prizeDetails.get(currentPosition % prizeDetails.size());
        // Together with the next check, limits the guide to activities whose window [start, end]
        // contains the current time; both ends count as inside.
        if (System.currentTimeMillis() < activity.getStartTime()) {
            return;
        }
        if (System.currentTimeMillis() > activity.getEndTime()) {
            return;
        }

        // The chance guide is only for activities the user has already joined successfully.
        if (activity.getJoinInfo() == null || !activity.getJoinInfo().isJoinSuccess()) {
            return;
        }

        // Last gate: the activity must report isChance true before showChanceGuide runs.
        if (!activity.isChance()) {
            return;
        }

        showChanceGuide();
    }

    // 熟用户新阴影
    public final void checkChanceGuideOld() {
        // Same gates as checkChanceGuide, in the same order; only the guide it ends in differs.
        if (SPUtils
                .getInstance(StringDecoder.decode(new byte[]{}, ""))
                .getBoolean(StringDecoder.decode(new byte[]{}, ""), false)) {
            return;
        }
        int currentPosition = gallery.getCurrPosition();
        if (currentPosition < 0) {
            return;
        }

        BaseRecyclerAdapter prizeAdapter = gallery.getAdapter();
        if (prizeAdapter == null) {
            return;
        }

        List<PrizeList.PrizeDetail> prizeDetails = prizeAdapter.getDatas();
        if (prizeDetails == null) {
            return;
        }
        PrizeList.PrizeDetail activity = prizeDetails.get(currentPosition % prizeDetails.size());
        if (System.currentTimeMillis() < activity.getStartTime()) {
            return;
        }
        if (System.currentTimeMillis() > activity.getEndTime()) {
            return;
        }

        if (activity.getJoinInfo() == null || !activity.getJoinInfo().isJoinSuccess()) {
            return;
        }

        if (!activity.isChance()) {
            return;
        }

        showChanceGuideOld();
    }

    /**
     * 检查是否开启弹窗"参加活动"的引导功能
     */
    public final void checkJoinGuide() {
        // Unlike the chance checks, no stored flag is read here; startGuideTimer only calls this
        // while the join flag is false.
        int currentPosition = gallery.getCurrPosition();
        if (currentPosition < 0) {
            return;
        }

        BaseRecyclerAdapter prizeAdapter = gallery.getAdapter();
        if (prizeAdapter == null) {
            return;
        }

        List<PrizeList.PrizeDetail> prizeDetails = prizeAdapter.getDatas();
        if (prizeDetails == null) {
            return;
        }
        PrizeList.PrizeDetail activity = prizeDetails.get(currentPosition % prizeDetails.size());
        if (System.currentTimeMillis() < activity.getStartTime()) {
            return;
        }
        if (System.currentTimeMillis() > activity.getEndTime()) {
            return;
        }

        // The reverse of the chance guide: returns when join info exists and reports success, so
        // only activities not yet joined qualify.
        if (activity.getJoinInfo() != null && activity.getJoinInfo().isJoinSuccess()) {
            return;
        }

        // Only joinMode 0 gets the join guide; any other mode ends the check.
        if (activity.getJoinMode() != 0) {
            return;
        }
        showJoinGuide();
    }

    public final void setupGuideScrollListener() {
        // Reads four stored flags; when all are true no listener is attached, so users who saw
        // every guide pay no cost while scrolling.
        boolean isSwipeGuidePoped = SPUtils
                .getInstance(StringDecoder.decode(new byte[]{}, ""))
                .getBoolean(StringDecoder.decode(new byte[]{}, ""), false);
        boolean isRuleGuidePoped = SPUtils
                .getInstance(StringDecoder.decode(new byte[]{}, ""))
                .getBoolean(StringDecoder.decode(new byte[]{}, ""), false);
        boolean isJoinGuidePoped = SPUtils
                .getInstance(StringDecoder.decode(new byte[]{}, ""))
                .getBoolean(StringDecoder.decode(new byte[]{}, ""), false);
        boolean isChanceGuidePoped = SPUtils
                .getInstance(StringDecoder.decode(new byte[]{}, ""))
                .getBoolean(StringDecoder.decode(new byte[]{}, ""), false);

        if (isSwipeGuidePoped && isRuleGuidePoped && isJoinGuidePoped && isChanceGuidePoped) {
            return;
        }
        gallery.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Any non-idle state cancels a pending delay, so a guide never pops up after
                // scrolling has resumed.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    cancelTimer();
                } else {
                    // The flags are read again on every idle because guides write them while this
                    // listener stays attached.
                    boolean isSwipeGuidePoped = SPUtils
                            .getInstance(StringDecoder.decode(new byte[]{}, ""))
                            .getBoolean(StringDecoder.decode(new byte[]{}, ""), false);
                    boolean isRuleGuidePoped = SPUtils
                            .getInstance(StringDecoder.decode(new byte[]{}, ""))
                            .getBoolean(StringDecoder.decode(new byte[]{}, ""), false);
                    boolean isJoinGuidePoped = SPUtils
                            .getInstance(StringDecoder.decode(new byte[]{}, ""))
                            .getBoolean(StringDecoder.decode(new byte[]{}, ""), false);
                    boolean isChanceGuidePoped = SPUtils
                            .getInstance(StringDecoder.decode(new byte[]{}, ""))
                            .getBoolean(StringDecoder.decode(new byte[]{}, ""), false);


                    if (isSwipeGuidePoped && isRuleGuidePoped && isJoinGuidePoped && isChanceGuidePoped) {
                        // Once all four are true the listener detaches itself, ending further
                        // reads.
                        gallery.removeOnScrollListener(this);
                        return;
                    }
                    // Restarts the 500 ms delay after each settle; startGuideTimer picks which
                    // guide to try.
                    startGuideTimer();
                }
            }
        });
    }

    public final void setupSpreadScrollListener() {

        // Hides the spread link while the gallery moves and decides after it settles whether the
        // centred item has spread info to show.
        gallery.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    spreadLinkView.setVisibility(View.INVISIBLE);
                } else {
                    int currentPosition = gallery.getCurrPosition();
                    boolean needShow = false;

                    if (currentPosition >= 0 && gallery.getAdapter() != null) {
                        BaseRecyclerAdapter pageAdapter = gallery.getAdapter();
                        // Same modulo mapping as the guide checks: position 12 in a list of 5
                        // reads index 2.
                        PrizeList.PrizeDetail priseDetail = (PrizeList.PrizeDetail) pageAdapter.getDatas()
                                .get(currentPosition % pageAdapter.getDatas().size());

                        // Shown only when the item and its spread info exist and
                        // SpreadUtils.isEmpty reports it as not empty; otherwise needShow stays
                        // false and the view is hidden.
                        if (priseDetail != null && priseDetail.getSpreadInfo() != null && !SpreadUtils.isEmpty(priseDetail
                                .getSpreadInfo())) {
                            spreadLinkView.setData(priseDetail.getSpreadInfo());
                            needShow = true;
                        }
                    }

                    spreadLinkView.setVisibility(needShow ? View.VISIBLE : View.INVISIBLE);
                }
            }
        });
    }

    public final void loadTasks() {
        // Requests user info with empty callbacks; registering with getDisposables ties the call
        // to the fragment's disposables, and the response is not used here.
        taskRepository.loadUserInfo(new BaseObserver<ApiResponse<UserInfo>>(getDisposables()) {
            @Override
            public void onSuccess(ApiResponse<UserInfo> response) {
            }

            @Override
            public void onFailure(ApiResponse response) {
            }
        });
    }

    /**
     * 加载画廊数据
     */
    public final void loadGalleryData() {
        // Called on creation, on pull to refresh, on the loading view's retry and when
        // prizeViewModel.loading turns true.
        prizeRepository.listRecords(new BaseObserver<ApiResponse<PrizeList>>(getDisposables()) {
            @Override
            public void showMessage(String message) {
                // A message from the observer is handled like a failure: the no-network view
                // replaces the gallery and the refresh header ends as failed.
                super.showMessage(message);
                loadingView.showNoNetView();
                loadingView.setVisibility(View.VISIBLE);
                gallery.setVisibility(View.INVISIBLE);

                if (refreshLayout != null) {
                    // A refresh started by pulling stays open until finishRefresh is called, so
                    // every result path ends it; false marks it as failed.
                    refreshLayout.finishRefresh(false);
                }
            }

            @Override
            public void onFailure(ApiResponse response) {
                loadingView.showNoNetView();
                loadingView.setVisibility(View.VISIBLE);
                gallery.setVisibility(View.INVISIBLE);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh(false);
                }
            }

            @Override

            public void onSuccess(ApiResponse<PrizeList> response) {
                // Finished before the data check, so a response with null data still closes the
                // header while leaving the current views unchanged.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                PrizeList data = response.data;
                if (data == null) {
                    return;
                }
                List<PrizeList.PrizeDetail> prizes = data.getList();
                // An empty list shows the same no-network view as a failure, so the user can retry
                // through the loading view.
                if (prizes == null || prizes.size() <= 0) {
                    loadingView.showNoNetView();
                    loadingView.setVisibility(View.VISIBLE);
                    gallery.setVisibility(View.INVISIBLE);
                } else {

                    // The first load builds the adapter through setPrizes; later loads swap the
                    // data into the existing adapter and re-centre the gallery with
                    // scrollToMiddleWhenReady.
                    if (gallery.getAdapter() == null) {
                        gallery.setPrizes(prizes, getActivity());
                    } else {
                        gallery.getAdapter().setDatas(prizes);
                        gallery.getAdapter().notifyDataSetChanged();
                        gallery.scrollToMiddleWhenReady(prizes);
                    }
                    loadingView.setVisibility(View.GONE);
                    gallery.setVisibility(View.VISIBLE);
                    // Permissions are requested after every successful load with at least one
                    // prize.
                    PrizeGalleryFragment.this.requestPermissions();
                }

            }
        });
    }

    public void loadPopupList() {
        // Each response replaces the queue and tries to show the first notice at once.
        popupRepository.queryNotices(new BaseObserver<ApiResponse<List<NoticeItem>>>(getDisposables()) {
            @Override
            public void onSuccess(ApiResponse<List<NoticeItem>> response) {

                pendingPopups = response.data;
                // Null or empty data leaves the queue empty, so later showNextPopup calls do
                // nothing.
                if (pendingPopups == null || pendingPopups.size() == 0) {
                    return;
                }

                showNextPopup();
            }

            @Override
            public void showMessage(String message) {
                // super.showMessage is not called here, unlike in loadGalleryData; the event is
                // only logged.
                LogUtils.e(StringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onFailure(ApiResponse response) {
                LogUtils.e(response.message);
            }
        });
    }

    /**
     * 显示下一个弹窗
     */
    public final synchronized void showNextPopup() {
        // Each gate below returns before removing anything, so a blocked notice stays first in the
        // queue until a later call from setVisibleToUser, onHiddenChanged or the hasError
        // observer. The method is synchronized on the fragment.
        if (pendingPopups == null || pendingPopups.size() == 0) {
            return;
        }

        //不可见
        if (!visibleToUser) {
            return;
        }

        //非主界面
        if (getActivity() instanceof MainActivity && !((MainActivity) getActivity()).isHomeFragmentShown()) {
            // Blocks while the host is a MainActivity whose home fragment is not shown.
            return;
        }

        // Also blocks while a BaseActivity host reports that it cannot show its update dialog.
        if (getActivity() != null && getActivity() instanceof BaseActivity && !((BaseActivity) getActivity())
                .canShowUpdateDialog()) {
            return;
        }

        // Nothing is shown while prizeViewModel.pageSize holds a value above zero.
        if (prizeViewModel.pageSize.get() > 0) {
            return;
        }

        // The notice leaves the queue before its type is checked, so a type other than 1 or 2, or
        // a type 2 notice without awards, is dropped without a dialog. Only one notice is shown
        // per call.
        NoticeItem currentNotice = pendingPopups.remove(0);
        switch (currentNotice.getType()) {
            // Type 1 shows the red packet dialog unless its status type is 14, 15 or 16.
            case 1:

                RedPacket redPacket = currentNotice.getRedPacket();
                boolean hideTip = false;

                if (redPacket != null) {
                    RedPacketInfo redPacketInfo = redPacket.getInfo();

                    if (redPacketInfo != null) {
                        int statusInfo = redPacketInfo.getStatusType();
                        // When one of these three status types is found, no dialog opens and
                        // UserManager.refreshTrigger runs instead.
                        hideTip = 14 == statusInfo ||
                                15 == statusInfo ||
                                16 == statusInfo;
                    }

                }

                if (!hideTip) {
                    new LuckyRedPacketDialog(getActivity(), currentNotice).show();
                } else {
                    UserManager.getInstance().refreshTrigger();
                }

                break;
            // Type 2 shows the awards in RewardResultDialog; a null or empty award list ends the
            // call.
            case 2:
                List<MessageItem> prizes = currentNotice.getAwards();
                if (prizes == null || prizes.size() == 0) {
                    return;
                }

                new RewardResultDialog(getActivity(), prizes).show();
                break;
        }
    }

    /**
     * 初始化画廊
     */
    public final void initGallery() {
        // Needs rootView, so it runs after super.onCreateView, and it uses prizeViewModel, which
        // initData sets.
        gallery = rootView.findViewById(R.id.gallery);
        gallery.addItemDecoration(new HorizontalInsetDecoration());
        // The gallery shares the fragment's disposables, so its own subscriptions end with the
        // fragment's.
        gallery.setCompositeDisposable(getDisposables());
        gallery.startAutoScroll();
        gallery.bindViewModel(prizeViewModel, getActivity());
    }

    /**
     * 绑定/订阅事件
     */
    public final void observeViewModel() {
        // A true hasError retries the notice queue.
        prizeViewModel.hasError.observe(getViewLifecycleOwner(), hasError -> {
            if (hasError) {
                showNextPopup();
            }
        });

        // When checked turns true, checkChanceGuide runs 200 ms later through the gallery's
        // message queue. This path does not wait for startGuideTimer, but checkChanceGuide still
        // tests its own flag.
        checkedCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (prizeViewModel.checked.get()) {
                    gallery.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            PrizeGalleryFragment.this.checkChanceGuide();
                        }
                    }, 200);
                }
            }
        };
        prizeViewModel.checked.addOnPropertyChangedCallback(checkedCallback);

        // The loading view's retry reloads the gallery data.
        loadingView.setOnStateListener(() -> PrizeGalleryFragment.this.loadGalleryData());

        // On selected turning true, scrolls to the first in-progress activity without join info,
        // or failing that to the first in-progress activity with join info; if neither exists
        // nothing scrolls.
        prizeViewModel.selected.observe(getViewLifecycleOwner(), b -> {
            //选择滚动到哪个活动
            if (b) {
                if (gallery.getAdapter() == null) {
                    return;
                }
                List<PrizeList.PrizeDetail> prizes = gallery.getAdapter().getDatas();

                if (prizes == null) {
                    return;
                }

                long toChoose = -1;
                //优先选进行中且未参加的
                PrizeList.PrizeDetail prizeDetail;

                for (int i = 0; i < prizes.size(); i++) {
                    prizeDetail = prizes.get(i);
                    if (prizeDetail == null) {
                        continue;
                    }
                    long now = System.currentTimeMillis();

                    // In progress means start <= now <= end, both ends included.
                    if (!(now >= prizeDetail.getStartTime() && now <= prizeDetail.getEndTime())) {
                        continue;
                    }
                    if (prizeDetail.getJoinInfo() == null) {
                        toChoose = i;
                        break;
                    }
                }

                if (toChoose >= 0) {

                    // Adding size*10000 keeps the target in the middle of the virtual range: with
                    // 5 prizes and index 2 the position is 50002, and 50002 % 5 maps back to index
                    // 2.
                    gallery.smoothScrollToPosition((int) (toChoose + prizes.size() * 10000));
                    return;
                }

                //否则选进行中且已参加的
                for (int i = 0; i < prizes.size(); i++) {
                    prizeDetail = prizes.get(i);
                    if (prizeDetail == null) {
                        continue;
                    }
                    long now = System.currentTimeMillis();

                    if (!(now >= prizeDetail.getStartTime() && now <= prizeDetail.getEndTime())) {
                        continue;
                    }
                    if (prizeDetail.getJoinInfo() != null) {
                        toChoose = i;
                        break;
                    }
                }

                if (toChoose >= 0) {

                    gallery.smoothScrollToPosition((int) (toChoose + prizes.size() * 10000));
                    return;
                }
            }
        });

        //重新加载画廊和弹窗数据
        prizeViewModel.loading.observe(getViewLifecycleOwner(), isLoading -> {
            // loading true reloads both the gallery and the notice queue.
            if (isLoading) {
                PrizeGalleryFragment.this.loadGalleryData();
                PrizeGalleryFragment.this.loadPopupList();
            }
        });

        // Replaces the prize with the same id in the adapter data, then refreshes the item at the
        // current position, whether or not that is the replaced one.
        prizeViewModel.tabType.observe(this.getViewLifecycleOwner(), prizeDetail -> {

            if (null == prizeDetail) {
                return;
            }
            int id = prizeDetail.getPrizeId();
            int position = -1;

            BaseRecyclerAdapter pageAdapter = gallery.getAdapter();
            if (null == pageAdapter) {
                return;
            }

            List<PrizeList.PrizeDetail> prizeList = pageAdapter.getDatas();
            if (null == prizeList) {
                return;
            }
            // 找到对应的奖品,并替换为新数据
            for (int index = 0; index < prizeList.size(); index++) {
                if (prizeList.get(index)
                        .getPrizeId() == id) {
                    // Only the first match is replaced; the loop stops there.
                    prizeList.set(index, prizeDetail);
                    break;
                }
            }

            // 刷新当前位置的控件
            position = gallery.getCurrPosition();
            if (position != -1) {
                // The payload argument lets the adapter do a partial rebind of the item instead of
                // a full one.
                gallery.getAdapter()
                        .notifyItemChanged(position, StringDecoder.decode(new byte[]{}, ""));
            }
        });

        // Removing before observing keeps joinObserver registered once even if observeViewModel
        // runs again. Its owner is the fragment, not the view lifecycle owner used by the other
        // observers.
        prizeViewModel.primaryItems.removeObserver(joinObserver);
        prizeViewModel.primaryItems.observe(this, joinObserver);
    }

    /**
     * Acts only when the status is a join and not a detail. While the current activity has not
     * ended, the current item is rebound with a payload; after the end time passes, the gallery's
     * video dialog is closed instead.
     */
    public final Observer<MissionStatus> joinObserver = missionStatus -> {

        if (missionStatus.isJoin() && !missionStatus.isDetail()) {
            int currentPosition = gallery.getCurrPosition();
            if (currentPosition < 0) {
                return;
            }

            if (gallery.getAdapter() == null) {
                return;
            }

            List<PrizeList.PrizeDetail> prizeDetails = gallery.getAdapter().getDatas();
            if (prizeDetails == null || prizeDetails.size() <= 0) {
                return;
            }
            // Same modulo mapping as elsewhere; the size check just above keeps the divisor above
            // zero.
            PrizeList.PrizeDetail activity = prizeDetails.get(currentPosition % prizeDetails.size());
            //是否已过期
            boolean isExpired = System.currentTimeMillis() > activity.getEndTime();
            if (!isExpired) {
                gallery.getAdapter()
                        .notifyItemChanged(currentPosition, StringDecoder.decode(new byte[]{}, ""));
            } else {
                //已过期,则把播放弹窗关闭
                gallery.dismissVideoDialog();
            }
        }
    };

    public final void initRepositories() {
        // Both services come from ApiRegistry; they must be set before loadTasks and
        // loadGalleryData use them.
        taskRepository = ApiRegistry.getApi(UserService.class);
        prizeRepository = ApiRegistry.getApi(ActivityService.class);
    }

    public final void initRefreshLayout() {
        // Only pull to refresh is active; loading more at the bottom is turned off.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // A pending guide delay is cancelled before the reload, so no guide appears over
                // the refreshing page.
                cancelTimer();
                loadGalleryData();
            }
        });


        refreshLayout.setOnMultiListener(new OnMultiListener() {

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                // Fires on every header move, so any drag on the header cancels a pending guide
                // delay.
                cancelTimer();
            }

            @Override
            public void onHeaderReleased(RefreshHeader kernel, int offset, int extendHeight) {

            }

            @Override
            public void onFooterFinish(RefreshFooter footer, boolean isDragging) {

            }

            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int
                    extendHeight) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {

            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {

            }

            @Override
            public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull
                    RefreshState newState) {
            }

            @Override
            public void onHeaderFinish(RefreshHeader kernel, boolean successful) {

            }

            @Override
            public void onFooterReleased(RefreshFooter footer, int offset, int extendHeight) {

            }

            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int offset, int extendHeight) {

            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader kernel, int oldState, int newState) {

            }
        });
        // Header look: 12 size title, custom loading drawable, no last-refresh time, grey accent,
        // no right margin on the drawable and progress size 6.
        header.setTextSizeTitle(12);
        header.setProgressResource(R.drawable.ic_loading_white_g);
        header.setEnableLastTime(false);
        header.setAccentColor(getResources().getColor
                (R.color.color_666666));
        header.setDrawableMarginRight(0);
        header.setDrawableProgressSize(6.0f);
    }

    public final void initViews() {
        // Must run before initGallery and initRefreshLayout, which use these fields.
        loadingView = rootView.findViewById(R.id.reward_loading_and_error);
        loadingView.hideTitleBackground();
        loadingView.hideNoNetBackground();
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        header = rootView.findViewById(R.id.class_header);
        spreadLinkView = rootView.findViewById(R.id.fl_speard_link);
    }

    /**
     * 定时器,每12小时检查一次更新
     */
    public final void startHourlyTimer() {
        // interval with initial delay 0 emits at once, so an update check runs on creation and
        // then every 12 hours on the main thread.
        io.reactivex.Observable.interval(0, 12, TimeUnit.HOURS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<Long>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        // Adding the subscription to the fragment's disposables lets the interval
                        // end with them.
                        PrizeGalleryFragment.this.getDisposables().add(d);
                    }

                    @Override
                    public void onNext(Long aLong) {

                        FragmentActivity activity = PrizeGalleryFragment.this.getActivity();
                        // Only a BaseActivity host is asked to check for an update; errors from
                        // the interval are ignored.
                        if (activity instanceof BaseActivity) {
                            ((BaseActivity) activity).checkUpdate();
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

    public void refreshPrize(int prizeId) {
        // Fetches one activity by id, puts it into the adapter data in place of the entry with the
        // same id and rebinds the current item. Messages and failures are ignored.
        prizeRepository.getActivityInfo(prizeId, new BaseObserver<ApiResponse<PrizeList.PrizeDetail>>
                (getDisposables()) {

            @Override
            public void showMessage(String message) {

            }

            @Override
            public void onSuccess(ApiResponse<PrizeList.PrizeDetail> response) {


                PrizeList.PrizeDetail data = response.data;
                if (data == null) {
                    return;
                }

                BaseRecyclerAdapter pageAdapter = gallery.getAdapter();
                if (null == pageAdapter) {
                    return;
                }

                // The first entry with a matching id is replaced and the loop stops; with no match
                // the data is left as it was.
                List<PrizeList.PrizeDetail> prizeList = pageAdapter.getDatas();

                // 找到对应的奖品,并替换为新数据
                for (int index = 0; index < prizeList.size(); index++) {
                    if (prizeList.get(index)
                            .getPrizeId() == prizeId) {

                        pageAdapter.getDatas()
                                .set(index, data);
                        // 刷新当前位置的控件
                        final int position = gallery.getCurrPosition();

                        if (position != -1) {
                            gallery.getAdapter()
                                    .notifyItemChanged(position, StringDecoder.decode(new byte[]{}, ""));
                        }
                        break;
                    }
                }
            }

            @Override
            public void onFailure(ApiResponse response) {

            }
        });
    }

    public final void requestPermissions() {
        // Before the fragment is attached, the method reposts itself on the gallery's queue and
        // tries again; with no gallery it just returns.
        if (getContext() == null || getActivity() == null) {
            if (gallery != null) {
                gallery.post(new Runnable() {
                    @Override
                    public void run() {
                        PrizeGalleryFragment.this.requestPermissions();
                    }
                });
            }
            return;
        }

        if (getActivity() != null) {
            // The grant state of one permission is captured before the request, so the callback
            // can tell whether it changed.
            boolean hadPermission = PermissionX.isGranted(getActivity(), StringDecoder.decode(new byte[]{}, ""));

            PermissionX.init(this)
                    .permissions(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""),
                            StringDecoder.decode(new byte[]{}, ""))
                    .request(new RequestCallback() {
                        @Override
                        public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                            // The result may arrive after the fragment is detached; then it is
                            // ignored.
                            if (getActivity() == null) {
                                return;
                            }
                            boolean newPermission = PermissionX.isGranted(getActivity(),
                                    StringDecoder.decode(new byte[]{}, ""));
                            // syncAlias runs only on the change from not granted to granted;
                            // already granted or still denied does nothing.
                            if (!hadPermission && newPermission) {
                                UserManager.getInstance().syncAlias();
                            }
                        }
                    });
        }
    }

    /**
     * @param visibleToUser 用户界面是否可见,在显示下一个弹窗时作用
     */
    public void setVisibleToUser(boolean visibleToUser) {
        // The new value is stored before showNextPopup so the visibility gate sees it; the gallery
        // is told afterwards.
        this.visibleToUser = visibleToUser;
        showNextPopup();

        if (gallery != null) {
            gallery.setActivityVisable(visibleToUser);
        }
    }

    @Override
    public FragmentConfig getFragmentConfig() {
        // Uses the fragment_get_prize layout and binds viewModel and prizeViewModel under the two
        // binding ids given.
        FragmentConfig config = new FragmentConfig(R.layout.fragment_get_prize, 9, viewModel);
        config.addBindingParam(8, prizeViewModel);
        return config;
    }

    /**
     * 刷新当前位置的画廊项
     */
    public void refreshGalleryItem() {
        if (gallery != null) {
            // Rebinds only the current item, with a payload, when a gallery, an adapter and a
            // settled position all exist.
            int position = gallery.getCurrPosition();
            if (gallery.getAdapter() != null) {
                if (position != -1) {
                    gallery.getAdapter()
                            .notifyItemChanged(position, StringDecoder.decode(new byte[]{}, ""));
                }
            }
        }
    }

    @Override
    public void initData() {
        viewModel = getFragmentViewModel(LoginViewModel.class);
        // prizeViewModel is app-scoped, so the same instance is seen by other screens that read
        // MainViewModel this way.
        prizeViewModel = getAppViewModel(MainViewModel.class);
        popupRepository = ApiRegistry.getApi(NoticeService.class);

    }

    public void stopGallery() {
        if (gallery != null) {
            // Asks the gallery to share its current prize; does nothing before the gallery exists.
            gallery.shareCurrentPrize();
        }
    }

    /**
     * 延时检查并显示下一个未显示过的引导
     */
    public final synchronized void startGuideTimer() {
        // A showing guide blocks a new delay; otherwise any pending delay is replaced, so at most
        // one is active.
        if (guide != null && guide.isShowing()) {
            return;
        }

        cancelTimer();

        io.reactivex.Observable.timer(500L, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<Long>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {

                        // Kept so cancelTimer can stop the delay before it fires.
                        PrizeGalleryFragment.this.timerDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        boolean isSwipeGuidePoped = SPUtils
                                .getInstance(StringDecoder.decode(new byte[]{}, ""))
                                .getBoolean(StringDecoder.decode(new byte[]{}, ""), false);
                        boolean isRuleGuidePoped = SPUtils
                                .getInstance(StringDecoder.decode(new byte[]{}, ""))
                                .getBoolean(StringDecoder.decode(new byte[]{}, ""), false);
                        boolean isJoinGuidePoped = SPUtils
                                .getInstance(StringDecoder.decode(new byte[]{}, ""))
                                .getBoolean(StringDecoder.decode(new byte[]{}, ""), false);
                        boolean chanceGuidePoped = SPUtils
                                .getInstance(StringDecoder.decode(new byte[]{}, ""))
                                .getBoolean(StringDecoder.decode(new byte[]{}, ""), false);
                        boolean chanceGuideOldPoped = SPUtils
                                .getInstance(StringDecoder.decode(new byte[]{}, ""))
                                .getBoolean(StringDecoder.decode(new byte[]{}, ""), false);

                        // Guides are tried in the order swipe, rule, join, chance, old chance;
                        // only the first whose flag is false is tried. The check methods may show
                        // nothing if the current item does not qualify, and the next try then
                        // waits for the gallery to settle again.
                        if (!isSwipeGuidePoped) {
                            PrizeGalleryFragment.this.showSwipeGuide();
                        } else if (!isRuleGuidePoped) {
                            PrizeGalleryFragment.this.showRuleGuide();
                        } else if (!isJoinGuidePoped) {
                            PrizeGalleryFragment.this.checkJoinGuide();
                        } else if (!chanceGuidePoped) {
                            PrizeGalleryFragment.this.checkChanceGuide();
                        } else if (!chanceGuideOldPoped) {
                            PrizeGalleryFragment.this.checkChanceGuideOld();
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

    public final void showSwipeGuide() {
        if (gallery != null) {
            // Needs a settled position and laid-out views for it and both neighbours; if any is
            // missing it returns with the flag still false, so the guide is tried again later.
            int currentPosition = gallery.getCurrPosition();
            if (currentPosition < 0) {
                return;
            }
            if (gallery.getLayoutManager() == null) {
                return;
            }
            View leftView = gallery.getLayoutManager().findViewByPosition(currentPosition - 1);
            View rightView = gallery.getLayoutManager().findViewByPosition(currentPosition + 1);
            View firstView = gallery.getLayoutManager().findViewByPosition(currentPosition);
            if (leftView == null) {
                return;
            }
            if (rightView == null) {
                return;
            }
            if (firstView == null) {
                return;
            }

            NestedScrollView firstScrollView = firstView.findViewById(R.id.scrollview_page);

            View leftTitleContainer = leftView.findViewById(R.id.rl_title_container);
            View leftContent = leftView.findViewById(R.id.scrollview_page);
            View rightTitleContainer = rightView.findViewById(R.id.rl_title_container);
            View rightContent = rightView.findViewById(R.id.scrollview_page);

            // Padding and corner sizes in dp, turned into pixels for the highlight shapes.
            int titlePadding = SizeUtils.dp2px(16f);
            int contentPadding = SizeUtils.dp2px(20f);
            int corner = SizeUtils.dp2px(4f);

            HighLight guideViewBuilder = new HighLight(getActivity());
            guideViewBuilder.anchor(getActivity().getWindow().getDecorView());
            // Highlights both neighbours' title areas; the left one carries the guide layout and
            // the right one an empty layout. Each scale is the neighbour content's scale, with 0.1
            // taken off the vertical scale.
            guideViewBuilder.addHighLight(leftTitleContainer, R.layout.item_touch_guide_left_right,
                    new OnLeftPosCallback(0f),
                    new RectLightShape(0f, -titlePadding, 0f, contentPadding, contentPadding),
                    leftContent.getScaleX(), leftContent.getScaleY() - 0.1f);
            guideViewBuilder.addHighLight(rightTitleContainer, R.layout.item_empty,
                    new OnRightPosCallback(0f),
                    new RectLightShape(-corner, -titlePadding, 0f, contentPadding, contentPadding),
                    rightContent.getScaleX(), rightContent.getScaleY() - 0.1f);
            // Removing the overlay stores the swipe flag and clears guide so the next guide can
            // start.
            guideViewBuilder.setOnRemoveCallback(new HighLightInterface.OnRemoveCallback() {
                @Override
                public void onRemove() {

                    // 置标识为true
                    SPUtils
                            .getInstance(StringDecoder.decode(new byte[]{}, ""))
                            .put(StringDecoder.decode(new byte[]{}, ""), true);
                    guide = null;
                }
            });//设置监听;

            // guide is set before show here, so the touch listener set below can be reached
            // through it.
            guide = guideViewBuilder;
            guideViewBuilder.show();

            if (guide.getHightLightView() != null) {
                // Touches on the overlay go to gestureDetector, so a horizontal swipe on it pages
                // the gallery and removes the guide through onScroll.
                guide.getHightLightView().setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return gestureDetector.onTouchEvent(event);
                    }
                });
            }
        }
    }

    public final void showChanceGuide() {
        // Highlights the inner circle view of the current page with the improve-chance layout; the
        // current item must be laid out, or the method returns.
        int currentPosition = gallery.getCurrPosition();
        if (currentPosition < 0) {
            return;
        }
        if (gallery.getLayoutManager() == null) {
            return;
        }
        View currView = gallery.getLayoutManager().findViewByPosition(currentPosition);

        if (currView == null) {
            return;
        }

        NestedScrollView pageScrollView = currView.findViewById(R.id.scrollview_page);
        View circleSpreadView = currView.findViewById(R.id.view_join_circle);
        View chanceTemplateView = circleSpreadView.findViewById(R.id.civ_inner);

        //滚动页面,使引导目标可见
        int scrollToFloatY1 = pageScrollView.getChildAt(pageScrollView.getChildCount() - 1).getTop() +
                pageScrollView.getPaddingTop() - (pageScrollView.getScrollY() + pageScrollView.getHeight());
        pageScrollView.scrollBy(0, -scrollToFloatY1);
        HighLight guideViewBuilder = new HighLight(getActivity());
        guideViewBuilder.anchor(getActivity().getWindow().getDecorView());
        guideViewBuilder.intercept(true);
        // The negated scroll offset is passed with the highlight so it matches the page after the
        // scroll above.
        guideViewBuilder.addHighLight(chanceTemplateView, R.layout.item_guide_improve_chance,
                new OnBottomPosCallback(-SizeUtils.dp2px(26f)),
                new CircleLightShape(0, 0, 0),
                1f, 1f, 0, -pageScrollView.getScrollY());
        // This remove callback writes two stored flags, so one chance guide marks both as done.
        guideViewBuilder.setOnRemoveCallback(new HighLightInterface.OnRemoveCallback() {
            @Override
            public void onRemove() {
                // 置标识为true
                SPUtils
                        .getInstance(StringDecoder.decode(new byte[]{}, ""))
                        .put(StringDecoder.decode(new byte[]{}, ""), true);
                SPUtils
                        .getInstance(StringDecoder.decode(new byte[]{}, ""))
                        .put(StringDecoder.decode(new byte[]{}, ""), true);

                guide = null;
            }
        });

        guideViewBuilder.show();
        guide = guideViewBuilder;

    }

    public final void showChanceGuideOld() {
        // Same steps as showChanceGuide except the old-user layout and a remove callback that
        // writes a single flag.
        int currentPosition = gallery.getCurrPosition();
        if (currentPosition < 0) {
            return;
        }
        if (gallery.getLayoutManager() == null) {
            return;
        }
        View currView = gallery.getLayoutManager().findViewByPosition(currentPosition);

        if (currView == null) {
            return;
        }

        NestedScrollView pageScrollView = currView.findViewById(R.id.scrollview_page);
        View circleSpreadView = currView.findViewById(R.id.view_join_circle);
        View chanceTemplateView = circleSpreadView.findViewById(R.id.civ_inner);

        //滚动页面,使引导目标可见
        int scrollToFloatY1 = pageScrollView.getChildAt(pageScrollView.getChildCount() - 1).getTop() +
                pageScrollView.getPaddingTop() - (pageScrollView.getScrollY() + pageScrollView.getHeight());
        pageScrollView.scrollBy(0, -scrollToFloatY1);
        HighLight guideViewBuilder = new HighLight(getActivity());
        guideViewBuilder.anchor(getActivity().getWindow().getDecorView());
        guideViewBuilder.intercept(true);
        guideViewBuilder.addHighLight(chanceTemplateView, R.layout.item_guide_improve_chance_old_user,
                new OnBottomPosCallback(-SizeUtils.dp2px(26f)),
                new CircleLightShape(0, 0, 0),
                1f, 1f, 0, -pageScrollView.getScrollY());
        guideViewBuilder.setOnRemoveCallback(new HighLightInterface.OnRemoveCallback() {
            @Override
            public void onRemove() {
                // 置标识为true
                SPUtils
                        .getInstance(StringDecoder.decode(new byte[]{}, ""))
                        .put(StringDecoder.decode(new byte[]{}, ""), true);

                guide = null;
            }
        });

        guideViewBuilder.show();
        guide = guideViewBuilder;

    }

    public void showJoinGuide() {
        // Same steps as showChanceGuide but with the join-activity layout; its remove callback
        // writes one flag.
        int currentPosition = gallery.getCurrPosition();
        if (currentPosition < 0) {
            return;
        }
        if (gallery.getLayoutManager() == null) {
            return;
        }
        View currView = gallery.getLayoutManager().findViewByPosition(currentPosition);

        if (currView == null) {
            return;
        }

        NestedScrollView pageScrollView = currView.findViewById(R.id.scrollview_page);
        View circleSpreadView = currView.findViewById(R.id.view_join_circle);
        View chanceTemplateView = circleSpreadView.findViewById(R.id.civ_inner);

        //滚动页面,使引导目标可见
        int scrollToFloatY1 = pageScrollView.getChildAt(pageScrollView.getChildCount() - 1).getTop() +
                pageScrollView.getPaddingTop() - (pageScrollView.getScrollY() + pageScrollView.getHeight());
        pageScrollView.scrollBy(0, -scrollToFloatY1);
        HighLight guideViewBuilder = new HighLight(getActivity());
        guideViewBuilder.anchor(getActivity().getWindow().getDecorView());
        guideViewBuilder.intercept(true);
        guideViewBuilder.addHighLight(chanceTemplateView, R.layout.item_guide_join_activity,
                new OnBottomPosCallback(-SizeUtils.dp2px(26f)),
                new CircleLightShape(0, 0, 0),
                1f, 1f, 0, -pageScrollView.getScrollY());
        guideViewBuilder.setOnRemoveCallback(new HighLightInterface.OnRemoveCallback() {
            @Override
            public void onRemove() {
                // 置标识为true
                SPUtils
                        .getInstance(StringDecoder.decode(new byte[]{}, ""))
                        .put(StringDecoder.decode(new byte[]{}, ""), true);

                guide = null;
            }
        });
        // 显示引导层
        guideViewBuilder.show();
        guide = guideViewBuilder;

    }

    public final void showRuleGuide() {
        if (gallery != null) {
            // Needs both neighbours laid out, as showSwipeGuide does, even though only the current
            // page's tips view is highlighted.
            int currentPosition = gallery.getCurrPosition();
            if (currentPosition < 0) {
                return;
            }
            if (gallery.getLayoutManager() == null) {
                return;
            }

            View leftView = gallery.getLayoutManager().findViewByPosition(currentPosition - 1);
            View rightView = gallery.getLayoutManager().findViewByPosition(currentPosition + 1);
            View currView = gallery.getLayoutManager().findViewByPosition(currentPosition);
            if (leftView == null) {
                return;
            }
            if (rightView == null) {
                return;
            }
            if (currView == null) {
                return;
            }

            NestedScrollView pageScrollView = currView.findViewById(R.id.scrollview_page);

            View leftTitleContainer = leftView.findViewById(R.id.rl_title_container);
            View leftContent = leftView.findViewById(R.id.scrollview_page);
            View rightTitleContainer = rightView.findViewById(R.id.rl_title_container);
            View rightContent = rightView.findViewById(R.id.scrollview_page);

            int titlePadding = SizeUtils.dp2px(16f);
            int contentPadding = SizeUtils.dp2px(20f);
            int corner = SizeUtils.dp2px(4f);

            View tipsView = currView.findViewById(R.id.ll_tips);

            // 滚动页面,使规则提示可见
            int scrollToFloatY = pageScrollView.getChildAt(pageScrollView.getChildCount() - 1).getTop() +
                    pageScrollView.getPaddingTop() - (pageScrollView.getScrollY() + pageScrollView.getHeight());
            pageScrollView.scrollBy(0, scrollToFloatY);
            // The highlight takes a bitmap shape made from ic_guide_tips, with 2 dp insets.
            BitmapLightShape phShape = new BitmapLightShape(SizeUtils.dp2px(2), SizeUtils.dp2px(2), 0);
            Bitmap phBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_guide_tips);
            // copy with true returns a mutable ARGB_8888 bitmap, separate from the decoded
            // resource.
            phShape.setBitmap(phBitmap.copy(Bitmap.Config.ARGB_8888, true));

            HighLight guideViewBuilder = new HighLight(getActivity());
            guideViewBuilder.anchor(getActivity().getWindow().getDecorView());
            guideViewBuilder.intercept(true);
            guideViewBuilder.addHighLight(tipsView, R.layout.item_guide_activity_rule,
                    new OnBottomPosCallback(SizeUtils.dp2px(15f)), phShape);
            guideViewBuilder.setOnRemoveCallback(new HighLightInterface.OnRemoveCallback() {
                @Override
                public void onRemove() {
                    // 置标识为true
                    SPUtils
                            .getInstance(StringDecoder.decode(new byte[]{}, ""))
                            .put(StringDecoder.decode(new byte[]{}, ""), true);
                    guide = null;

                    // Unlike the other guides, this one starts the next delay as soon as it is
                    // removed, so the following guide comes without another scroll.
                    startGuideTimer();
                }
            });

            // 显示引导层
            guideViewBuilder.show();
            guide = guideViewBuilder;


        }
    }

    /**
     * 播放标题和内容的入场动画
     */
    public void playEntranceAnimation() {
        // The title fades in over 200 ms; the content gets the fade and a 200 ms slide up from 20
        // pixels below. fillAfter keeps the final state once each animation ends.
        View titleView = rootView.findViewById(R.id.rl_title);
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0 /*fromXDelta*/, Animation
                .ABSOLUTE, 0 /*toXDelta*/, Animation.ABSOLUTE, 20 /*fromYDelta*/, Animation.ABSOLUTE, 0 /*toYDelta*/);
        translateAnimation.setDuration(200);
        translateAnimation.setFillAfter(true);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(200);
        alphaAnimation.setFillAfter(true);
        titleView.startAnimation(alphaAnimation);

        View contentView = rootView.findViewById(R.id.rl_content);
        contentView.startAnimation(alphaAnimation);
        contentView.startAnimation(translateAnimation);

    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        // The base class inflates the view; the init calls below depend on rootView and run in
        // order: views, gallery, refresh layout and services before the loads and listeners that
        // use them.
        rootView = super.onCreateView(inflater, container, savedInstanceState);

        initViews();
        initGallery();
        initRefreshLayout();
        initRepositories();
        loadTasks();
        observeViewModel();
        loadGalleryData();
        setupGuideScrollListener();
        setupSpreadScrollListener();
        startHourlyTimer();

        loadPopupList();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The checked callback is a data binding callback with no lifecycle, so it is removed here
        // by hand; the LiveData observers tied to the view lifecycle end on their own.
        prizeViewModel.checked.removeOnPropertyChangedCallback(checkedCallback);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding cancels a pending guide delay; showing again retries the notice queue.
        if (hidden) {
            cancelTimer();
        }

        if (!hidden) {
            showNextPopup();
        }
    }


}
