/*
 * Bottom-anchored dialog that lists reward missions: watching a video, and inviting an old or a
 * new user, each with a hint whose reward amount is coloured. onCreate inflates the layout and
 * calls initViews, which wires taps to the MissionActionListener and runs updateCountdown.
 * setMissionInfo runs the countdown again with new data. updateCountdown either enables the
 * watch-video slot, or masks it and starts a one-second RxJava interval held in disposable, which
 * dismiss releases. Half a second after the window attaches, showGuide may overlay a highlight on
 * the watch-video slot until a stored flag records that it was removed.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.luckyeee.android.R;

import g.StringDecoder;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.interfaces.HighLightInterface;
import zhy.com.highlight.position.OnBottomPosCallback;
import zhy.com.highlight.shape.RectLightShape;

import app.prize.model.PrizeList;
import app.device.DateUtil;

public class MissionDialog extends Dialog {

    public View maskView;
    public Context context;
    /**
     * Source of the join timestamps that updateCountdown reads; while it is null, or its join info
     * is null, the countdown leaves the views untouched.
     */
    public PrizeList.PrizeDetail missionInfo;
    public View watchVideoSlot;
    public TextView inviteOldUserHint;
    public TextView inviteNewUserHint;
    public TextView watchVideoText;
    public TextView watchVideoHint;
    /**
     * Receives the invite and watch-video taps; while it is null those taps do nothing.
     */
    public MissionActionListener listener;

    /**
     * Theme 0 gives the context's default dialog theme; the context is stored here because
     * initViews and updateCountdown read strings, colours and resources through it.
     */
    public MissionDialog(Context context, PrizeList.PrizeDetail missionInfo) {
        this(context, 0);
        this.context = context;
        this.missionInfo = missionInfo;
    }

    public MissionDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    /**
     * Subscription of the running countdown ticker; it is replaced each time updateCountdown
     * starts a new one, and released in dismiss so the ticker stops writing to views of a closed
     * dialog.
     */
    public Disposable disposable;
    @Override
    public void dismiss() {
        super.dismiss();
        if(disposable!=null){
            disposable.dispose();
        }
    }

    /**
     * Runs only while the stored boolean is false, which is its default before anything is
     * written, and only while a top activity exists. The highlight is anchored to the root layout
     * and intercepts touches. It places item_guide_mission against the watch-video slot with a
     * -4dp bottom offset and a rectangle shape given a 14.5dp radius.
     */
    public final void showGuide() {
        if (!SPUtils.getInstance(StringDecoder.decode(new byte[]{}, ""))
                .getBoolean(StringDecoder.decode(new byte[]{}, ""), false)) {
            if (ActivityUtils.getTopActivity() == null) {
                return;
            }
            int radius = SizeUtils.dp2px(14.5f);
            HighLight guideViewBuilder = new HighLight(context);
            guideViewBuilder.anchor(findViewById(R.id.rl_root));
            guideViewBuilder.intercept(true);
            guideViewBuilder.addHighLight(watchVideoSlot, R.layout.item_guide_mission, new OnBottomPosCallback(-SizeUtils.dp2px(4)), new RectLightShape(0, 0, 0, radius, radius));
            // The flag is written only when the guide is removed, so a guide that was never
            // removed is shown again on a later attach.
            guideViewBuilder.setOnRemoveCallback(new HighLightInterface.OnRemoveCallback() {
                @Override
                public void onRemove() {
                    SPUtils.getInstance(StringDecoder.decode(new byte[]{}, ""))
                            .put(StringDecoder.decode(new byte[]{}, ""), true);
                }
            });
            guideViewBuilder.show();
        }
    }

    /**
     * Must run after setContentView, because every lookup goes through findViewById on the
     * inflated layout. watchVideoText, maskView and watchVideoSlot must be assigned before
     * updateCountdown, which writes to all three.
     */
    public final void initViews() {
        watchVideoHint = findViewById(R.id.tv_watch_video_hint);
        watchVideoSlot = findViewById(R.id.sl_watch_video);
        // Each hint is plain text followed by an amount string, and a span over the whole length
        // of the amount colours only that part.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(context.getString(R.string.every_one_hour_watch_video_can_get));
        SpannableString string = new SpannableString(context.getString(R.string.twenty_e));
        string.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_FF8739)), 0, string.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(string);
        watchVideoHint.setText(builder);

        inviteOldUserHint = findViewById(R.id.tv_invent_friend_hint_olduser);
        SpannableStringBuilder builder2 = new SpannableStringBuilder();
        builder2.append(context.getString(R.string.invent_one_old_user_can_get));
        SpannableString string2 = new SpannableString(context.getString(R.string.twenty_e));
        string2.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_FF8739)), 0, string2.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder2.append(string2);
        inviteOldUserHint.setText(builder2);
        inviteNewUserHint = findViewById(R.id.tv_invent_friend_hint_newuser);
        SpannableStringBuilder builder3 = new SpannableStringBuilder();
        builder3.append(context.getString(R.string.invent_one_new_user_can_get));
        // The new-user hint appends a different amount string from the other two hints.
        SpannableString string3 = new SpannableString(context.getString(R.string.one_hundred_e));
        string3.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_FF8739)), 0, string3.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder3.append(string3);
        inviteNewUserHint.setText(builder3);
        findViewById(R.id.sl_invent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onInviteClick();
                }
            }
        });
        findViewById(R.id.sl_watch_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onWatchVideoClick();
                }
            }
        });
        watchVideoText = findViewById(R.id.tv_watch_video_text);
        maskView = findViewById(R.id.view_mask);
        updateCountdown();
        // Tapping the root dismisses the dialog; the two slots have their own click listeners, so
        // taps on them go to those listeners instead.
        findViewById(R.id.rl_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Call only after onCreate: the view fields are filled in by initViews, and updateCountdown
     * writes to them whenever join info is present.
     */
    public void setMissionInfo(PrizeList.PrizeDetail missionInfo) {
        this.missionInfo = missionInfo;
        updateCountdown();
    }



    /**
     * Compares now minus getPlayVideoTime against getCountdownVideoTime times 1000. For example,
     * with a countdown of 3600 and a play time 1,000,000 ms ago, 1,000,000 is not above 3,600,000.
     * The slot is therefore masked and disabled, and the remaining 2,600,000 ms go to
     * DateUtil.formatSeconds. An elapsed time exactly equal to the limit still counts as waiting.
     */
    public final void updateCountdown() {
        if (missionInfo != null) {
            PrizeList.PrizeDetail.JoinInfo joinInfo = missionInfo.getJoinInfo();
            if (joinInfo != null) {
                long joinTime = joinInfo.getPlayVideoTime();
                if (System.currentTimeMillis() - joinTime > joinInfo.getCountdownVideoTime() * 1000L) {
                    watchVideoText.setText(context.getString(R.string.go_to_watch));
                    maskView.setVisibility(View.GONE);
                    watchVideoSlot.setEnabled(true);
                } else {
                    watchVideoText.setText(DateUtil.formatSeconds((int) (joinInfo.getCountdownVideoTime() * 1000L - System.currentTimeMillis() + joinTime), false));
                    maskView.setVisibility(View.VISIBLE);
                    watchVideoSlot.setEnabled(false);
                    // Stops any earlier ticker first, so repeated calls such as those from
                    // setMissionInfo don't leave two intervals writing the same views.
                    if (disposable != null) {
                        disposable.dispose();
                    }
                    // Emits at once and then every second; it is observed on the main thread
                    // because every tick updates views.
                    Observable.interval(0, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Kept in the field so that both dismiss and the tick that ends the
                            // wait can stop it.
                            disposable = d;
                        }

                        @Override
                        public void onNext(Long aLong) {
                            // Reads the time again from the captured joinInfo on each tick; a
                            // different missionInfo takes effect only through a new
                            // updateCountdown call.
                            long joinTime = joinInfo.getPlayVideoTime();
                            if (System.currentTimeMillis() - joinTime > joinInfo.getCountdownVideoTime() * 1000L) {
                                watchVideoText.setText(context.getString(R.string.go_to_watch));
                                maskView.setVisibility(View.GONE);
                                watchVideoSlot.setEnabled(true);
                                // When the wait is over, the ticker stops itself and the slot
                                // stays enabled until the next updateCountdown.
                                if(disposable!=null){
                                    disposable.dispose();
                                }
                            } else {
                                watchVideoText.setText(DateUtil.formatSeconds((int) (joinInfo.getCountdownVideoTime() * 1000L - System.currentTimeMillis() + joinTime), false));
                                maskView.setVisibility(View.VISIBLE);
                                watchVideoSlot.setEnabled(false);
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
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Waits 500 ms after the window attaches and then runs showGuide on the main thread, so
        // the guide looks up views of a laid-out dialog.
        Observable.timer(500,TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Long aLong) {
                showGuide();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });



    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, which looks up its views.
        setContentView(R.layout.dialog_mission);
        // The dialog closes on back and on a tap outside it.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initViews();
        if (getWindow() != null) {
            // Full app-screen width and content height, anchored at the bottom with the bottom-in
            // animation.
            getWindow().setGravity(Gravity.BOTTOM);
            int screenWidth = ScreenUtils.getAppScreenWidth();
            getWindow().setLayout(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            getWindow().setWindowAnimations(R.style.Dialog_bottom_in);
        }
    }

    public void setOnClickListener(MissionActionListener listener2) {
        this.listener = listener2;
    }

    /**
     * The dialog doesn't dismiss itself on either tap; whatever follows is left to the
     * implementer.
     */
    public interface MissionActionListener {
        void onWatchVideoClick();

        void onInviteClick();
    }

    @Override
    public void show() {
        // Applied after super.show(). ColorDrawable(0) is fully transparent, so only the layout's
        // own background shows, and the screen behind is dimmed by 0.8.
        super.show();
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
            getWindow().setDimAmount(0.8f);
        }
    }
}
