/*
 * Shows one hatch-prize product for the id passed in the launch intent, loads its details from
 * ExchangeService, and drives an image banner and an exchange button from them. onCreate reads the
 * id, starts the detail request and subscribes to the shared MainViewModel. A successful response
 * flows through applyProductDetail into bindProductDetail, which stores the bean in the
 * activity-scoped ListViewModel and updates the views. The exchange click reads that stored bean
 * back to open a real or virtual exchange dialog. The dialog's action callback and the shared
 * closed event both reload the detail and the user state. hatchProductViewModel and
 * globalViewModel must be set by initViewModels before any method that reads them, otherwise that
 * method throws an uninitialized-property exception.
 */
package com.bellalor.reward.ui.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.bellalor.reward.app.RewardApplication;
import com.bellalor.reward.ui.base.BaseActivity;
import com.bellalor.reward.ui.view.CustomClickShadowLayout;
import com.luckyeee.android.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import cc.shinichi.library.ImagePreview;

import app.api.ApiRegistry;
import app.api.ExchangeService;
import app.api.UserService;
import app.model.UserInfo;
import app.api.response.ApiResponse;
import app.exchange.model.ExchangeProductBean;
import app.net.observer.BaseObserver;
import app.reward.adapter.BannerImageAdapter;
import app.ui.base.FragmentConfig;
import app.dialog.ListenerDialog;
import app.dialog.RealProductExchangeDialog;
import app.dialog.VirtualProductExchangeDialog;
import app.viewmodel.ListViewModel;
import app.viewmodel.MainViewModel;
import app.device.IntentNavigator;
import com.gyf.immersionbar.ImmersionBar;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 孵化器奖品浏览详情界面
 */
public final class HatchProductDetailActivity extends BaseActivity {

    /**
     * Holder for startActivity, so other screens can open this one with just a product id.
     */
    public static final Companion companion = new Companion((DefaultConstructorMarker) null);
    public final ExchangeService exchangeLogic;
    public ListenerDialog dialog;
    /**
     * Lazily created map from view id to the view found for it, filled by findViewCached.
     */
    public HashMap viewCache;
    /**
     * Product whose details are requested; it stays 0 when the extra is missing, and 0 closes the
     * screen.
     */
    public int productId;
    public ListViewModel hatchProductViewModel;
    public MainViewModel globalViewModel;

    public HatchProductDetailActivity() {
        Object logic = ApiRegistry.getApi(ExchangeService.class);
        Intrinsics.checkNotNullExpressionValue(logic, "LogicManager.getLogic(ExchangeLogic::class.java)");
        this.exchangeLogic = (ExchangeService) logic;
    }

    /**
     * Static bridges called from the anonymous callbacks below, each forwarding to the matching
     * instance method.
     */
    public static final void refreshUserState(HatchProductDetailActivity activity) {
        activity.loadUserState();
    }

    public static final void refreshProductDetail(HatchProductDetailActivity activity) {
        activity.loadProductDetail();
    }

    public static final void applyProductDetail(HatchProductDetailActivity activity, ExchangeProductBean detail) {
        activity.bindProductDetail(detail);
    }

    /**
     * Requests the current user info from UserService with an observer built on the activity's
     * disposables.
     */
    public final void loadUserState() {
        UserService userLogic = (UserService) ApiRegistry.getApi(UserService.class);

        userLogic.loadUserInfo(new BaseObserver<ApiResponse<UserInfo>>(getDisposables()) {
            @Override
            public void showMessage(String errorMessage) {
            }

            @Override
            public void onFailure(ApiResponse response) {
            }

            @Override
            public void onSuccess(ApiResponse<UserInfo> response) {
            }
        });
    }

    public final void loadProductDetail() {
        // The request is keyed by productId, so readIntentExtras must have run first; a null
        // response or null data is ignored and leaves the views unchanged.
        this.exchangeLogic.getExchangeInfo(this.productId, new BaseObserver<ApiResponse<ExchangeProductBean>>(getDisposables()) {
            @Override
            public void onSuccess(ApiResponse<ExchangeProductBean> response) {
                ExchangeProductBean bean = response != null ? response.data : null;
                if (bean == null) {
                    return;
                }
                HatchProductDetailActivity.applyProductDetail(HatchProductDetailActivity.this, bean);
            }

            @Override
            public void onFailure(ApiResponse response) {
            }
        });
    }

    public final ListenerDialog getDialog() {
        return this.dialog;
    }

    public final void readIntentExtras() {
        if (getIntent() == null) {
            return;
        }
        // A missing extra yields the default 0, which is treated as no product and finishes the
        // activity.
        this.productId = getIntent().getIntExtra("", 0);
        if (this.productId == 0) {
            finish();
        }
    }

    public final void observeViewModels() {
        MainViewModel mainViewModel = this.globalViewModel;
        if (mainViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("globalViewModel");
            throw null;
        }
        // An address published on the shared selectedItem is passed on only when a dialog exists
        // and is currently showing; otherwise it is dropped.
        mainViewModel.selectedItem.observe(this, new Observer<UserInfo.Address2>() {
            @Override
            public void onChanged(UserInfo.Address2 address) {
                if (address != null && HatchProductDetailActivity.this.getDialog() != null) {
                    if (HatchProductDetailActivity.this.getDialog().isShowing()) {
                        HatchProductDetailActivity.this.getDialog().bindItem(address);
                    }
                }
            }
        });
        MainViewModel mainViewModel2 = this.globalViewModel;
        if (mainViewModel2 != null) {
            // A true closed event reloads product and user state, so the stock and score shown
            // follow the server after an exchange, and then dismisses any showing dialog; false or
            // null does nothing.
            mainViewModel2.closed.observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean isClosed) {
                    if (isClosed != null) {
                        if (isClosed.booleanValue()) {
                            HatchProductDetailActivity.refreshProductDetail(HatchProductDetailActivity.this);
                            HatchProductDetailActivity.refreshUserState(HatchProductDetailActivity.this);
                            if (HatchProductDetailActivity.this.getDialog() != null) {
                                if (HatchProductDetailActivity.this.getDialog().isShowing()) {
                                    HatchProductDetailActivity.this.getDialog().dismiss();
                                }
                            }
                        }
                    }
                }
            });
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("globalViewModel");
            throw null;
        }
    }

    public final void bindProductDetail(ExchangeProductBean detail) {
        ListViewModel listViewModel = this.hatchProductViewModel;
        if (listViewModel != null) {
            // Storing the bean in the ViewModel makes it the value that onExchangeClick and
            // onExchangeLinkClick read back later.
            listViewModel.getItems().setValue(detail);
            final List imageUrls = detail.getWaresImgageArr();
            Banner banner = (Banner) findViewCached(R.id.banner);
            Intrinsics.checkNotNullExpressionValue(banner, "banner");
            banner.setAdapter(new BannerImageAdapter(imageUrls, 0));
            ((Banner) findViewCached(R.id.banner)).setIndicator(new RectangleIndicator(((Banner) findViewCached(R.id.banner)).getContext()));
            ((Banner) findViewCached(R.id.banner)).addBannerLifecycleObserver(this);
            ((Banner) findViewCached(R.id.banner)).setUserInputEnabled(false);
            ((Banner) findViewCached(R.id.banner)).setIndicatorHeight(0);
            ((Banner) findViewCached(R.id.banner)).addOnPageChangeListener(new OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }

                @Override
                public void onPageSelected(int position) {
                    ((TextView) HatchProductDetailActivity.this.findViewCached(R.id.tv_indicator)).setText((position + 1) + "/" + imageUrls.size());
                }
            });
            ((Banner) findViewCached(R.id.banner)).setOnBannerListener(new OnBannerListener<Object>() {
                @Override
                public final void OnBannerClick(Object data, int i) {
                    ImagePreview preview = ImagePreview.getInstance();
                    preview.setContext(HatchProductDetailActivity.this);
                    // The preview opens at the clicked index over the same URL list the banner
                    // shows, with the download and close buttons hidden and a custom close icon.
                    preview.setIndex(i);
                    preview.setImageList(imageUrls);
                    preview.setShowDownButton(false);
                    preview.setShowCloseButton(false);
                    preview.setCloseIconResId(R.drawable.ic_imgpreview_close);
                    preview.start();
                }
            });
            ((TextView) findViewCached(R.id.tv_indicator)).setText("1/" + imageUrls.size());
            int inventoryTotal = detail.getInventoryTotal();
            int canExchange = detail.getCanExchange();
            int remainTotal = detail.getRemainTotal();
            int userLuckyScore = detail.getUserLuckyScore();
            int luckyScoreNum = detail.getLuckyScoreNum();
            // The checks run in priority order and the first match wins: no inventory, no
            // remaining count, too few points, exchange not allowed, otherwise enabled. For
            // example, inventory 5, remaining 2, user score 30 and required 50 fail only the third
            // check, so the button is disabled and the hint is formatted with 30.
            if (inventoryTotal <= 0) {
                CustomClickShadowLayout customClickShadowLayout = (CustomClickShadowLayout) findViewCached(R.id.sl_exchange);
                Intrinsics.checkNotNullExpressionValue(customClickShadowLayout, "sl_exchange");
                customClickShadowLayout.setClickable(false);
                TextView textView = (TextView) findViewCached(R.id.tv_exchange_hint);
                Intrinsics.checkNotNullExpressionValue(textView, "tv_exchange_hint");
                textView.setText(getString(R.string.sold_out));
                // Each disabled branch shows view_mantle over the button; the enabled branch hides
                // it again, so a later rebind can switch between the states.
                View findViewCached = findViewCached(R.id.view_mantle);
                Intrinsics.checkNotNullExpressionValue(findViewCached, "view_mantle");
                findViewCached.setVisibility(View.VISIBLE);
            } else if (remainTotal <= 0) {
                CustomClickShadowLayout customClickShadowLayout2 = (CustomClickShadowLayout) findViewCached(R.id.sl_exchange);
                Intrinsics.checkNotNullExpressionValue(customClickShadowLayout2, "sl_exchange");
                customClickShadowLayout2.setClickable(false);
                TextView textView2 = (TextView) findViewCached(R.id.tv_exchange_hint);
                Intrinsics.checkNotNullExpressionValue(textView2, "tv_exchange_hint");
                textView2.setText(getString(R.string.can_exchange_count_zero_next_time_try_again));
                View findViewCached2 = findViewCached(R.id.view_mantle);
                Intrinsics.checkNotNullExpressionValue(findViewCached2, "view_mantle");
                findViewCached2.setVisibility(View.VISIBLE);
            } else if (userLuckyScore < luckyScoreNum) {
                CustomClickShadowLayout customClickShadowLayout3 = (CustomClickShadowLayout) findViewCached(R.id.sl_exchange);
                Intrinsics.checkNotNullExpressionValue(customClickShadowLayout3, "sl_exchange");
                customClickShadowLayout3.setClickable(false);
                TextView textView3 = (TextView) findViewCached(R.id.tv_exchange_hint);
                Intrinsics.checkNotNullExpressionValue(textView3, "tv_exchange_hint");
                StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
                String string = getString(R.string.your_egg_is_less_than_cant_exchange);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.your_…_less_than_cant_exchange)");
                // This hint is filled in with the user's own score, not with the required amount.
                String format = String.format(string, Arrays.copyOf(new Object[]{Integer.valueOf(userLuckyScore)}, 1));
                Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
                textView3.setText(format);
                View findViewCached3 = findViewCached(R.id.view_mantle);
                Intrinsics.checkNotNullExpressionValue(findViewCached3, "view_mantle");
                findViewCached3.setVisibility(View.VISIBLE);
            } else if (canExchange == 0) {
                CustomClickShadowLayout customClickShadowLayout4 = (CustomClickShadowLayout) findViewCached(R.id.sl_exchange);
                Intrinsics.checkNotNullExpressionValue(customClickShadowLayout4, "sl_exchange");
                customClickShadowLayout4.setClickable(false);
                TextView textView4 = (TextView) findViewCached(R.id.tv_exchange_hint);
                Intrinsics.checkNotNullExpressionValue(textView4, "tv_exchange_hint");
                textView4.setText(getString(R.string.can_exchange_count_zero_next_time_try_again));
                View findViewCached4 = findViewCached(R.id.view_mantle);
                Intrinsics.checkNotNullExpressionValue(findViewCached4, "view_mantle");
                findViewCached4.setVisibility(View.VISIBLE);
            } else {
                // This is the one branch that makes the button clickable; its hint carries the
                // required score, and the mantle is set to GONE.
                CustomClickShadowLayout customClickShadowLayout5 = (CustomClickShadowLayout) findViewCached(R.id.sl_exchange);
                Intrinsics.checkNotNullExpressionValue(customClickShadowLayout5, "sl_exchange");
                customClickShadowLayout5.setClickable(true);
                TextView textView5 = (TextView) findViewCached(R.id.tv_exchange_hint);
                Intrinsics.checkNotNullExpressionValue(textView5, "tv_exchange_hint");
                StringCompanionObject stringCompanionObject2 = StringCompanionObject.INSTANCE;
                String string2 = getString(R.string.use_x_egg_to_exchange);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.use_x_egg_to_exchange)");
                String format2 = String.format(string2, Arrays.copyOf(new Object[]{Integer.valueOf(luckyScoreNum)}, 1));
                Intrinsics.checkNotNullExpressionValue(format2, "java.lang.String.format(format, *args)");
                textView5.setText(format2);
                View findViewCached5 = findViewCached(R.id.view_mantle);
                Intrinsics.checkNotNullExpressionValue(findViewCached5, "view_mantle");
                findViewCached5.setVisibility(View.GONE);
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("hatchProductViewModel");
            throw null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The id has to be read before loadProductDetail, because the request uses productId.
        readIntentExtras();
        loadProductDetail();
        observeViewModels();
        // Gives the status bar dark text on the gray background and makes the layout fit the
        // system windows.
        ImmersionBar navBarWhiteWithDarkText = ImmersionBar.with(this);
        navBarWhiteWithDarkText.statusBarDarkFont(true);
        navBarWhiteWithDarkText.statusBarColor(R.color.color_gray_bg);
        navBarWhiteWithDarkText.fitsSystemWindows(true);
        navBarWhiteWithDarkText.init();
    }

    public final void onExchangeClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        ListViewModel listViewModel = this.hatchProductViewModel;
        if (listViewModel != null) {
            ExchangeProductBean data = (ExchangeProductBean) listViewModel.getItems().getValue();
            if (data == null) {
                return;
            }
            // A new dialog is built only when none exists or the previous one is no longer
            // showing, so taps while one is open do nothing.
            if (this.dialog == null || !this.dialog.isShowing()) {
                // A wares type of 1 gets the real-product dialog; any other value gets the
                // virtual-product dialog.
                if (data.getWaresType() == 1) {
                    this.dialog = new RealProductExchangeDialog(this, data);
                } else {
                    this.dialog = new VirtualProductExchangeDialog(this, data);
                }
                // After the dialog reports an action, the product and user state are reloaded so
                // the button state reflects the new stock and score.
                this.dialog.setListener(new ListenerDialog.OnActionListener() {
                    @Override
                    public void onAction() {
                        HatchProductDetailActivity.refreshProductDetail(HatchProductDetailActivity.this);
                        HatchProductDetailActivity.refreshUserState(HatchProductDetailActivity.this);
                    }
                });
                this.dialog.show();
                return;
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("hatchProductViewModel");
        throw null;
    }

    public final void onExchangeLinkClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        ListViewModel listViewModel = this.hatchProductViewModel;
        if (listViewModel != null) {
            ExchangeProductBean data = (ExchangeProductBean) listViewModel.getItems().getValue();
            if (data == null) {
                return;
            }
            // A null spread URL is replaced with an empty string before the web page is opened
            // with the enter_shop title.
            String url = data.getSpreadUrl();
            if (url == null) {
                url = "";
            }
            String string = getString(R.string.enter_shop);
            IntentNavigator.startWebPage(string, true, url);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("hatchProductViewModel");
        throw null;
    }

    @Override
    public FragmentConfig getBindingConfig() {
        // Binds the detail layout with variable id 9 to the product ViewModel; this throws if
        // initViewModels has not set that ViewModel yet.
        int i = R.layout.activity_hatch_product_detail;
        ListViewModel listViewModel = this.hatchProductViewModel;
        if (listViewModel != null) {
            return new FragmentConfig(Integer.valueOf(i), 9, listViewModel);
        }
        Intrinsics.throwUninitializedPropertyAccessException("hatchProductViewModel");
        throw null;
    }

    @Override
    public void initViewModels() {
        // The product ViewModel comes from getActivityViewModel and the shared one from
        // getAppViewModel; the shared one carries the selectedItem and closed events observed
        // above.
        ViewModel activityViewModel = getActivityViewModel(ListViewModel.class);
        Intrinsics.checkNotNullExpressionValue(activityViewModel, "getActivityScopeViewMode…uctViewModel::class.java)");
        this.hatchProductViewModel = (ListViewModel) activityViewModel;
        ViewModel appViewModel = getAppViewModel(MainViewModel.class);
        Intrinsics.checkNotNullExpressionValue(appViewModel, "getApplicationScopeViewM…balViewModel::class.java)");
        this.globalViewModel = (MainViewModel) appViewModel;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Starts the activity from the application context, which is why FLAG_ACTIVITY_NEW_TASK is
         * added; the extra key matches the one readIntentExtras reads.
         */
        public final void startActivity(int productId) {
            Intent intent = new Intent(RewardApplication.getContext(), HatchProductDetailActivity.class);
            intent.putExtra("", productId);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            RewardApplication.getContext().startActivity(intent);
        }
    }

    /**
     * Looks a view up once and reuses it afterwards; a lookup that returns null is stored too, but
     * since get then yields null again, that id is searched anew on every call.
     */
    public View findViewCached(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view2 = (View) this.viewCache.get(Integer.valueOf(i));
        if (view2 == null) {
            view2 = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view2);
        }
        return view2;
    }
}
