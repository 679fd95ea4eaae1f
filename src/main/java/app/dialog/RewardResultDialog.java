/*
 * Shows a full-width, non-cancelable prize result dialog built either from a single prize or from
 * a list of message items. onCreate must run initViews before bindContent and the animations,
 * since those use the view fields it fills. bindContent decides win or not-win by matching the
 * current user's id against the prize's winners, switches to the not-win artwork, buttons and
 * highlighted lucky-score hint, and fills a banner with the first share image of each item or of
 * the prize. The banner page index maps back to bannerItems when the look button opens a detail
 * page.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellalor.reward.ui.page.ActivityDetailActivity;
import com.bellalor.reward.ui.page.MainActivity;
import com.lihang.ShadowLayout;
import com.luckyeee.android.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;

import app.adconfig.UserManager;
import app.device.IntentNavigator;
import app.message.model.MessageItem;
import app.model.UserInfo;
import app.prize.model.PrizeList;
import app.reward.adapter.BannerImageAdapter;
import app.setup.ConfigStrings;
import common.StringDecoder;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class RewardResultDialog extends BaseRequestDialog {
    public Banner banner;
    public Context context;
    public ImageView winImage;
    public TextView winDescText;
    public TextView eggHintText;
    public RelativeLayout bodyLayout;
    public LinearLayout winButtons;
    public LinearLayout notWinButtons;
    public ImageView lightImage;
    public ImageView giftBgImage;
    /**
     * Set only by the single-prize constructor; while it is null the not-win branch of bindContent
     * is skipped and the views keep what the layout sets.
     */
    public PrizeList.PrizeDetail prizeInfo;
    /**
     * Set only by the list constructor; both loops over it skip null entries.
     */
    public List<MessageItem> items;
    /**
     * Holds only the items that produced a banner image, in banner page order, so page i maps to
     * bannerItems.get(i).
     */
    public List<MessageItem> bannerItems = new ArrayList<>();
    public TextView bottomText;

    /**
     * Returns null for a single-prize dialog, otherwise the message ids of the non-null items,
     * which is an empty list for an empty list.
     */
    @Override
    public List<Integer> getPendingIds() {
        List<Integer> result = new ArrayList<>();
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                MessageItem item = items.get(i);
                if (item == null) continue;
                result.add(item.getMessageId());
            }
            return result;
        }
        return null;
    }
    public RewardResultDialog(Context context, List<MessageItem> items) {
        this(context, 0);
        this.context = context;
        this.items = items;
    }

    public RewardResultDialog(Context context, PrizeList.PrizeDetail info) {
        this(context, 0);
        this.context = context;
        this.prizeInfo = info;
    }
    /**
     * 绑定数据
     */
    public final void bindContent() {
        // isWin stays false when there is no winners list or no current user, so those cases also
        // show the not-win state.
        boolean isWin = false;
        //检测是否中奖
        if (prizeInfo != null) {
            List<PrizeList.PrizeDetail.Winner> winers = prizeInfo.getWinners();
            if (winers != null) {
                UserInfo userInfo = UserManager.getInstance().getUserViewModel().current.getValue();
                if(userInfo!=null){
                    int userId = userInfo.getUserId();
                    for(PrizeList.PrizeDetail.Winner winer : winers){
                        if(winer.getUserId()==userId){
                            isWin = true;
                            break;
                        }
                    }
                }
            }
        }

        // Only a single-prize dialog can enter here, and only this branch installs the continue
        // and close button handlers.
        if(prizeInfo != null && !isWin){
            lightImage.setImageResource(R.drawable.img_light_gray);
            winImage.setImageResource(R.drawable.img_not_win_e);
            winDescText.setText(R.string.sorry_not_win);
            giftBgImage.setImageResource(R.drawable.img_not_win_bg_gift);
            bottomText.setText(R.string.next_lucky_e_is_u);
            winButtons.setVisibility(View.GONE);
            notWinButtons.setVisibility(View.VISIBLE);
            eggHintText.setVisibility(View.VISIBLE);

            String text = context.getString(R.string.has_get_x_egg);
            // The hint must split into exactly two parts around this StringDecoder separator for
            // the score to be inserted. String.split treats the separator as a regular expression
            // and drops trailing empty parts, so a separator at the very end yields one part, and
            // the layout text stays.
            String splitText = StringDecoder.decode(new byte[]{78}, "6b3a1b");
            //拆成两段,中间插入luckyScore
            String []all = text.split(splitText);
            if(all.length==2){
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(all[0]);
                PrizeList.PrizeDetail.JoinInfo joinInfo = prizeInfo.getJoinInfo();
                // The score defaults to 0 without join info; for example, parts "A" and "B" with
                // score 5 give "A5B", with only "5" colored.
                int x = 0;
                if(joinInfo!=null){
                    x = joinInfo.getLuckyScore();
                }
                SpannableString spannableString = new SpannableString(String.valueOf(x));
                ForegroundColorSpan orangeSpan =  new ForegroundColorSpan(context.getResources().getColor(R.color.color_FF8739));
                spannableString.setSpan(orangeSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(spannableString);
                builder.append(all[1]);
                eggHintText.setText(builder);
            }
            findViewById(R.id.sl_continue_join).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On the detail page this posts false then true to hasError, then opens
                    // MainActivity with the primaryKey extra when context is an Activity, without
                    // dismissing. Elsewhere it just dismisses.
                    Activity activity = ActivityUtils.getTopActivity();
                    if(activity instanceof ActivityDetailActivity){
                        UserManager.getInstance().getUserViewModel().hasError.postValue(false);
                        UserManager.getInstance().getUserViewModel().hasError.postValue(true);
                        if(context instanceof Activity){
                            Intent intent = new Intent(context,MainActivity.class);
                            intent.putExtra(ConfigStrings.primaryKey, true);
                            context.startActivity(intent);
                        }
                    }else{
                        dismiss();
                    }
                }
            });
            findViewById(R.id.sl_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        // Takes the first share image of each usable item, skipping empty URLs, and adds the item
        // to bannerItems in the same step so both lists stay aligned.
        List<String> bannerList = new ArrayList<>();
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                MessageItem item = items.get(i);
                if (item == null) continue;
                PrizeList.PrizeDetail item1 = item.getInfo();
                if (item1 == null) continue;
                List<String> image = item1.getShareImages();
                if (image == null || image.size() == 0) continue;
                String url = image.get(0);//取第一张图
                if (TextUtils.isEmpty(url)) {
                    continue;
                }
                bannerList.add(url);
                bannerItems.add(item);
            }
        }
        // Falls back to the prize's first share image only when no item gave one. bannerItems
        // receives nothing here.
        if((bannerList.size() == 0) && (prizeInfo != null)){
            List<String> image = prizeInfo.getShareImages();
            if(image!=null && image.size()>0){
                String url = image.get(0);//取第一张图
                if(!TextUtils.isEmpty(url)){
                    bannerList.add(url);
                }
            }
        }
        // With no image, the banner is left unconfigured.
        if (bannerList.size() == 0) return;
        if (banner != null) {
            banner.setAdapter(new BannerImageAdapter(bannerList,8), false);
            banner.setIndicator(new RectangleIndicator(context));
            banner.setUserInputEnabled(true);
            banner.setIndicatorHeight(0);
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {
                }
            });
        }
    }
    /**
     * Must run before bindContent and the animations, because they dereference the view fields
     * found here.
     */
    public final void initViews() {

        //背景光
        lightImage = findViewById(R.id.iv_light);
        //中心内容
        bodyLayout = findViewById(R.id.rl_body);
        //轮播banner
        banner = findViewById(R.id.banner);
        //中奖碟子e
        winImage = findViewById(R.id.iv_win_e);
        //内容描述：
        winDescText = findViewById(R.id.tv_win_desc);
        //礼包图片
        giftBgImage = findViewById(R.id.iv_gift_bg);
        //底部文字
        bottomText = findViewById(R.id.tv_bottom_text);
        //看看发给了谁
        findViewById(R.id.sl_look);
        //未中奖的按钮们
        notWinButtons = findViewById(R.id.ll_not_win_button);
        //提示信息
        eggHintText = findViewById(R.id.tv_e_egg_hint);
        ShadowLayout centerImageLayout = findViewById(R.id.sl_center_img);
        //中奖的按钮们
        winButtons = findViewById(R.id.ll_win_button);
        // Dismisses first, then refreshes the home screen or stops the gallery, depending on which
        // activity is on top.
        findViewById(R.id.sl_share_happy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                Activity activity = ActivityUtils.getTopActivity();
                if(activity instanceof MainActivity){
                    ((MainActivity)activity).refreshHome();
                }else if(activity instanceof ActivityDetailActivity){
                    ((ActivityDetailActivity) activity).stopGallery();
                }
            }
        });
        findViewById(R.id.sl_look).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Nothing happens when a detail page is already on top or the banner view is
                // missing.
                if(!(ActivityUtils.getTopActivity() instanceof ActivityDetailActivity)){
                    if (banner != null) {
                        int index = banner.getCurrentItem(); //当前page,对应下标
                        if(items != null){
                            // Guards the page index against bannerItems: with 3 banner items,
                            // index 3 passes 3 > 2 and returns. With items set but no images,
                            // bannerItems is empty and every index returns.
                            if(index > bannerItems.size()-1){
                                //下标越界
                                return;
                            }
                            MessageItem item = bannerItems.get(index);
                            if(item!=null){
                                PrizeList.PrizeDetail info = item.getInfo();
                                if(info == null){
                                    return;
                                }
                                IntentNavigator.startDetailPageWithPayload(info);
                            }
                        }else if(prizeInfo!=null){
                            // A single-prize dialog opens the detail page by prize id instead of
                            // passing the prize itself.
                            IntentNavigator.startDetailPage(prizeInfo.getPrizeId());
                        }
                    }
                }
            }
        });
    }

    /**
     * 入场动画
     */
    public final void playEnterAnimation() {
        // Fades up from half opacity and grows from 80% to full size about the body's center over
        // 500ms, holding the final frame.
        Animation alpha = new AlphaAnimation(0.5f, 1.0f);
        ScaleAnimation scale = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(alpha);
        animationSet.addAnimation(scale);
        animationSet.setDuration(500);
        animationSet.setRepeatCount(0);
        animationSet.setFillAfter(true);
        bodyLayout.startAnimation(animationSet);
    }

    /**
     * The light fades in, grows from half size and turns one full circle about its center over
     * 500ms, holding the final frame.
     */
    public final void playWinAnimation() {
        Animation alpha = new AlphaAnimation(0.5f, 1.0f);
        ScaleAnimation scale = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        Animation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(alpha);
        animationSet.addAnimation(scale);
        animationSet.addAnimation(rotateAnimation);
        animationSet.setDuration(500);
        animationSet.setRepeatCount(0);
        animationSet.setFillAfter(true);
        // The 200ms offset starts the light after the body's entrance, which begins at once.
        animationSet.setStartOffset(200);
        lightImage.startAnimation(animationSet);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_get_reward);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // Order matters: views first, then data, then the animations that use lightImage and
        // bodyLayout.
        initViews();
        bindContent();
        playWinAnimation();
        playEnterAnimation();
        if(getWindow()!=null){
            getWindow().setGravity(Gravity.CENTER);
            // Full screen width with the height wrapping the content.
            int width = ScreenUtils.getScreenWidth();
            getWindow().setLayout(width,ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void show() {
        super.show();
        if(getWindow()!=null){
            // Applied on each show: a transparent window background and an 80% dim behind the
            // dialog.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().setDimAmount(0.8f);
        }
    }

    /**
     * The other constructors delegate here with theme 0; the view fields stay null until onCreate.
     */
    public RewardResultDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
