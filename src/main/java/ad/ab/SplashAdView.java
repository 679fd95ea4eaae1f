/*
 * Builds and runs a full-screen splash ad view. The constructor lays out a background image, a
 * countdown label that also works as skip, a click button row and an optional ad mark, and it
 * prepares one shared report record. setInteractionListener must run before showAd, because it
 * stores the event listener that showAd, the countdown and the buttons call. showAd starts the
 * countdown, fills the layout through prepareViews, sends the show report and moves the container
 * into the given parent. Pause and resume from the controller stop the timer and rebuild it from
 * the last ticked second.
 */
package ad.ab;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ab.ads.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import app.StringDecoder5;
import ad.report.BaseAdapter;
import ad.report.SessionIdProvider;
import ads.api.FeedAdObject;
import ads.api.ViewAd;
import app.ads.sdk.api.listener.AdClickListener;
import app.ads.sdk.api.listener.AdStateListener;
import ads.api.callback.event.AdEventListener;
import ads.api.model.AdClickEvent;
import app.ads.sdk.api.image.AdImage;
import ads.api.config.AdParams;
import app.ads.sdk.api.type.AdActionType;
import ads.api.platform.AdPlatform;
import app.ads.interact.AdClickInfo;
import app.ad.manager.AdManager;
import ads.type.PlatformType;
import app.ads.sdk.data.AdData;
import ads.model.RequestInfo;
import app.ads.sdk.data.ReportData;
import app.ads.sdk.data.ReportType;
import app.base.util.AppConstants;
import com.blankj.utilcode.util.SizeUtils;
import app.core.PollingTimer;
import app.core.SharedPrefs;
import app.image.ImageLoader;

import java.util.HashMap;
import java.util.Map;

public class SplashAdView extends BaseAdapter implements ViewAd {

    /**
     * Countdown length in seconds for the next showAd. It is static, so all instances share it and
     * it keeps the last value set. The constructor replaces it with the ad's count_down plus one
     * when count_down is nonzero (5 becomes 6) and leaves it unchanged when count_down is 0.
     */
    private static int countDown = 4;
    private Context context;
    private PollingTimer countDownTimer;
    private final RelativeLayout rootLayout;
    private ImageView backgroundImage;
    private TextView countDownText;
    private final RelativeLayout.LayoutParams countDownParams;
    private final LinearLayout clickLayout;
    private final RelativeLayout.LayoutParams clickLayoutParams;
    private final ImageView clickIcon;
    private final RelativeLayout.LayoutParams clickIconParams;
    private TextView clickText;
    private final RelativeLayout.LayoutParams clickTextParams;
    /**
     * Last whole second written by onTick. Resume and restart build a new timer from this value,
     * so the countdown continues instead of starting over.
     */
    private int remainingSeconds;
    private AdEventListener adListener;
    private AdClickInfo adController;
    private ViewGroup container;
    private final ImageView adMarkView;
    private final RelativeLayout.LayoutParams adMarkParams;
    /**
     * One report record built in the constructor and also stored on adInfo. Its report type is
     * overwritten in place: CLICK on each click, EXPOSURE after showAd.
     */
    private ReportData exposureReporter;
    private AdParams adSlot;
    private RequestInfo adInfo;
    private String sessionId;
    private AdData adData;

    public SplashAdView(AdParams adSlot, AdClickInfo splashAdController, Context context, ViewGroup adContainer, RequestInfo adInfo) {
        this.context = context;
        this.adController = splashAdController;
        this.container = adContainer;
        this.adSlot = adSlot;
        this.adInfo = adInfo;
        // The ad data is read once, and the image, full-screen, interaction-type and ad-mark
        // choices below all come from it.
        adData = adController.getAdInfo();
        sessionId = SessionIdProvider.getSessionId();
        // rootLayout is attached to the container here but stays empty until prepareViews fills
        // it.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout = new RelativeLayout(context);
        backgroundImage = new ImageView(context);
        backgroundImage.setScaleType(ImageView.ScaleType.FIT_XY);
        // Only the first image is used, and a null or empty list leaves the background blank.
        // Glide loads it asynchronously with the AdManager context, so the bitmap can arrive after
        // the ad is shown. FIT_XY stretches it to fill the layout.
        if(adData.getImages() != null && adData.getImages().size()>0) {
            AdImage adImage = adData.getImages().get(0);
            Glide.with(AdManager.getInstance().getContext()).asBitmap().load(adImage.getUrl())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                            backgroundImage.setImageBitmap(bitmap);
                            // The global image-loaded listener is optional, and a missing one only
                            // skips the notification.
                            if(AdManager.getInstance().getSettings().getListener() == null) return;
                            AdManager.getInstance().getSettings().getListener().onImageLoaded();
                        }
                    });
        }
        container.addView(rootLayout, params);

        if(adController.getAdInfo().getCount_down()!=0){
            countDown  = adController.getAdInfo().getCount_down();
            countDown = countDown + 1;
        }
        countDownText = new TextView(context);
        countDownText.setBackgroundResource(R.drawable.ab_count_down_bg);
        countDownText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        countDownText.setTextColor(Color.parseColor(StringDecoder5.decode(new byte[]{}, "")));
        countDownText.setGravity(Gravity.CENTER);
        // The label is 80dp wide and pinned top-right with 25dp top and 20dp right margins. It has
        // no text until the first timer tick.
        countDownParams = new RelativeLayout.LayoutParams(SizeUtils.dp2px(80),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        countDownParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        countDownParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        countDownParams.topMargin = SizeUtils.dp2px(25);
        countDownParams.rightMargin = SizeUtils.dp2px(20);

        // Tapping the label dismisses the ad and stops the timer, but only once a listener has
        // been set.
        countDownText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adListener != null){
                    adListener.onAdDismiss();
                    countDownTimer.stop();
                }
            }
        });

        clickLayout = new LinearLayout(context);
        clickLayout.setBackgroundResource(R.drawable.ab_shape_bg_25);
        // The button row and its text and icon are all 60dp tall, so they line up in one row
        // centred at the bottom.
        clickLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, SizeUtils.dp2px(60));
        clickLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        clickLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        clickText = new TextView(context);
        clickText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        clickText.setTextColor(Color.parseColor(StringDecoder5.decode(new byte[]{}, "")));
        clickText.setText(StringDecoder5.decode(new byte[]{}, ""));
        clickText.setGravity(Gravity.CENTER);
        clickTextParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, SizeUtils.dp2px(60));
        clickTextParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        clickTextParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        clickTextParams.setMarginStart(SizeUtils.dp2px(28));
        clickTextParams.setMarginEnd(SizeUtils.dp2px(6));

        clickIcon = new ImageView(context);
        clickIcon.setImageResource(R.drawable.ic_click);
        clickIconParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, SizeUtils.dp2px(60));
        clickIconParams.addRule(RelativeLayout.CENTER_VERTICAL);
        clickIconParams.setMarginEnd(SizeUtils.dp2px(28));

        // A full-screen splash lifts the button row 88dp from the bottom; otherwise it sits 32dp
        // up.
        if(adData.isIs_splash_full_screen()){
            clickLayoutParams.setMargins(0,0,0, SizeUtils.dp2px(88));
        }else {
            clickLayoutParams.setMargins(0,0,0, SizeUtils.dp2px(32));
        }
        // Interaction type 2 hides the button row. setInteractionListener then makes the whole
        // container the clickable area instead.
        if (adData.getInteract_type() == 2){
            clickLayout.setVisibility(View.GONE);
        }
        clickLayout.startAnimation(AnimationUtils.loadAnimation(SplashAdView.this.context, R.anim.scale));
        clickLayout.addView(clickText , clickTextParams);
        clickLayout.addView(clickIcon,clickIconParams);
        // This handler stops the timer before dismissing, and unlike the label it stops the timer
        // even when no listener is set.
        clickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                countDownTimer.stop();
                if (adListener != null){
                    adListener.onAdDismiss();
                }
            }
        });
        adMarkView = new ImageView(context);
        // The ad mark view is added in prepareViews either way, but it is empty unless this flag
        // is set. It is 40x20dp at a 16dp left and 28dp top margin.
        if(adData.isIs_ad_mark()) { //添加AD图标
            ImageLoader.getInstance().loadImage(context, sessionId, adMarkView);
        }
        adMarkParams = new RelativeLayout.LayoutParams(SizeUtils.dp2px(40),
                SizeUtils.dp2px(20));
        adMarkParams.setMargins(SizeUtils.dp2px(16), SizeUtils.dp2px(28), 0, 0);
        // The record is filled from shared prefs, the slot's placement and request ids, and the
        // creative uid. It is stored on adInfo so prepareViews reads the same record back through
        // getReportData.
        exposureReporter = new ReportData();
        exposureReporter.setEventId(SharedPrefs.getString(AppConstants.ReportEventKey.DEFAULT_APP_ID));
        exposureReporter.setMediaId(adSlot.getPlacementId());
        exposureReporter.setRequestId(adSlot.getRequestId());
        exposureReporter.setCreativeUid(adData.getCreative_uid());
        exposureReporter.setSource(StringDecoder5.decode(new byte[]{}, ""));
        this.adInfo.setReportData(exposureReporter);

        if(adData.getInteract_type() == 2){
            clickText.setVisibility(View.GONE);
        }
    }

    @Override
    public void setInteractionListener(AdEventListener adEventListener) {
        // Stored so the skip label, the button, the countdown finish and showAd can all reach the
        // caller.
        adListener = adEventListener;
        // 广告的点击事件
        AdClickListener clickListener = new AdClickListener() {
            @Override
            public void onAdClicked(View view, AdClickEvent adClickEvent) {
                // The click goes to the caller first, then a CLICK report is sent with the shared
                // record.
                adEventListener.onAdClicked(view, adClickEvent);
                exposureReporter.setReportType(ReportType.CLICK.getReportType());
                AdManager.getInstance().getLoader().report(exposureReporter, adInfo);
            }

            @Override
            public void onAdClosed() {
                countDownTimer.stop();
                adEventListener.onAdDismiss();
            }

            @Override
            public void onFeedAdLoaded(FeedAdObject feedAdObject) {
            }

            @Override
            public void onAdShown() {

            }
        };
        // 广告状态的监听
        AdStateListener adStateListener = new AdStateListener() {
            @Override
            public void onAdPause() {
                // Pause only stops the timer. Resume and restart both create a new timer from
                // remainingSeconds, so pausing at 3 restarts with 3000 ms.
                countDownTimer.stop();
            }
            @Override
            public void onAdResume() {
                startCountDown(remainingSeconds);
            }
            @Override
            public void onAdRestart() {
                startCountDown(remainingSeconds);
            }
        };
        // The ITEM click target is the whole container for interaction type 2 and otherwise only
        // the button row.
        Map<AdActionType, View> clickableViews = new HashMap<>();
        if (adData.getInteract_type() == 2){
            clickableViews.put(AdActionType.ITEM, container);
        }else {
            clickableViews.put(AdActionType.ITEM, clickLayout);
        }
        // The state listener is registered before bindView. bindView receives the skip-landing
        // flag, the inverse of needDialog, the slot container, the click targets, adInfo and the
        // click listener.
        adController.setDismissCallback(adStateListener);
        adController.bindView(adSlot.isSkipLanding(), !adSlot.isNeedDialog(), adSlot.getContainer(), clickableViews, adInfo, clickListener);
    }

    @Override
    public AdPlatform getPlatform() {
        return AdPlatform.kABPlatform;
    }

    @Override
    public String getAppId() {
        // Returns the creative uid from the ad data.
        return adData.getCreative_uid();
    }

    @Override
    public String getSlotId() {
        // Taken from the ad data, whereas the report's media id comes from adSlot's placement id.
        return adData.getPlacementId();
    }

    /**
     * Rebuilds the children only when the container is visible. removeAllViews comes first because
     * Android throws when adding a view that already has a parent. Children go in drawing order,
     * so the ad mark is drawn on top of the full-size background.
     */
    public void prepareViews() {
        if(container.getVisibility() == View.VISIBLE){
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            rootLayout.removeAllViews();
            rootLayout.addView(backgroundImage, params);
            rootLayout.addView(countDownText, countDownParams);
            rootLayout.addView(clickLayout, clickLayoutParams);
            rootLayout.addView(adMarkView, adMarkParams);
        }
        // The show report is sent even when the container is not visible. It uses a copy of the
        // shared record's base data plus the platform type, slot id and request id.
        reportShow(AdManager.getInstance().getLoader(), adInfo.getReportData().copyBaseData(),
                PlatformType.BELLALOR.getPlatformType(), getSlotId(), adSlot.getRequestId());
    }

    //开始倒计时
    private void startCountDown(int seconds) {
        // Each call creates a new timer and replaces countDownTimer. The total is seconds times
        // 1000 with a 1000 tick step, so 6 seconds gives 6000.
        countDownTimer = new PollingTimer(context, seconds * 1000, 1000, new PollingTimer.PollingCallback() {
            @Override
            public void onFinished() {
                // Reaching the end dismisses the ad through the listener set in
                // setInteractionListener.
                adListener.onAdDismiss();
            }

            @Override
            public void onTick(int remainingTime) {
                // Padding is applied on the first tick, so the label stays unpadded until then.
                countDownText.setPadding(SizeUtils.dp2px(8),
                        SizeUtils.dp2px(4), SizeUtils.dp2px(8), SizeUtils.dp2px(4));
                // remainingTime is in milliseconds and integer division drops the fraction, so
                // 4999 shows and stores 4.
                countDownText.setText(remainingTime / 1000 + StringDecoder5.decode(new byte[]{}, ""));
                remainingSeconds = remainingTime / 1000;
            }
        });
        countDownTimer.start();
    }

    @Override
    public void showAd(ViewGroup parent) {
        try {
            // Nothing happens when the container is hidden. Otherwise the callbacks fire, the
            // timer starts and the views are built and reported. The container is then detached
            // from any current parent before being added to the given one, since a view cannot
            // have two parents.
            if (container.getVisibility() == View.VISIBLE) {
                adListener.onAdShow();
                adListener.onAdExposure();
                startCountDown(SplashAdView.countDown);
                prepareViews();
                ViewGroup parentView = (ViewGroup) container.getParent();
                if (parentView != null) {
                    parentView.removeView(container);
                }
                parent.addView(container);
                // The type is set after prepareViews has sent the show report, so it only affects
                // later reports that use this record.
                exposureReporter.setReportType(ReportType.EXPOSURE.getReportType());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
