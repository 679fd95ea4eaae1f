/*
 * Shows a full-screen dialog that draws a red packet share card and offers share, save and
 * copy-link actions from a bottom bar. The card shows the user's avatar and nickname, the packet's
 * title and icon, a progress bar with a floating tip, a hint sentence and a QR code of the landing
 * URL. onCreate calls initViews, which binds the views, defers layout-dependent positioning until
 * views are measured, starts a background download of the share image and wires the share bar.
 * progressReady holds updateProgress back until the total-progress track has a width, and the
 * background downloads register with disposables3, which is cleared when the window detaches.
 */
package app.dialog;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;

import com.bellalor.reward.ui.view.BottomShareView;
import com.bellalor.reward.ui.view.LuckyProgressTipsView;
import com.lihang.ShadowLayout;
import com.luckyeee.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.hjq.toast.ToastUtils;

import app.adconfig.UserManager;
import app.api.ApiRegistry;
import app.api.ConfigService;
import app.api.UserService;
import app.device.BitmapLoader;
import app.device.ImageUtils;
import app.device.QrCodeUtil;
import app.device.ShareHelper;
import app.model.UserInfo;
import app.redpacket.model.RedPacketInfo;
import app.setup.StoragePaths;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import strings.StringDecoder;

/**
 * 红包分享弹窗
 */
public class RedPacketRewardDialog extends BaseRequestDialog {
    /**
     * The packet whose title, icon, progress, share text and URLs fill the card; initViews reads
     * it without a null check, so it must be set before the dialog is shown.
     */
    public RedPacketInfo redPacket;
    public BottomShareView shareView;
    public CircleImageView avatarView;
    public TextView nicknameView;
    public FrameLayout progressLayout;
    public View totalProgressView;
    public TextView hintView;
    public ImageView codeView;
    public ShadowLayout contentLayout;
    public ImageView netImageView;
    public TextView netTitleView;
    public LuckyProgressTipsView progressTipsView;
    public View progressBar;
    public ClipboardManager clipboardManager;
    /**
     * Share image cached by loadShareBitmap or shareToPlatform so later shares can skip the
     * download; it is written from an io thread.
     */
    public Bitmap shareBitmap;
    /**
     * Holds the subscriptions of both image downloads and is passed to every event report;
     * clearing it on detach stops work still in flight.
     */
    public CompositeDisposable disposables3 = new CompositeDisposable();
    /**
     * Used for system services, strings, resources and toasts; only the two-argument constructor
     * sets it, so the theme constructor on its own leaves it null.
     */
    public Context context;
    /**
     * Stays false until the track view has been laid out, because before then its width would be 0
     * and the filled bar would collapse.
     */
    public boolean progressReady;

    /**
     * Delegates with theme id 0, then stores the context and packet that onCreate and initViews
     * depend on.
     */
    public RedPacketRewardDialog(Context context, RedPacketInfo redPacket) {
        this(context, 0);
        this.context = context;
        this.redPacket = redPacket;
    }

    public RedPacketRewardDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public List<Integer> getPendingIds() {
        return null;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_lucky_red_packet_share);
        // With cancel disabled, back presses and outside touches do nothing; the root click
        // listener set in initViews is what dismisses the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        // The clipboard service is fetched once here for the copy-link action.
        clipboardManager = (ClipboardManager) context.getSystemService(StringDecoder.decode(new byte[]{}, ""));

        initViews();

        UserService api = ApiRegistry.getApi(UserService.class);

        // Matching the parent in both directions lets the root layout cover the screen to catch
        // dismiss taps and gives the card placement the full screen height.
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.CENTER);
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            getWindow().setWindowAnimations(R.style.AnimBottomToTop);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Clearing before the detach finishes disposes pending downloads so their callbacks do not
        // run against a detached dialog.
        disposables3.clear();
        super.onDetachedFromWindow();
    }

    /**
     * When the storage permission is missing, this only requests it and returns; onGranted does
     * nothing, so the user must tap download again to save. Once permission is held, it captures
     * contentLayout as a bitmap and saves it with a method chosen by Android version.
     */
    public final void saveImage() {
        if (!PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, ""))) {
            PermissionUtils ctb = PermissionUtils.permission(StringDecoder.decode(new byte[]{}, ""));
            ctb.callback(new PermissionUtils.FullCallback() {
                @Override
                public void onDenied(@NonNull List<String> denied, @NonNull List<String> deniedForever) {
                    ToastUtils.show(context.getString(R.string.no_storage_permission));
                }

                @Override
                public void onGranted(@NonNull List<String> granted) {
                }
            });
            ctb.theme(new PermissionUtils.ThemeCallback() {
                @Override
                public void onActivityCreate(@NonNull Activity aty) {
                    ScreenUtils.setFullScreen(aty);
                }
            });
            ctb.request();
            return;
        }
        // Corners are squared off before the capture so the saved image has no rounded edges; the
        // 16dp radius is put back only after a successful save.
        contentLayout.setCornerRadius(0);
        Bitmap bitmap = ImageUtils.captureView(contentLayout);
        if (bitmap != null) {
            // The current time in milliseconds makes the file name differ between saves.
            String time = System.currentTimeMillis() + StringDecoder.decode(new byte[]{}, "");

            boolean result;
            // From Android 10 the image goes through the gallery helper; older versions write a
            // JPEG into the cache directory and then broadcast its file URI so the media scanner
            // picks it up.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                result = ImageUtils.saveImageToGallery(context, time, bitmap);
            } else {
                String path = StoragePaths.cacheDir + StringDecoder.decode(new byte[]{}, "") + time;
                result = com.blankj.utilcode.util.ImageUtils.save(bitmap, path, Bitmap.CompressFormat.JPEG);
                if (result) {
                    context.sendBroadcast(new Intent(StringDecoder.decode(new byte[]{}, ""), Uri.parse(StringDecoder.decode(new byte[]{}, "")+path)));
                }
            }
            if (result) {
                ToastUtils.show(context.getString(R.string.save_success));
                contentLayout.setCornerRadius(SizeUtils.dp2px(16));
            } else {
                ToastUtils.show(context.getString(R.string.save_fail));
            }

        } else {
            ToastUtils.show(context.getString(R.string.save_fail));
        }
    }

    /**
     * Sizes the filled bar as a share of the track and then floats the tip over its end. initViews
     * calls it directly, where it usually returns early, and calls it again from the track's
     * layout listener once progressReady is set. Example: a 300 px track at progress 40 gives 1f *
     * 300 * 40 / 100 = 120 px, worked in float and then truncated.
     */
    public final void updateProgress() {
        if (redPacket == null) {
            return;
        }
        if (!progressReady) {
            return;
        }

        int totalWidth = totalProgressView.getWidth();
        try {
            int width = (int) (1f * totalWidth * redPacket.getProgress() / 100);

            ViewGroup.LayoutParams params = progressLayout.getLayoutParams();
            params.width = width;
            progressLayout.setLayoutParams(params);
        } catch (Exception e) {
            LogUtils.e(Log.getStackTraceString(e));
        }
        // 将进度提示放到当前进度的末端上方
        progressLayout.post(new Runnable() {
            @Override
            public void run() {
                // progressBar coordinates are taken as relative to contentLayout, so
                // contentLayout's offset is added to place the tip in the outer layout, 10dp above
                // the bar.
                int top = progressBar.getTop();
                int left = progressBar.getLeft();

                top = top - SizeUtils.dp2px(10);
                left += contentLayout.getLeft();
                top += contentLayout.getTop();

                // Subtracting half the tip width centres it on the bar end. Example: card left 40,
                // bar left 20, fill right 120 and tip width 60 give 40 + 20 + 120 - 30 = 150.
                left += progressLayout.getRight();
                left -= progressTipsView.getWidth() / 2;

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) progressTipsView.getLayoutParams();
                layoutParams.leftMargin = left;
                layoutParams.topMargin = top;
                progressTipsView.setLayoutParams(layoutParams);
                progressTipsView.setVisibility(View.VISIBLE);

                progressTipsView.setProgress(redPacket.getProgress());
            }
        });
    }

    /**
     * The transparent background and 0.8 dim are applied after super.show(), so the card floats
     * over a darkened screen with no window frame behind it.
     */
    @Override
    public void show() {
        super.show();
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().setDimAmount(0.8f);
        }
    }

    /**
     * Must run after setContentView, since every findViewById below depends on the inflated
     * layout.
     */
    public final void initViews() {
        shareView = findViewById(R.id.bottom_share_view);
        avatarView = findViewById(R.id.civ_avatar);
        nicknameView = findViewById(R.id.tv_nickname);
        progressLayout = findViewById(R.id.fl_progress_curr);
        totalProgressView = findViewById(R.id.view_total_progress);
        hintView = findViewById(R.id.tv_lucky_hint);
        codeView = findViewById(R.id.iv_code);
        contentLayout = findViewById(R.id.rl_content);
        netImageView = findViewById(R.id.iv_net_img);
        netTitleView = findViewById(R.id.tv_net_title);
        progressTipsView = findViewById(R.id.progress_tips);
        progressBar = findViewById(R.id.sl_progress);

        findViewById(R.id.rl_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Posting and then waiting for a global layout ensures the card height has been measured.
        // The listener removes itself first so the rule is applied once, even though changing the
        // params triggers another layout pass.
        contentLayout.post(new Runnable() {
            @Override
            public void run() {
                contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        contentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int height = contentLayout.getHeight();
                        int screenHeight = ScreenUtils.getScreenHeight();

                        int margin = SizeUtils.dp2px(40);
                        int height2 = SizeUtils.dp2px(108);

                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
                        // 上下留白足够时居中，否则放在分享栏上方
                        if ((screenHeight - height) / 2 > margin + height2) {
                            params.addRule(RelativeLayout.CENTER_IN_PARENT);
                        } else {
                            //居上
                            params.addRule(RelativeLayout.ABOVE, R.id.bottom_share_view);
                            params.bottomMargin = margin;
                        }
                        contentLayout.setLayoutParams(params);
                    }
                });

            }
        });

        // Once the track is measured, the flag is set and updateProgress runs for real.
        totalProgressView.post(new Runnable() {
            @Override
            public void run() {
                totalProgressView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        totalProgressView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        progressReady = true;
                        updateProgress();
                    }
                });
            }
        });

        // Prefetches the share image so a later share tap can reuse shareBitmap.
        loadShareBitmap();
        updateProgress();
        // A null current user leaves the avatar and nickname as the layout defaults.
        UserInfo userInfo = UserManager.getInstance().getUserViewModel().current.getValue();
        if (userInfo != null) {
            ImageUtils.loadHeadImage(context, userInfo.getIcon(), avatarView);
            nicknameView.setText(userInfo.getNickname()==null?"":userInfo.getNickname());
        }

        netTitleView.setText(redPacket.getRedPacketTitle());
        ImageUtils.loadThumbnailImage(context, redPacket.getRedPacketIcon(), netImageView);

        // The hint resource is split into exactly three pieces and rebuilt as piece0, remaining
        // percent, piece1, share title, piece2. Any other piece count leaves the layout's own text
        // in place.
        String[] strings = context.getString(R.string.red_packet_share_hint).split(StringDecoder.decode(new byte[]{}, ""));
        if (strings.length == 3) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(strings[0]);
            try {
                // The remaining percent is 100 minus progress, so progress 65 shows a highlighted
                // "35". If this step throws, the number is left out and the rest of the sentence
                // is still appended.
                SpannableString spannable = new SpannableString(String.valueOf(100 - Integer.valueOf(redPacket.getProgress())));
                spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_FFFFD863)), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(spannable);
            } catch (Exception e) {
                LogUtils.e(Log.getStackTraceString(e));
            }
            builder.append(strings[1]);
            builder.append(redPacket.getShareTitle() == null ? "" : redPacket.getShareTitle());
            builder.append(strings[2]);
            hintView.setText(builder);
        }

        int size = SizeUtils.dp2px(62);
        // A 62dp square QR code encodes the landing URL, or an empty string when there is none,
        // and the icon_e drawable is passed to the encoder as well. A null result leaves codeView
        // unchanged.
        Bitmap res = QrCodeUtil.encodeQrCode(redPacket.getShareLandingUrl() == null ? "" : redPacket.getShareLandingUrl(),
                size, size,
                BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_e));
        if (res != null) {
            codeView.setImageBitmap(res);
        }

        // Each action is followed by an event report that carries its own event code and the
        // packet id, sent through disposables3.
        shareView.setOnIconClickListener(new BottomShareView.OnIconClickListener() {
            @Override
            public void onWechatClick() {
                shareToPlatform(Wechat.Name);

                if (redPacket != null) {
                    ConfigService api = ApiRegistry.getApi(ConfigService.class);
                    api.reportEvent(2002, 0, redPacket.getRedPacketId(), 0, disposables3);
                }
            }

            @Override
            public void onDownloadClick() {
                saveImage();

                if (redPacket != null) {
                    ConfigService api = ApiRegistry.getApi(ConfigService.class);
                    api.reportEvent(2006, 0, redPacket.getRedPacketId(), 0, disposables3);
                }
            }

            @Override
            public void onMomentsClick() {
                shareToPlatform(WechatMoments.Name);
                if (redPacket != null) {
                    ConfigService api = ApiRegistry.getApi(ConfigService.class);
                    api.reportEvent(2003, 0, redPacket.getRedPacketId(), 0, disposables3);
                }
            }

            @Override
            public void onQqClick() {
                shareToPlatform(QQ.Name);
                if (redPacket != null) {
                    ConfigService api = ApiRegistry.getApi(ConfigService.class);
                    api.reportEvent(2004, 0, redPacket.getRedPacketId(), 0, disposables3);
                }
            }

            @Override
            public void onCopyLinkClick() {
                if (redPacket == null) {
                    return;
                }
                // The copied text is the landing URL and share title on two lines.
                String clipboardStr = redPacket.getShareLandingUrl() + "\n" + redPacket.getShareTitle();

                ClipData clipData = ClipData.newPlainText(StringDecoder.decode(new byte[]{}, ""), clipboardStr);
                clipboardManager.setPrimaryClip(clipData);
                ToastUtils.show(context.getString(R.string.link_copy_success));

                if (redPacket != null) {
                    ConfigService api = ApiRegistry.getApi(ConfigService.class);
                    api.reportEvent(2005, 0, redPacket.getRedPacketId(), 0, disposables3);
                }
            }
        });
    }

    /**
     * Downloads the share image on an io thread and hands it back only through the shareBitmap
     * field. No item is emitted, and download errors reach an empty onError, so a failed prefetch
     * simply leaves the field null.
     */
    public final void loadShareBitmap() {
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(final ObservableEmitter<Object> emitter) throws Exception {
                shareBitmap = BitmapLoader.downloadBitmap(redPacket.getShareImageUrl());
            }
        })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables3.add(d);
                    }

                    @Override
                    public void onNext(Object o) {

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
     * Shares straight away with the cached bitmap when it exists. Otherwise it downloads the image
     * again and shares on the main thread, falling back to a null image when the download returns
     * null or fails, so a tap always leads to a share call.
     */
    public final void shareToPlatform(final String shareTo) {
        if (shareBitmap != null) {
            ShareHelper.shareImageToQq(shareTo, shareBitmap, redPacket.getShareTitle(), redPacket.getShareContent(), redPacket.getShareLandingUrl());
            return;
        }
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                shareBitmap = BitmapLoader.downloadBitmap(redPacket.getShareImageUrl());
                if(shareBitmap != null) {
                    emitter.onNext(shareBitmap);
                } else {
                    // A plain Object stands in for a missing bitmap, so onNext still runs and
                    // shares without an image.
                    emitter.onNext(new Object());
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables3.add(d);
                    }

                    @Override
                    public void onNext(Object o) {
                        if (o instanceof Bitmap) {
                            ShareHelper.shareImageToQq(shareTo, (Bitmap) o, redPacket.getShareTitle(), redPacket.getShareContent(), redPacket.getShareLandingUrl());
                        } else if (o instanceof Object) {
                            ShareHelper.shareImageToQq(shareTo, null, redPacket.getShareTitle(), redPacket.getShareContent(), redPacket.getShareLandingUrl());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A download exception still triggers the share, just with no image.
                        ShareHelper.shareImageToQq(shareTo, null, redPacket.getShareTitle(), redPacket.getShareContent(), redPacket.getShareLandingUrl());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
