/*
 * Shows a full-screen red packet dialog for one NoticeItem. onCreate inflates the layout and calls
 * bindViews. bindViews wires the close and action buttons and fills the icon, title, button text
 * and hint from the packet's RedPacketInfo; for status 13 it also drops a sliding image. Drawing
 * the progress waits for layout: bindViews posts a one-shot global layout listener that sets
 * layoutReady and then calls updateProgress. updateProgress sizes the bar from the percentage and
 * keeps the tips view centred on the bar's end. The action button opens RedPacketRewardDialog or
 * RedPacketActivity, depending on the status.
 */
package app.dialog;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellalor.reward.ui.page.RedPacketActivity;
import com.bellalor.reward.ui.view.LuckyProgressTipsView;
import com.luckyeee.android.R;

import app.device.ImageUtils;
import app.message.model.NoticeItem;
import app.message.model.RedPacket;
import app.net.api.StringDecoder;
import app.redpacket.model.RedPacketInfo;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog whose content comes from a NoticeItem; every method that reads it walks holder, packet
 * and info, and stops at the first null.
 */
public class LuckyRedPacketDialog extends BaseRequestDialog {

    /**
     * Kept for resource lookups, image loading, building the reward dialog and starting the
     * activity.
     */
    public Context             context;
    public NoticeItem          redPacketHolder;
    public ImageView           icon;
    public TextView            title;
    public TextView            button;

    // 进度条的根布局
    public View                totalProgressView;
    // 实际的进度条布局
    public FrameLayout         progressLayout;
    public TextView            progressHint;
    public ImageView           topStar;

    public LuckyProgressTipsView progressTips;
    public LinearLayout    progressContainer;
    public RelativeLayout  rootLayout;
    public ImageView       bravoImage;

    /**
     * Stays false until the first global layout pass after bindViews. updateProgress returns early
     * while it is false, because view widths read before layout would be zero.
     */
    public boolean layoutReady;

    /**
     * Passes theme 0 to the other constructor and then stores the context and the holder. A null
     * holder is allowed, and every reader checks for it.
     */
    public LuckyRedPacketDialog(Context context, NoticeItem redPacket) {
        this(context, 0);
        this.context = context;
        this.redPacketHolder = redPacket;
    }

    /**
     * Returns a one-element list holding the packet's message id, or null when the holder or its
     * packet is missing.
     */
    @Override
    public List<Integer> getPendingIds() {
        if (redPacketHolder != null) {
            RedPacket rp = redPacketHolder.getRedPacket();
            if (rp != null) {
                int id = rp.getMessageId();
                List<Integer> ids = new ArrayList<>();
                ids.add(id);
                return ids;
            }
        }
        return null;
    }

    /**
     * Needs a non-null info and layoutReady. Without them it does nothing, which is why the layout
     * listener calls it again once widths exist.
     */
    public final void updateProgress() {
        if (redPacketHolder == null) {
            return;
        }
        RedPacket redPacket = redPacketHolder.getRedPacket();
        if (redPacket == null) {
            return;
        }
        final RedPacketInfo info = redPacket.getInfo();
        if (info == null) {
            return;
        }
        if (!layoutReady) {
            return;
        }
        //不做动画直接设置进度
        if (info.getStatusType() == 13) {
            // Status 13 skips animation: the bar width is the total width times progress over 100.
            // For example, a total of 600 px at progress 40 gives 600 * 1.0f * 40 / 100 = 240 px.
            int width = totalProgressView.getWidth();
            try {
                float realProgressWidth = width * 1.0f * info.getProgress() / 100;
                ViewGroup.LayoutParams layoutParams = progressLayout.getLayoutParams();
                layoutParams.width = (int) realProgressWidth;
                progressLayout.setLayoutParams(layoutParams);
            } catch (Exception e) {
                LogUtils.e(Log.getStackTraceString(e));
            }
            // Posted so the bar's new width has been laid out before the tips position is computed
            // from progressLayout.getWidth().
            progressLayout.post(new Runnable() {
                @Override
                public void run() {
                    // Centres the tips view on the bar's end. With a container left of 30, a bar
                    // of 240 and tips 80 wide, the margin is 30 + 240 - 40 = 230.
                    int left = progressContainer.getLeft() + progressLayout.getWidth() - progressTips.getWidth() / 2;
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) progressTips.getLayoutParams();
                    layoutParams.leftMargin = left;
                    progressTips.setLayoutParams(layoutParams);
                    progressTips.setProgress(info.getProgress());
                    progressTips.setVisibility(View.VISIBLE);
                }
            });
            return;
        }

        // Other statuses use the same target width, but reach it by animating from 0 over 500 ms.
        int width = totalProgressView.getWidth();
        float realProgressWidth = 0;
        try {
            realProgressWidth = width * 1.0f * info.getProgress() / 100;
        } catch (Exception e) {
            LogUtils.e(Log.getStackTraceString(e));
        }
        // The tips view is made visible before the first animation frame so it moves along with
        // the bar.
        progressTips.setVisibility(View.VISIBLE);
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, (int) realProgressWidth);
        valueAnimator.setDuration(500);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 设置进度
                ViewGroup.LayoutParams layoutParams = progressLayout.getLayoutParams();
                // Each frame applies the animated width to the bar and then moves the tips margin
                // by the same formula as the status 13 branch.
                layoutParams.width = (int) animation.getAnimatedValue();
                progressLayout.setLayoutParams(layoutParams);

                //箭头位置
                int left = progressContainer.getLeft() + progressLayout.getWidth() - progressTips.getWidth() / 2;
                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) progressTips.getLayoutParams();
                layoutParams2.leftMargin = left;
                progressTips.setLayoutParams(layoutParams2);
                progressTips.setProgress(info.getProgress());
            }
        });
        valueAnimator.start();

        //进度往上涨,从上一次加到这次,这里最小值可能相同，不影响显示
        ValueAnimator valueAnimator2 = ValueAnimator.ofInt(info.getLastProgress(), info.getProgress());
        valueAnimator2.setDuration(500);
        valueAnimator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                progressTips.setProgress((Integer) animator.getAnimatedValue());
            }
        });
        valueAnimator2.start();
    }

    /**
     * Moves the view vertically from fromY above its place to toY past the screen height, so it
     * falls in from above and leaves at the bottom. It waits offset ms, runs 4000 ms with
     * acceleration at both ends, and fillAfter keeps the end position.
     */
    public final TranslateAnimation createSlideAnimation(long offset, int fromY, int toY) {
        // 得到屏幕高度
        int screenHeight = ScreenUtils.getScreenHeight();
        TranslateAnimation animation = new TranslateAnimation(0, 0, -fromY,
                screenHeight + toY);
        animation.setFillAfter(true);
        animation.setDuration(1000 * 4);
        animation.setStartOffset(offset);
        AccelerateDecelerateInterpolator accelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator();
        animation.setInterpolator(accelerateDecelerateInterpolator);
        return animation;
    }

    /**
     * Must run after setContentView, since every lookup reads the inflated dialog_lucky_red_packet
     * layout.
     */
    public final void bindViews() {
        icon = findViewById(R.id.iv_net_img);
        title = findViewById(R.id.tv_net_title);
        button = findViewById(R.id.tv_btn_text);
        totalProgressView = findViewById(R.id.view_total_progress);
        progressLayout = findViewById(R.id.progress);
        progressHint = findViewById(R.id.tv_progress_hint);
        topStar = findViewById(R.id.iv_top_star);
        progressTips = findViewById(R.id.progress_tips);
        progressContainer = findViewById(R.id.ll_progress);
        rootLayout = findViewById(R.id.rl_root);

        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Waits for a post and then a global layout pass. The listener removes itself at once, so
        // the progress drawing starts only once per dialog.
        totalProgressView.post(new Runnable() {
            @Override
            public void run() {
                ViewTreeObserver viewTreeObserver = totalProgressView.getViewTreeObserver();
                viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        totalProgressView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        //要实现涨数字的效果，先标记控件的宽度布局完成，再根据进度去改变宽度
                        layoutReady = true;
                        updateProgress();
                    }
                });
            }
        });
        // The action button re-reads the info at click time. Statuses 11 and 12 open the reward
        // dialog with the same info, 13 to 15 start RedPacketActivity, and any other status
        // ignores the click. Each handled branch calls disableReleaseOnDismiss before dismiss.
        findViewById(R.id.sl_get_red_packet).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (redPacketHolder == null) {
                            return;
                        }
                        RedPacket redPacket = redPacketHolder.getRedPacket();
                        if (redPacket == null) {
                            return;
                        }
                        RedPacketInfo info = redPacket.getInfo();
                        if (info == null) {
                            return;
                        }
                        switch (info.getStatusType()) {
                            case 11:
                            case 12:
                                disableReleaseOnDismiss();
                                RedPacketRewardDialog redPacketRewardDialog = new RedPacketRewardDialog(context,
                                        redPacketHolder.getRedPacket().getInfo());
                                redPacketRewardDialog.show();
                                dismiss();
                                break;
                            case 13:
                            case 14:
                            case 15:
                                disableReleaseOnDismiss();
                                context.startActivity(new Intent(context,
                                        RedPacketActivity.class));
                                dismiss();
                                break;
                        }
                    }
                });
        // Content filling stops quietly when data is missing, leaving the layout defaults; the
        // listeners above are already attached.
        if (redPacketHolder == null) {
            return;
        }
        RedPacket redPacket = redPacketHolder.getRedPacket();
        if (redPacket == null) {
            return;
        }
        final RedPacketInfo info = redPacket.getInfo();
        if (info == null) {
            return;
        }
        ImageUtils.loadThumbnailImage(context, info.getRedPacketIcon(),
                icon);
        title.setText(info.getRedPacketTitle());
        // Only statuses 11, 12 and 13 change the button text and hint; any other status keeps the
        // layout's text.
        switch (info.getStatusType()) {
            case 11:
            case 12:
                button.setText(R.string.invent_friend_to_help);
                // A lastProgress of zero selects the invite hint; otherwise the hint credits the
                // last helper.
                if (info.getLastProgress() == 0) {
                    String[] splitStr = context
                            .getString(
                                    R.string.red_packet_dialog_invent_hint)
                            .split(StringDecoder.decode(new byte[]{}, ""));
                    // The resource string is split on a decoded separator and must give exactly
                    // three parts. Otherwise bindViews returns with the hint unchanged.
                    if (splitStr.length != 3) {
                        return;
                    }
                    // Joins part 0, the coloured progress value, part 1, a coloured decoded string
                    // and part 2.
                    SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                    stringBuilder.append(splitStr[0]);
                    SpannableString spannableString = new SpannableString(
                            String.valueOf(info.getProgress()));// 进度值
                    spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorAccent)), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    stringBuilder.append(spannableString);
                    stringBuilder.append(splitStr[1]);
                    SpannableString spannableString1 = new SpannableString(StringDecoder.decode(new byte[]{}, ""));
                    spannableString1.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorAccent)), 0, spannableString1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    stringBuilder.append(spannableString1);
                    stringBuilder.append(splitStr[2]);
                    progressHint.setText(stringBuilder);
                } else {
                    // The friend hint uses the same three-part split and length check as the
                    // invite hint.
                    String[] splitStr = context
                            .getString(
                                    R.string.red_packet_dialog_friend_has_invent_hint)
                            .split(StringDecoder.decode(new byte[]{}, ""));
                    if (splitStr.length != 3) {
                        return;
                    }
                    SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                    stringBuilder.append(splitStr[0]);
                    // The nickname is wrapped in decoded strings, and the whole span is coloured.
                    SpannableString spannableString = new SpannableString(
                            StringDecoder.decode(new byte[]{}, "")
                                    + info.getLastUserNickname()
                                    + StringDecoder.decode(new byte[]{}, ""));
                    spannableString.setSpan(
                            new ForegroundColorSpan(context.getResources().getColor(R.color.colorAccent)),
                            0, spannableString.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    stringBuilder.append(spannableString);
                    stringBuilder.append(splitStr[1]);

                    // Shows the gain since the last update. For example, progress 70 after 55
                    // prints 15.
                    SpannableString spannableString1 = new SpannableString(
                            String.valueOf(info.getProgress() - info.getLastProgress()));
                    spannableString1.setSpan(new ForegroundColorSpan(context
                            .getResources().getColor(R.color.colorAccent)), 0,
                            spannableString1.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    stringBuilder.append(spannableString1);
                    stringBuilder.append(splitStr[2]);
                    progressHint.setText(stringBuilder);
                }
                break;
            case 13:
                button.setText(R.string.cash_out_immediately);// 立即提现，进入红包提现页面
                topStar.setImageResource(R.drawable.img_gift_win_title_light);
                // Status 13 swaps the star image and loads a typeface from a decoded asset path.
                // The hint becomes a 28dip congratulation line around the packet title, followed
                // by the falling image.
                Typeface typeface = Typeface.createFromAsset(context.getAssets(), StringDecoder.decode(new byte[]{}, ""));
                progressHint.setTypeface(typeface);
                progressHint.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
                progressHint.setText(context.getString(R.string.congratulation_u_get)
                        + StringDecoder.decode(new byte[]{}, "")
                        + info.getRedPacketTitle()
                        + StringDecoder.decode(new byte[]{}, "")
                );
                showBravoAnimation();
                break;
        }
    }

    /**
     * 显示从上往下滑落的太棒了动画
     */
    public final void showBravoAnimation() {
        // Adds a new full-width ImageView on each call, and bravoImage refers to the latest one.
        // The animation starts before the view is added to rootLayout, so it plays once the view
        // is attached. Both offsets are 415dp, so the image starts 415dp above its place and ends
        // 415dp below the screen height.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bravoImage = new ImageView(context);
        bravoImage.setImageResource(R.drawable.img_bravo);
        bravoImage.setLayoutParams(params);
        bravoImage.startAnimation(createSlideAnimation(0, SizeUtils.dp2px(415), SizeUtils.dp2px(415)));
        bravoImage.setScaleType(ImageView.ScaleType.FIT_XY);
        rootLayout.addView(bravoImage);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Leaves context and holder null. A dialog built only this way shows no packet content,
     * because updateProgress and bindViews return early.
     */
    public LuckyRedPacketDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Back presses and outside touches cannot cancel the dialog, so it closes only through the
     * close button or an action branch. The window is set to full size and centred, with the
     * bottom-to-top animation style.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_lucky_red_packet);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        bindViews();
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.CENTER);
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
            getWindow().setWindowAnimations(R.style.AnimBottomToTop);
        }
    }

    @Override
    public void show() {
        // The background drawable and the 0.8 dim are applied after super.show(), once the window
        // is showing.
        super.show();
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(0x0000000));
            getWindow().setDimAmount(0.8f);
        }
    }
}
