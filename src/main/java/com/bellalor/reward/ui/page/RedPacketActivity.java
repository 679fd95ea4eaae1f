/*
 * Shows one red packet's progress and status. onCreate looks up the views and fetches the packet,
 * and each packet fetched or returned is stored in redPacket and drawn by updateStatusView. The
 * packet's status type picks the headline, the button label and what a button tap does: reactivate
 * the packet, open a share dialog or start a cash-out through a dialog. The progress bar can be
 * sized only once the packet is loaded and the total bar has been laid out, so whichever of those
 * finishes last calls animateProgress. For statuses 11 and 12, a countdown that ticks once a
 * second reloads the packet when its expiry time passes.
 */
package com.bellalor.reward.ui.page;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;

import com.bellalor.reward.ui.base.BaseActivity;
import com.bellalor.reward.ui.view.LuckyProgressTipsView;
import com.luckyeee.android.R;

import app.adconfig.UserManager;
import app.api.ApiRegistry;
import app.api.ConfigService;
import app.api.RedeemService;
import app.api.response.ApiResponse;
import app.dialog.RedPacketRewardDialog;
import app.dialog.WechatNumberDialog;
import app.dialog.WithdrawDialog;
import app.device.DateUtil;
import app.device.ImageUtils;
import app.device.IntentNavigator;
import app.model.UserInfo;
import app.net.observer.BaseObserver;
import app.redpacket.model.RedPacketInfo;
import app.ui.base.FragmentConfig;
import app.viewmodel.HomeViewModel;
import app.viewmodel.MainViewModel;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.LogUtils;
import com.hjq.toast.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import strings.StringDecoder;

import java.util.concurrent.TimeUnit;

/**
 * loadRedPacket uses redPacketRepository, so initViewModels must have run before onCreate reaches
 * loadRedPacket.
 */
public class RedPacketActivity extends BaseActivity {
    public ViewModel viewModel;

    /**
     * App-scoped model whose refreshing flag is posted false and then true after a cash-out
     * request returns a result.
     */
    public MainViewModel luckyViewModel;

    /**
     * Remote service used both to fetch the packet and to reactivate an expired one.
     */
    public RedeemService redPacketRepository;
    public TextView luckyNumView;
    public FrameLayout currProgressLayout;
    public View totalProgressView;
    public ImageView netImage;
    public TextView netTitleView;
    public TextView countdownView;
    public LinearLayout countdownLayout;
    public TextView buttonText;
    public View buttonLayout;
    public ImageView luckyTitleImage;

    public LuckyProgressTipsView progressTipsView;
    public View progressLayout;
    public View totalCountView;

    /**
     * Latest packet from the server. It is null until a fetch returns data, and both drawing
     * methods return early while it is null.
     */
    public RedPacketInfo redPacket;
    /**
     * Id used for the fetch and sent with the rule-page event. 0 means no id was found.
     */
    public int redPacketId;
    /**
     * Subscription of the running countdown, kept so onNext can stop it when time runs out. Each
     * new countdown overwrites it.
     */
    public Disposable disposable;

    // Set once the total progress view has been laid out and its width is known
    public boolean layoutReady;

    /**
     * initView must run before loadRedPacket, because the fetch's success path writes into the
     * views that initView looks up.
     */
    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        initView();
        loadRedPacket();
    }

    public final void initView() {
        luckyNumView = findViewById(R.id.tv_lucky_num);
        currProgressLayout = findViewById(R.id.fl_progress_curr);
        totalProgressView = findViewById(R.id.view_total_progress);
        totalCountView = findViewById(R.id.tv_total_count);
        netImage = findViewById(R.id.iv_net_img);
        netTitleView = findViewById(R.id.tv_net_title);
        countdownView = findViewById(R.id.tv_time_countdown);
        countdownLayout = findViewById(R.id.ll_countdown);
        buttonText = findViewById(R.id.tv_btn_text);
        buttonLayout = findViewById(R.id.sl_button);
        luckyTitleImage = findViewById(R.id.iv_lucky_title);
        progressTipsView = findViewById(R.id.progress_tips);
        progressLayout = findViewById(R.id.sl_progress);

        // Opens the rules web page, then reports event 2007 with the packet id and 0 for both
        // other numeric arguments.
        findViewById(R.id.sl_activity_rule).setOnClickListener(v -> {
            IntentNavigator.startWebPage(
                    getString(R.string.activity_rule),
                    true,
                    StringDecoder.decode(new byte[]{}, "")
            );
            ConfigService configService = ApiRegistry.getApi(ConfigService.class);
            configService.reportEvent(2007, 0L, redPacketId, 0L, getDisposables());
        });

        // This listener runs once. It removes itself, sets layoutReady so the bar widths can be
        // read, and draws the progress if the packet has already arrived. If the packet has not
        // arrived yet, updateStatusView draws the progress later.
        totalProgressView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                totalProgressView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                layoutReady = true;
                animateProgress();
            }
        });
        findViewById(R.id.iv_back).setOnClickListener((v) -> finish());
    }

    /**
     * Redraws every status-dependent view from redPacket. It also rebinds the button listener to
     * the statusType read in this call, so a later status takes effect only through another call.
     */
    public final void updateStatusView() {
        if (redPacket == null) {
            return;
        }
        final int statusType = redPacket.getStatusType();
        switch (statusType) {
            case 11:
            case 12:
                SpannableStringBuilder text = new SpannableStringBuilder();
                // Splits the localized sentence on a decoded separator. The colored progress
                // number is inserted only when the split gives exactly two parts; otherwise the
                // headline is left unchanged. For example, parts "Reached " and " points" with
                // progress 80 give "Reached 80 points", with 80 colored.
                String[] texts = getString(R.string.reached_x_lucky_score_near_by_the_goal).split(StringDecoder.decode(
                        new byte[]{},
                        ""
                ));
                if (texts.length == 2) {
                    text.append(texts[0]);
                    String numText = String.valueOf(redPacket.getProgress());
                    SpannableString spannableString = new SpannableString(numText);
                    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_FFFFD863)), 0, numText.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    text.append(spannableString);
                    text.append(texts[1]);
                    luckyNumView.setText(text);
                }
                totalCountView.setVisibility(View.VISIBLE);
                // Ticks once a second to refresh the remaining time until expiry
                Observable.interval(0, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is added to the activity's disposables and also kept in
                        // disposable. The timer therefore stops when those disposables are cleared
                        // or when time runs out.
                        getDisposables().add(d);
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Remaining time is clamped at zero, so an expiry already in the past
                        // takes the reload path on the very first tick. That first tick comes at
                        // once because the initial delay is 0.
                        long remainMillis = redPacket.getExpiryTime() - System.currentTimeMillis();
                        if (remainMillis < 0) {
                            remainMillis = 0;
                        }
                        if (remainMillis == 0) {
                            // Stops this timer before reloading; the reloaded packet is then drawn
                            // afresh by updateStatusView.
                            disposable.dispose();
                            countdownLayout.setVisibility(View.INVISIBLE);
                            loadRedPacket();
                        } else {
                            String time = DateUtil.formatSeconds((int) remainMillis, true);
                            countdownView.setText(time + getString(R.string.after_the_time_will_lose_effectiveness));
                            countdownLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
                buttonText.setText(R.string.invent_friend_to_help_me);
                break;
            // Status 13 puts the packet title into the congratulation text and offers cash-out on
            // the button.
            case 13:
                String congratulation = String.format(getString(R.string.congratulation_u_get_x_money), redPacket.getRedPacketTitle());
                luckyNumView.setText(congratulation);
                buttonText.setText(R.string.cash_out_immediately);
                luckyTitleImage.setImageResource(R.drawable.img_lucky_title_done);
                break;
            // Statuses 14 and 15 dim the button label to half opacity. The click switch below has
            // no case for them, so taps do nothing.
            case 14:
                luckyNumView.setText(R.string.red_packet_is_coming_pls_watch_ouot_wechat);
                buttonText.setText(R.string.cashing_out);
                buttonText.setAlpha(0.5f);
                luckyTitleImage.setImageResource(R.drawable.img_lucky_title_done);
                break;
            case 15:
                luckyNumView.setText(R.string.red_packet_is_send_or_contrat_service);
                buttonText.setText(R.string.has_cash_out);
                buttonText.setAlpha(0.5f);
                luckyTitleImage.setImageResource(R.drawable.img_lucky_title_done);
                break;
            case 16:
                luckyNumView.setText(R.string.red_packet_is_timeout_pls_restart);
                buttonText.setText(R.string.re_invent_friend_help);
                break;
        }

        // The listener branches on the captured statusType. Status values without a case fall
        // through with no action.
        buttonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (statusType) {
                    case 16:
                        // Reactivation uses the current user's packet id, not redPacketId. It
                        // stops silently when there is no user or the id is 0.
                        UserInfo userInfo = UserManager.getInstance().getUserViewModel().current.getValue();
                        if (userInfo == null) {
                            return;
                        }
                        int redPacketId = userInfo.getRedPacketId();
                        if (redPacketId == 0) {
                            return;
                        }
                        // On success, non-null data replaces redPacket, is redrawn, and a reward
                        // dialog opens. Null data leaves everything as it was. A failure shows the
                        // server message as a toast.
                        redPacketRepository.reactivateAccount(redPacketId, new BaseObserver<ApiResponse<RedPacketInfo>>(getDisposables()) {
                            @Override
                            public void showMessage(String msg) {
                                super.showMessage(msg);
                            }

                            @Override
                            public void onFailure(ApiResponse result) {
                                ToastUtils.show(result.message);
                            }

                            @Override
                            public void onSuccess(ApiResponse<RedPacketInfo> result) {
                                if (result.data != null) {
                                    redPacket = result.data;
                                    updateStatusView();
                                    new RedPacketRewardDialog(RedPacketActivity.this, redPacket).show();
                                }
                            }
                        });
                        break;
                    case 12:
                    case 11:
                        RedPacketRewardDialog shareDialog = new RedPacketRewardDialog(RedPacketActivity.this, redPacket);
                        shareDialog.show();
                        break;
                    case 13:
                        // The cash-out dialog is tied to the activity's disposables. Its result
                        // replaces redPacket and is redrawn before the withdraw dialog opens with
                        // the packet title.
                        WechatNumberDialog dialog = new WechatNumberDialog(RedPacketActivity.this, getDisposables(), redPacket.getRedPacketId());
                        dialog.setListener(new WechatNumberDialog.ResultListener() {
                            @Override
                            public void onResult(RedPacketInfo redPacketInfo) {
                                redPacket = redPacketInfo;
                                updateStatusView();
                                new WithdrawDialog(RedPacketActivity.this, redPacket.getRedPacketTitle()).show();
                                // Signals the app-scoped model by posting false and then true to
                                // its refreshing flag.
                                luckyViewModel.refreshing.postValue(false);
                                luckyViewModel.refreshing.postValue(true);
                            }
                        });
                        dialog.show();
                        break;
                }
            }
        });
        // Title and icon are set for every status, including values matched by no case above.
        netTitleView.setText(redPacket.getRedPacketTitle());
        ImageUtils.loadThumbnailImage(this, redPacket.getRedPacketIcon(), netImage);

        // Draws the progress here as well, in case the layout pass finished before the packet
        // arrived.
        animateProgress();
    }

    /**
     * Sizes the current-progress bar as a percentage of the total bar's width. It places the tips
     * bubble centered over the bar's right end, 10dp above the progress row. It returns quietly
     * until there is a packet and onGlobalLayout has set layoutReady.
     */
    public final void animateProgress() {
        if (redPacket == null) {
            return;
        }
        if (!layoutReady) {
            return;
        }
        if (redPacket.getStatusType() == 13) {
            // Completed: size the progress bar directly, without animation
            int totalWidth = totalProgressView.getWidth();
            try {
                // Progress is read as a percent: a 600px total bar at progress 45 gives 600*45/100
                // = 270px. The 1F factor keeps the product in float so it is not cut short before
                // the division.
                float currWidth = (totalWidth * 1F * (redPacket.getProgress())) / 100;
                ViewGroup.LayoutParams progressLayoutParams = currProgressLayout.getLayoutParams();
                progressLayoutParams.width = (int) currWidth;
                currProgressLayout.setLayoutParams(progressLayoutParams);
            } catch (Exception e) {
                LogUtils.e(Log.getStackTraceString(e));
            }
            // Posted so the bubble is placed after the resized bar has been laid out, when
            // getRight reflects the new width.
            currProgressLayout.post(new Runnable() {
                @Override
                public void run() {
                    final int topMargin = progressLayout.getTop() - SizeUtils.dp2px(10.0F);
                    // The bubble's left edge is the row's left plus the bar's right end minus half
                    // the bubble width, which centers it on the bar end. For example, row left 40,
                    // bar right 270 and bubble width 100 give 40 + 270 - 50 = 260.
                    final int leftMargin = progressLayout.getLeft() + currProgressLayout.getRight() - progressTipsView.getWidth() / 2;
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) progressTipsView.getLayoutParams();
                    layoutParams.leftMargin = leftMargin;
                    layoutParams.topMargin = topMargin;
                    progressTipsView.setLayoutParams(layoutParams);
                    progressTipsView.setVisibility(View.VISIBLE);
                    progressTipsView.setProgress(redPacket.getProgress());
                }
            });
        } else {
            int totalWidth = totalProgressView.getWidth();
            try {
                int progress = redPacket.getProgress();
                float currWidth = (totalWidth * 1f * progress) / 100;
                // Animates the width from 0 to the target over 500ms. Each frame resizes the bar
                // and moves the bubble along with the bar's end.
                ValueAnimator progressAnimator = ValueAnimator.ofInt(0, (int) currWidth);
                progressAnimator.setDuration(500);
                progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        ViewGroup.LayoutParams progressLayoutParams = currProgressLayout.getLayoutParams();
                        progressLayoutParams.width = (Integer) animation.getAnimatedValue();
                        currProgressLayout.setLayoutParams(progressLayoutParams);

                        final int topMargin = progressLayout.getTop() - SizeUtils.dp2px(10.0F);
                        final int leftMargin = progressLayout.getLeft() + currProgressLayout.getRight() - progressTipsView.getWidth() / 2;
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) progressTipsView.getLayoutParams();
                        layoutParams.leftMargin = leftMargin;
                        layoutParams.topMargin = topMargin;

                        progressTipsView.setLayoutParams(layoutParams);
                        progressTipsView.setVisibility(View.VISIBLE);
                    }
                });
                progressAnimator.start();
                // Runs at the same time, counting the bubble's number from 0 up to progress over
                // the same 500ms.
                final ValueAnimator tipsAnimator = ValueAnimator.ofInt(0, progress);
                tipsAnimator.setDuration(500);
                tipsAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        progressTipsView.setProgress((Integer) animation.getAnimatedValue());
                    }
                });
                tipsAnimator.start();
            } catch (Exception e) {
                LogUtils.e(Log.getStackTraceString(e));
            }

            // Places the bubble once on the next main-loop pass and sets the final progress
            // number. The bubble is thus shown even if no animator frame has run yet.
            progressLayout.post(new Runnable() {
                @Override
                public void run() {
                    final int topMargin = progressLayout.getTop() - SizeUtils.dp2px(10.0F);
                    final int leftMargin = progressLayout.getLeft() + currProgressLayout.getRight() - progressTipsView.getWidth() / 2;
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) progressTipsView.getLayoutParams();
                    layoutParams.leftMargin = leftMargin;
                    layoutParams.topMargin = topMargin;
                    progressTipsView.setLayoutParams(layoutParams);
                    progressTipsView.setVisibility(View.VISIBLE);
                    progressTipsView.setProgress(redPacket.getProgress());
                }
            });
        }
    }

    /**
     * Finds which packet to show and fetches it. The id comes from an intent extra, with the
     * current user's packet id as the fallback. Nothing is fetched when there is no user or both
     * sources give 0.
     */
    public final void loadRedPacket() {
        Intent intent = getIntent();
        // Reset first, so every call, including reloads from the countdown, works the id out again
        // from the intent and the user.
        redPacketId = 0;
        if (intent != null) {
            redPacketId = intent.getIntExtra(StringDecoder.decode(
                    new byte[]{},
                    ""
            ), 0);
        }
        // Fall back to the red packet of the current user
        if (redPacketId == 0) {
            UserInfo userInfo = UserManager.getInstance().getUserViewModel().current.getValue();
            if (userInfo == null) {
                return;
            }
            redPacketId = userInfo.getRedPacketId();
        }
        if (redPacketId == 0) {
            return;
        }
        // Failures are ignored. On success the data, which may be null, is stored and drawn; a
        // null packet makes updateStatusView return without changes.
        redPacketRepository.getRedeemInfo(redPacketId, new BaseObserver<ApiResponse<RedPacketInfo>>(getDisposables()) {
            @Override
            public void showMessage(String msg) {
                super.showMessage(msg);
            }

            @Override
            public void onFailure(ApiResponse result) {
            }

            @Override
            public void onSuccess(ApiResponse<RedPacketInfo> result) {
                redPacket = result.data;
                updateStatusView();
            }
        });
    }

    @Override
    public FragmentConfig getBindingConfig() {
        // Binds activity_red_packet with viewModel under binding variable 9.
        return new FragmentConfig(R.layout.activity_red_packet, 9, viewModel);
    }

    @Override
    public void initViewModels() {
        // HomeViewModel is scoped to this activity and MainViewModel to the app. The redeem
        // service comes from the API registry.
        viewModel = getActivityViewModel(HomeViewModel.class);
        luckyViewModel = getAppViewModel(MainViewModel.class);
        redPacketRepository = ApiRegistry.getApi(RedeemService.class);
    }
}
