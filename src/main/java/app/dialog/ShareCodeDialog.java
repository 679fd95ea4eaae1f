/*
 * Shows a full-screen dialog for sharing a prize: it fills a card with the prize image, title and
 * a QR code, then lets the user share it to chat, Moments or QQ, save it as an image, or copy its
 * link. onCreate inflates the layout, then bindViews fills the views and wires the share buttons.
 * preloadImages downloads the large share image and a thumbnail on an IO thread into Bitmap fields
 * that the click handlers read later, and loadShareInfoFromServer refreshes the config stored in
 * UserManager. The QR code comes from a per-prize cache or a server-rendered image, and is drawn
 * locally from the share URL when those are off or fail. Each share or save button also reports
 * its own event code with the prize id.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.adconfig.UserManager;
import app.api.ActivityService;
import app.api.ApiRegistry;
import app.api.ConfigService;
import app.api.UserService;
import app.api.model.PrizeHelpConfig;
import app.api.response.ApiResponse;
import app.device.BitmapLoader;
import app.device.ImageUtils;
import app.device.QrCodeUtil;
import app.device.ShareHelper;
import app.device.WinnerChecker;
import app.net.observer.BaseObserver;
import app.prize.model.PrizeList.PrizeDetail;
import app.setup.StoragePaths;

import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.wechat.WechatMoments;

import com.bellalor.reward.ui.view.BottomShareView;
import com.lihang.ShadowLayout;
import com.luckyeee.android.R;

import g.StringDecoder;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.hjq.toast.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;

/**
 * 分享邀请码弹窗
 */
public class ShareCodeDialog extends Dialog {

    /**
     * Filled in bindViews from the first share image or the first product image; hasImages treats
     * a null drawable here as still loading.
     */
    public ImageView productIcon;              // 奖品图标
    public TextView productName;               // 奖品名字
    /**
     * Holds either the decoded server QR image or the locally encoded one; download and the
     * Moments image share wait until it has a drawable.
     */
    public ImageView codeImage;                // 邀请码二维码
    public TextView inviteHint;                // 邀请提示语
    public TextView inviteDesc;                // 邀请描述

    public BottomShareView bottomShareView;    // 分享列表
    public ImageView mainTitleImage;
    public TextView mainTitle;

    /**
     * Set by the three constructors that take a PrizeDetail; onCreate, bindViews and the click
     * handlers all read it.
     */
    public Context context;                    // 上下文
    /**
     * Switches the hint texts in bindViews, the thumbnail source in preloadImages and which
     * mini-program data onWechatClick sends.
     */
    public boolean inviteMode;                 // 是否是邀请模式
    // 从好友届进来
    public boolean fromFriend;

    /**
     * The card that captureShadowLayout turns into a bitmap for saving and for the Moments image
     * share.
     */
    public ShadowLayout shadowContent;
    public PrizeDetail shareInfo;              // 分享信息

    /**
     * Read only by shareCallback, where it turns on the success toast just as fromFriend does.
     */
    public boolean prizeFlag;

    // 分享的图片 Bitmap
    public Bitmap shareBitmap;
    /**
     * The large image and this thumbnail are written on an IO thread by preloadImages (the large
     * one also by shareImageOrLink) and read later by click handlers; each stays null until its
     * download finishes, and stays null if it fails.
     */
    public Bitmap thumbnailBitmap;

    /**
     * Fetched in onCreate before the layout is set; onCopyLinkClick writes the link text to it.
     */
    public ClipboardManager clipboardManager;

    public LinearLayout contentLayout;

    /**
     * Collects the subscriptions of the config, QR, event and download requests handed to
     * BaseObserver, and of the preload and share streams.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Passes theme 0 through the two-argument constructor, so the dialog uses the context's
     * default dialog theme; the invite, friend and prize flags stay false.
     */
    public ShareCodeDialog(Context context, PrizeDetail data) {
        this(context, 0);
        this.context = context;
        this.shareInfo = data;
    }

    /**
     * Invite-mode variant; fromFriend stays false.
     */
    public ShareCodeDialog(Context context, PrizeDetail data, boolean inviteMode, boolean isPrizeFlag) {
        this(context, 0);
        this.context = context;
        this.shareInfo = data;
        this.inviteMode = inviteMode;
        this.prizeFlag = isPrizeFlag;
    }

    /**
     * Friend-entry variant; the boolean comes first, so its signature differs from the invite-mode
     * constructor that has the same argument types.
     */
    public ShareCodeDialog(boolean fromFriend, Context context, PrizeDetail data, boolean isPrizeFlag) {
        this(context, 0);
        this.fromFriend = fromFriend;
        this.context = context;
        this.shareInfo = data;
        this.prizeFlag = isPrizeFlag;
    }

    /**
     * Sets no fields, so context and shareInfo stay null unless one of the other constructors
     * chained here.
     */
    public ShareCodeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clipboardManager = (ClipboardManager) context.getSystemService(StringDecoder.decode(new byte[]{}, ""));
        // The layout must be inflated before bindViews, since every findViewById there reads from
        // it.
        setContentView(R.layout.dialog_share_code);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // bindViews runs before loadShareInfoFromServer, so the QR switch it reads comes from
        // whatever config an earlier load left in UserManager; the new config only affects later
        // reads such as onMomentsClick.
        bindViews();

        // Dereferences shareInfo and its share info on the IO thread; if either is null the stream
        // ends in its empty onError, leaving both bitmaps null.
        preloadImages();


        UserService userService = ApiRegistry.getApi(UserService.class);

        if (getWindow() != null) {
            getWindow().setGravity(Gravity.CENTER);
            // MATCH_PARENT lets the root view cover the screen, so taps around the card reach the
            // dismiss listener set in bindViews.
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
            getWindow().setWindowAnimations(R.style.AnimBottomToTop);
        }

        loadShareInfoFromServer();
    }

    /**
     * Sets the card's corner radius to 0 for the capture so the bitmap has square corners, then
     * restores 12dp; returns null when bindViews has not yet found the card.
     */
    public final Bitmap captureShadowLayout() {
        if (shadowContent == null) return null;
        shadowContent.setCornerRadius(0);
        Bitmap bitmap = ImageUtils.captureView(shadowContent);
        shadowContent.setCornerRadius(SizeUtils.dp2px(12F));
        return bitmap;
    }

    @Override
    public void show() {
        // The transparent background and dim are applied after super.show(); a dim of 0.8 darkens
        // what is behind the dialog to 80 percent.
        super.show();
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().setDimAmount(0.8f);
        }
    }


    /**
     * Uses the card capture as the Moments image; a null capture shows the data-error toast and
     * nothing is shared.
     */
    public final void shareCaptureImage() {

        Bitmap viewBmp = captureShadowLayout();
        if (viewBmp != null) {
            ShareHelper.shareToWechatMoments(viewBmp, shareCallback);
        } else {
            ToastUtils.show(getContext().getString(R.string.data_error));
        }

    }

    /**
     * True once both the QR image and the product icon have drawables; download and the Moments
     * image share refuse to proceed before that.
     */
    public final boolean hasImages() {
        if (codeImage.getDrawable() == null) return false;
        if (productIcon.getDrawable() == null) return false;
        return true;
    }

    /**
     * Stores the prize-help config in UserManager on success; failures and messages are only
     * logged, so the previously stored config stays in place.
     */
    public final void loadShareInfoFromServer() {
        ConfigService ads = ApiRegistry.getApi(ConfigService.class);
        ads.loadConfig(new BaseObserver<ApiResponse<PrizeHelpConfig>>(disposables) {
            @Override
            public void showMessage(@NonNull String msg) {
                LogUtils.e(StringDecoder.decode(new byte[]{}, ""));
            }

            @Override
            public void onFailure(@NonNull ApiResponse response) {
                LogUtils.e(StringDecoder.decode(new byte[]{}, "") + response.message);
            }

            @Override
            public void onSuccess(@NonNull final ApiResponse<PrizeHelpConfig> config) {
                UserManager.getInstance().setStore(config.data);
            }
        });
    }

    /**
     * 绑定ui
     */
    public final void bindViews() {
        inviteHint = findViewById(R.id.tv_invent_hint);
        inviteDesc = findViewById(R.id.tv_invent_desc);

        // Invite mode takes priority over the shareInfo branch; with neither, the hint keeps its
        // layout text and the description keeps its layout visibility.
        if (inviteMode) {
            //设置邀请码
            inviteHint.setText(context.getString(R.string.invent_help));

            inviteDesc.setText(context.getString(R.string.friend_invent_success_can_get_twenty_or_hundred));
            inviteDesc.setVisibility(View.VISIBLE);

        } else if (shareInfo != null) {
            inviteHint.setText(context.getString(R.string.invent_friend_join_activity_together));
            inviteDesc.setVisibility(View.GONE);
        }

        productIcon = findViewById(R.id.iv_product_icon);
        productName = findViewById(R.id.tv_product_name);
        codeImage = findViewById(R.id.iv_code);

        shadowContent = findViewById(R.id.fl_main_content);
        // 底部分享列表
        bottomShareView =  findViewById(R.id.bottom_share_view);

        contentLayout = findViewById(R.id.ll_content);
        mainTitleImage = findViewById(R.id.iv_main_title);
        mainTitle = findViewById(R.id.tv_main_title);
        // 处理屏幕窄的情况显示不全
        contentLayout.post(new Runnable() {
            @Override
            public void run() {
                contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        contentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int contentHeight = contentLayout.getHeight();
                        int screenHeight = ScreenUtils.getScreenHeight();
                        int margin = SizeUtils.dp2px(40f);
                        int shareViewHeight = SizeUtils.dp2px(108f);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();

                        // Centers the card when the free space above and below it each exceeds
                        // 40dp plus the 108dp share bar. At density 3 on a 2000px screen: margin
                        // 120, bar 324, limit 444; a 1000px card leaves 500 and is centered, while
                        // a 1200px card leaves 400 and is placed 120px above the share bar.
                        if ((screenHeight - contentHeight) / 2 > margin + shareViewHeight) {
                            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                        } else {
                            layoutParams.addRule(RelativeLayout.ABOVE, R.id.bottom_share_view);
                            layoutParams.bottomMargin = margin;
                        }

                        contentLayout.setLayoutParams(layoutParams);
                    }
                });
            }
        });

        // Taps on the dark area around the card close the dialog.
        View rootView = findViewById(R.id.rl_root);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        if (shareInfo != null) {
            // Winners lose the invite texts and the title image and get a text title built from a
            // string resource, set in a font loaded from the app assets.
            if (WinnerChecker.isWinner(shareInfo)) {
                inviteHint.setVisibility(View.GONE);
                inviteDesc.setVisibility(View.GONE);

                // 文案发生改变
                mainTitleImage.setVisibility(View.GONE);
                mainTitle.setVisibility(View.VISIBLE);

                String target = context.getString(R.string.iam_in_luckye_get_x_rmb_prize);
                // The resource must split into at least two parts, since splits[0] and splits[1]
                // are read; the price goes between them, and if it is fractional the int cast
                // drops the fraction, so 99.9 shows as 99.
                String[] splits = target.split(StringDecoder.decode(new byte[]{}, ""));

                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(splits[0]);
                builder.append(String.valueOf((int) shareInfo.getPrice()));
                builder.append(splits[1]);
                mainTitle.setText(builder);

                Typeface typeface = Typeface.createFromAsset(context.getAssets(), StringDecoder.decode(new byte[]{}, ""));
                mainTitle.setTypeface(typeface);
            }

            // Image source order: the first share image, else the first product image; with
            // neither, no load starts, so hasImages stays false unless the layout already gave
            // productIcon a drawable.
            String imageUrl = "";
            List<String> shareImages = shareInfo.getShareImages();
            if (shareImages != null && shareImages.size() > 0) {
                imageUrl = shareImages.get(0);
            } else {
                List<String> images = shareInfo.getImages();
                if (images != null && images.size() > 0) {
                    imageUrl = images.get(0);
                }
            }
            if (!TextUtils.isEmpty(imageUrl)) {
                ImageUtils.loadRoundedImage(context, imageUrl, productIcon, 8);
            }
            productName.setText(shareInfo.getTitle());


            String actionType = "";
            int prizeId = 0;
            String code = "";
            // With the QR switch on, help-code info takes priority over mini-program share info
            // for the prize id, invite code and action type; if both are missing, the cache lookup
            // and request use id 0 and empty strings.
            if (UserManager.getInstance().getStore().isPrizeHelpQrcodeSwitch()) {
                PrizeDetail.WxHelpInfo wxHelpInfoVO = shareInfo.getWxHelpInfoVO();
                PrizeDetail.WxAppShareInfo wxAppShareInfoVO = shareInfo.getWxAppShareInfoVO();
                if (wxHelpInfoVO != null) {
                    prizeId = wxHelpInfoVO.getPrizeId();
                    code = wxHelpInfoVO.getInviteCode();
                    actionType = wxHelpInfoVO.getActionType();
                } else {
                    if (wxAppShareInfoVO != null) {
                        prizeId = wxAppShareInfoVO.getPrizeId();
                        code = wxAppShareInfoVO.getInviteCode();
                        actionType = wxAppShareInfoVO.getActionType();
                    }
                }
                final int finalPrizeId = prizeId;
                final String finalCode = code;

                // Cached bytes are keyed by prize id and invite code, so reopening the dialog for
                // the same pair skips the network.
                byte[] cache = UserManager.getInstance().getCache(prizeId, code);
                if (cache != null) {
                    showQrCode(cache);
                } else {
                    ActivityService activityService = ApiRegistry.getApi(ActivityService.class);
                    activityService.getHelpCode(String.valueOf(prizeId), code, actionType, new BaseObserver<ApiResponse<String>>(disposables) {
                        @Override
                        public void onSuccess(@NonNull ApiResponse<String> response) {
                            // The server sends the QR image as Base64 text; the decoded bytes are
                            // cached before display so a later open reuses them.
                            byte[] bytes = Base64.decode(response.data, Base64.DEFAULT);
                            UserManager.getInstance().putCache(finalPrizeId, finalCode, bytes);
                            showQrCode(bytes);
                        }

                        @Override
                        public void onFailure(@NonNull ApiResponse response) {
                            LogUtils.e(response.message);
                            // A failed request falls back to a QR code drawn locally from the
                            // share URL.
                            loadQrCode();
                        }


                        @Override
                        public void showMessage(@NonNull String msg) {
                            // A message callback takes the same local fallback as a failure.
                            loadQrCode();
                        }
                    });
                }
            } else {
                // With the switch off, the QR code is drawn locally from the share URL.
                loadQrCode();
            }
        }
        //分享的宫格点击事件
        bottomShareView.setOnIconClickListener(new BottomShareView.OnIconClickListener() {
            @Override
            public void onWechatClick() {
                //判断分享出去的连接图片大小
                Observable.create(new ObservableOnSubscribe<Object>() {
                            @Override
                            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                                long length = fetchContentLength(shareInfo.getShareInfo().getWxAppImageUrl());
                                emitter.onNext(length);
                            }
                        }
                ).subscribeOn(Schedulers.io()).
                        unsubscribeOn(Schedulers.io()).
                        subscribe(new Observer<Object>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Object length) {
                                long fileSize = (long) length;
                                //判断文件大小是否小于128k
                                LogUtils.e(StringDecoder.decode(new byte[]{}, "") + fileSize / 1024);
                                Bitmap bitmap;
                                // A size of 0 means the lookup got no length (bad URL or I/O
                                // error), so the large image is sent. Otherwise, sizes under 128
                                // KiB pick the thumbnail: 102400 bytes divides to 100 and uses it,
                                // while 131072 divides to 128 and uses the large image. An unknown
                                // length of -1 divides to 0 and also picks the thumbnail.
                                if (fileSize == 0) {
                                    bitmap = shareBitmap;
                                } else {
                                    //判断文件的大小
                                    if (fileSize / 1024 < 128) {
                                        bitmap = thumbnailBitmap;
                                    } else {
                                        bitmap = shareBitmap;
                                    }
                                }

                                if (shareInfo != null) {
                                    // Invite mode with help info sends the help title, an empty
                                    // description, its image URL and path; otherwise it sends the
                                    // general share title, content, URL and mini-program path.
                                    // Both take the app id from the mini-program share info, and
                                    // the chosen bitmap is null if preloading has not finished.
                                    if (inviteMode && shareInfo.getWxHelpInfoVO() != null) {
                                        ShareHelper.shareMiniProgram(shareInfo.getWxHelpInfoVO().getTitle(), "",
                                                shareInfo.getWxHelpInfoVO().getImageUrl(), bitmap, shareInfo.getWxHelpInfoVO().getPath(),
                                                shareInfo.getWxAppShareInfoVO().getWxAppId(), shareCallback);
                                    } else {
                                        ShareHelper.shareMiniProgram(shareInfo.getShareInfo().getTitle(), shareInfo.getShareInfo().getContent(),
                                                shareInfo.getShareInfo().getShareUrl(), bitmap, shareInfo.getWxAppShareInfoVO().getWxAppPath(),
                                                shareInfo.getWxAppShareInfoVO().getWxAppId(), shareCallback);
                                    }

                                    //分享点击
                                    ConfigService configService = ApiRegistry.getApi(ConfigService.class);
                                    // Reported after the share call is started, and only when
                                    // shareInfo is present.
                                    configService.reportEvent(1009, shareInfo.getPrizeId(), 0, 0, disposables);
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

            @Override
            public void onDownloadClick() {
                // The event is reported before any check, so a tap counts even when saving is then
                // refused.
                if (shareInfo != null) {
                    ConfigService configService = ApiRegistry.getApi(ConfigService.class);
                    configService.reportEvent(1013, shareInfo.getPrizeId(), 0, 0, disposables);
                }


                // Saving captures the card, so it waits until both the product icon and the QR
                // image are drawn.
                if (!hasImages()) {
                    ToastUtils.show(R.string.image_still_loading_pls_wait);
                    return;
                }

                // Without the permission, the request starts and this tap ends; onGranted does
                // nothing, so the user has to tap again to save, and the theme callback shows the
                // permission screen full screen.
                if (!PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, ""))) {
                    PermissionUtils request = PermissionUtils.permission(StringDecoder.decode(new byte[]{}, ""));
                    request.callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(@NonNull List<String> permission) {

                        }

                        @Override
                        public void onDenied(@NonNull List<String> granted, @NonNull List<String> denied) {
                            ToastUtils.show(context.getString(R.string.no_storage_permission));
                        }
                    });
                    request.theme(new PermissionUtils.ThemeCallback() {
                        @Override
                        public void onActivityCreate(@NonNull Activity activity) {
                            ScreenUtils.setFullScreen(activity);
                        }
                    });
                    request.request();
                    return;
                }

                // Names the file with the current time in milliseconds, so two saves within the
                // same millisecond get the same name.
                Bitmap viewBmp = captureShadowLayout();
                if (viewBmp != null) {
                    String filename = System.currentTimeMillis() + StringDecoder.decode(new byte[]{}, "");
                    boolean success;
                    // On Android 10 (API 29) and later the image goes through
                    // ImageUtils.saveImageToGallery; earlier versions write a JPEG under the cache
                    // directory and, on success, send a broadcast whose URI is built from that
                    // file path.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        success = ImageUtils.saveImageToGallery(context, filename, viewBmp);
                    } else {
                        String path = StoragePaths.cacheDir + StringDecoder.decode(new byte[]{}, "") + filename;
                        success = com.blankj.utilcode.util.ImageUtils.save(viewBmp, path, Bitmap.CompressFormat.JPEG);
                        if (success) {
                            context.sendBroadcast(new Intent(StringDecoder.decode(new byte[]{}, ""),
                                    Uri.parse(StringDecoder.decode(new byte[]{}, "") + path)));
                        }
                    }
                    if (success) {
                        ToastUtils.show(context.getString(R.string.save_success));
                    } else {
                        ToastUtils.show(context.getString(R.string.save_fail));
                    }
                } else {
                    ToastUtils.show(context.getString(R.string.save_fail));
                }
            }

            @Override
            public void onMomentsClick() {

                // With the QR switch on, Moments gets the card capture with its QR code; otherwise
                // shareImageOrLink sends the large image with the link. The event below is
                // reported either way, even when the images are still loading.
                if (UserManager.getInstance().getStore().isPrizeHelpQrcodeSwitch()) {
                    if (hasImages()) {
                        //分享自定义图片
                        shareCaptureImage();
                    } else {
                        ToastUtils.show(R.string.image_still_loading_pls_wait);
                    }

                } else {

                    shareImageOrLink(WechatMoments.Name);
                }

                if (shareInfo != null) {
                    ConfigService configService = ApiRegistry.getApi(ConfigService.class);
                    configService.reportEvent(1010, shareInfo.getPrizeId(), 0, 0, disposables);
                }
            }

            @Override
            public void onQqClick() {
                // QQ uses the image-and-link path, and the event is then reported whether or not
                // anything was shared.
                shareImageOrLink(QQ.Name);

                if (shareInfo != null) {
                    ConfigService configService = ApiRegistry.getApi(ConfigService.class);
                    configService.reportEvent(1011, shareInfo.getPrizeId(), 0, 0, disposables);
                }

            }

            @Override
            public void onCopyLinkClick() {
                //复制连接地址
                if (shareInfo != null) {
                    // The clip holds the share URL, a newline, then the share content; nothing is
                    // copied when shareInfo or its share info is null, but the event below is
                    // still reported.
                    PrizeDetail.ShareInfo sInfo = shareInfo.getShareInfo();
                    if (sInfo != null) {
                        final String link = sInfo.getShareUrl();
                        final String clipLabel = StringDecoder.decode(new byte[]{}, "");
                        ClipData mClipData = ClipData.newPlainText(clipLabel, link + "\n" + sInfo.getContent());
                        clipboardManager.setPrimaryClip(mClipData);
                        ToastUtils.show(context.getString(R.string.link_copy_success));
                    }
                }

                if (shareInfo != null) {
                    ConfigService configService = ApiRegistry.getApi(ConfigService.class);
                    configService.reportEvent(1012, shareInfo.getPrizeId(), 0, 0, disposables);
                }

            }
        });
    }

    /**
     * Called from onCreate. It downloads the large share image, then a thumbnail: the help image
     * in invite mode when help info exists, otherwise the mini-program share image. Nothing is
     * emitted, so callers read the fields later, and a click before this finishes sees null
     * bitmaps.
     */
    public final void preloadImages() {
        Observable.create(new ObservableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                        // 分享的大图
                        shareBitmap = BitmapLoader.downloadBitmap(shareInfo.getShareInfo().getImageUrl());
                        if (inviteMode && shareInfo.getWxHelpInfoVO() != null) {
                            // 小缩率图的获取
                            String thumbnailUrl = shareInfo.getWxHelpInfoVO().getImageUrl();
                            thumbnailBitmap = BitmapLoader.downloadBitmap(thumbnailUrl);
                        } else {
                            String thumbnailUrl = shareInfo.getShareInfo().getWxAppImageUrl();
                            //分享连接的小缩率图
                            thumbnailBitmap = BitmapLoader.downloadBitmap(thumbnailUrl);
                        }
                    }
                }
        ).subscribeOn(Schedulers.io()).
                unsubscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Adding the subscription puts this download in the same collection as the
                        // dialog's network requests.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Object val) {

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
     * 获取资源的大小
     */
    public static long fetchContentLength(String fileUrl) {
        URL url = null;
        try {
            // A malformed URL, including a null one, returns 0 without opening a connection.
            url = new URL(fileUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return 0;
        }
        HttpURLConnection connection = null;
        long contentLength = 0;
        try {
            connection = (HttpURLConnection) url.openConnection();
            // getContentLength sends the request and reads the Content-Length header; it returns
            // -1 when the header is absent or too large for an int, and an I/O error leaves the
            // result at 0.
            contentLength = connection.getContentLength();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                // The finally block disconnects whether or not reading the length threw.
                connection.disconnect();
            }
        }
        return contentLength;
    }

    public final void showQrCode(byte[] data) {
        try {
            // decodeByteArray returns null for bytes it cannot decode, which clears the image
            // instead of throwing; a null array throws and falls back to loadQrCode.
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            codeImage.setImageBitmap(bitmap);
        } catch (Exception e) {
            LogUtils.e(Log.getStackTraceString(e));
            loadQrCode();
        }
    }

    public final void loadQrCode() {
        // Reads shareInfo directly; when it has no share info, nothing is drawn and codeImage
        // keeps its current image.
        PrizeDetail.ShareInfo shareBean = shareInfo.getShareInfo();
        if (shareBean != null) {
            String url = shareBean.getShareUrl();
            int codeSize = SizeUtils.dp2px(68f);
            // A null URL becomes empty text before encoding; the code is 68dp square, and the app
            // drawable is passed to the encoder with it.
            if (url == null) url = "";
            Bitmap data = QrCodeUtil.encodeQrCode(url, codeSize, codeSize, BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_e));

            if (data != null) {
                codeImage.setImageBitmap(data);
            }
        }
    }

    public final void shareImageOrLink(final String platform) {
        // An already loaded large image is shared at once; if shareInfo or its share info is null,
        // nothing happens.
        if (shareBitmap != null) {
            // 处理分享
            if (shareInfo != null) {
                PrizeDetail.ShareInfo share = shareInfo.getShareInfo();
                if (share != null) {
                    String title = share.getTitle();
                    String content = share.getContent();
                    String url = share.getShareUrl();
                    ShareHelper.shareToPlatform(platform, shareBitmap, title, content, url, shareCallback);
                }
            }

        } else {
            // Otherwise it downloads the image on an IO thread and emits it, or a plain Object
            // when the download gives null, so the share still goes out with text and link only.
            Observable.create(new ObservableOnSubscribe<Object>() {
                @Override
                public void subscribe(ObservableEmitter<Object> e) throws Exception {
                    if (shareInfo != null && shareInfo.getShareInfo() != null) {
                        shareBitmap = BitmapLoader.downloadBitmap(shareInfo.getShareInfo().getImageUrl());
                    }

                    if (shareBitmap != null) {
                        e.onNext(shareBitmap);
                    } else {
                        e.onNext(new Object());
                    }
                }
            }).subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Object>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(Object value) {
                            if (shareInfo != null && shareInfo.getShareInfo() != null) {
                                PrizeDetail.ShareInfo shareBean = shareInfo.getShareInfo();
                                // A Bitmap is shared as the image; the placeholder Object leads to
                                // a share with a null image.
                                if (value instanceof Bitmap) {
                                    ShareHelper.shareToPlatform(platform, (Bitmap) value,
                                            shareBean.getTitle(), shareBean.getContent(), shareBean.getShareUrl(), shareCallback);
                                } else if (value instanceof Object) {
                                    ShareHelper.shareToPlatform(platform, null,
                                            shareBean.getTitle(), shareBean.getContent(), shareBean.getShareUrl(), shareCallback);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A download error also leads to a text-and-link share with no image.
                            if (shareInfo != null && shareInfo.getShareInfo() != null) {
                                PrizeDetail.ShareInfo shareBean = shareInfo.getShareInfo();
                                ShareHelper.shareToPlatform(platform, null, shareBean.getTitle(),
                                        shareBean.getContent(), shareBean.getShareUrl(), shareCallback);
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    //分享的回调
    public ShareHelper.ShareCallback shareCallback = new ShareHelper.ShareCallback() {
        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
            // The success toast appears only for friend entry or when the prize flag is set;
            // cancel and error are not reported to the user.
            if (fromFriend || prizeFlag) {
                ToastUtils.show(R.string.share_success_let_friend_download_and_login_lucky);
            }
        }

        @Override
        public void onCancel(Platform platform, int action) {

        }

        @Override
        public void onError(Platform platform, int action, int errorCode, Throwable error) {

        }
    };


}
