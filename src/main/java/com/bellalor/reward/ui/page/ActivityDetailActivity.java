/*
 * Shows one activity's prize in a MainLoopGallery. It starts with a PrizeDetail passed in the
 * intent and replaces it with one fetched by id. When scrolling settles on an item that has spread
 * info, a spread link view is shown. Changes to the shared MissionStatus trigger a partial refresh
 * of the current item. onCreate reads extras first, so the preload exists, then creates the
 * gallery, and only after that attaches the observer and scroll listener and starts loading.
 */
package com.bellalor.reward.ui.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.bellalor.reward.ui.base.BaseActivity;
import com.bellalor.reward.ui.view.MainLoopGallery;
import com.bellalor.reward.ui.view.SpreadLinkView;
import com.luckyeee.android.R;

import app.api.ActivityService;
import app.api.ApiRegistry;
import app.net.observer.BaseObserver;
import app.prize.model.PrizeList;
import app.api.response.ApiResponse;
import app.ui.base.FragmentConfig;
import app.ui.model.MissionStatus;
import app.viewmodel.MainViewModel;
import app.viewmodel.ProfileViewModel;
import app.device.SpreadUtils;

import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动详情页面
 */
public class ActivityDetailActivity extends BaseActivity {
    /**
     * All three are assigned in initViewModels, which runs inside super.onCreate before any other
     * setup here.
     */
    public ProfileViewModel detailViewModel;
    public MainViewModel spreadViewModel;
    public ActivityService detailRepository;

    public MainLoopGallery gallery;

    /**
     * Zero means no id was passed, and loadData then skips the request.
     */
    public int activityId;
    public PrizeList.PrizeDetail spreadItem;
    /**
     * When true, the current gallery item is refreshed with a payload after fetched data arrives.
     */
    public boolean notifyOnLoad;
    public SpreadLinkView spreadLinkView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        readIntentExtras();
        initView();
        observeSpreadChanges();
        setupGalleryScroll();
        loadData();
        // Dark status-bar icons, a light status-bar colour and fitsSystemWindows are configured
        // first, and init applies them together.
        ImmersionBar statusBarHelper = ImmersionBar.with(this);
        statusBarHelper.statusBarDarkFont(true);
        statusBarHelper.statusBarColor(R.color.color_FFF8F8F8);
        statusBarHelper.fitsSystemWindows(true);
        statusBarHelper.init();
    }


    public void stopGallery() {
        if (gallery != null) {
            gallery.shareCurrentPrize();
        }
    }

    @Override
    public FragmentConfig getBindingConfig() {
        return new FragmentConfig(R.layout.activity_detail, 9, detailViewModel);
    }

    public final void readIntentExtras() {
        Intent intent = getIntent();
        // With no intent, the defaults remain: spreadItem null, activityId 0, notifyOnLoad false.
        if (intent == null) return;
        this.spreadItem = (PrizeList.PrizeDetail) intent.getSerializableExtra(g.a_2.a(new byte[]{}, ""));
        this.activityId = intent.getIntExtra(g.a_2.a(new byte[]{}, ""), 0);
        this.notifyOnLoad = intent.getBooleanExtra(g.a_2.a(new byte[]{}, ""), false);
    }

    public final void initView() {
        gallery = findViewById(R.id.gallery);
        // Giving the gallery the activity's disposables means its subscriptions are cleared in
        // BaseActivity.onDestroy.
        gallery.setCompositeDisposable(getDisposables());
        gallery.startAutoScroll();
        gallery.setDetailPage(true);
        gallery.bindViewModel(spreadViewModel, this);

        spreadLinkView = findViewById(R.id.fl_speard_link);

        // A single preloaded item lets the page show content before the network reply arrives.
        if (spreadItem != null) {
            List<PrizeList.PrizeDetail> preLoadItems = new ArrayList<>();//带传入的
            preLoadItems.add(spreadItem);
            gallery.setPrizes(preLoadItems, this);
        }
    }

    public final void observeSpreadChanges() {
        spreadViewModel.primaryItems.observe(this, new Observer<MissionStatus>() {
            @Override
            public void onChanged(MissionStatus missionStatus) {
                // Only statuses that are both joined and for the detail page cause a payload
                // update; a position of -1 means there is no current item.
                if (missionStatus.isJoin() && missionStatus.isDetail()) {
                    int currentPosition = gallery.getCurrPosition();
                    if (currentPosition != -1 && gallery.getAdapter() != null) {
                        gallery.getAdapter().notifyItemChanged(currentPosition, g.a_2.a(new byte[]{}, ""));
                    }
                }
            }
        });
    }

    public final void setupGalleryScroll() {
        gallery.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // The link view is hidden while the list is dragged or settling and recomputed
                // only once scrolling is idle.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    spreadLinkView.setVisibility(View.INVISIBLE);
                } else {
                    boolean isSpreadVisible = false;

                    int currentPosition = gallery.getCurrPosition();
                    if (currentPosition >= 0 && gallery.getAdapter() != null) {
                        // The looping gallery's position is wrapped with modulo. Example: position
                        // 7 with 3 items maps to index 1.
                        PrizeList.PrizeDetail spreadItem = (PrizeList.PrizeDetail) gallery.getAdapter().getDatas().get(currentPosition % gallery.getAdapter().getDatas().size());
                        if (spreadItem != null) {
                            // The link is shown only for spread info that is non-null and not
                            // empty according to SpreadUtils.
                            if (spreadItem.getSpreadInfo() != null && !SpreadUtils.isEmpty(spreadItem.getSpreadInfo())) {
                                spreadLinkView.setData(spreadItem.getSpreadInfo());
                                isSpreadVisible = true;
                            }

                        }

                    }

                    spreadLinkView.setVisibility(isSpreadVisible ? View.VISIBLE : View.INVISIBLE);
                }
            }
        });
    }

    public final void loadData() {
        if (activityId == 0) return;
        detailRepository.getActivityInfo(activityId, new BaseObserver<ApiResponse<PrizeList.PrizeDetail>>(getDisposables()) {
            @Override
            public void onFailure(ApiResponse response) {
                // The server's message is shown as a toast; the preloaded item stays in place.
                showToast(response.message);
            }

            @Override
            public void onSuccess(ApiResponse<PrizeList.PrizeDetail> response) {
                // Null data leaves the preloaded item on screen.
                if (response.data == null) return;
                List<PrizeList.PrizeDetail> preLoadItems = new ArrayList<>();//待传入的
                preLoadItems.add(response.data);
                // Replaces the preloaded list with the fetched item.
                gallery.setPrizes(preLoadItems, ActivityDetailActivity.this);
                if (notifyOnLoad) {
                    // Posting defers the refresh to a later pass of the UI thread, so the current
                    // position is read after the new item has been handed to the gallery.
                    gallery.post(new Runnable() {
                        @Override
                        public void run() {
                            if (gallery.getAdapter() != null) {
                                int currentPosition = gallery.getCurrPosition();
                                if (currentPosition >= 0) {
                                    gallery.getAdapter().notifyItemChanged(currentPosition, g.a_2.a(new byte[]{}, ""));
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void initViewModels() {
        detailViewModel = getActivityViewModel(ProfileViewModel.class);
        spreadViewModel = getAppViewModel(MainViewModel.class);
        // The repository comes from the same ApiRegistry that BaseActivity uses for its update
        // check.
        detailRepository = ApiRegistry.getApi(ActivityService.class);
    }

    // 返回按钮
    public void onBackClick(View v) {
        finish();
    }
}
