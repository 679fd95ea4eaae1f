/*
 * Holds one ad's data and turns a click on any of its bound views into a web page, an external URL
 * open, or an app download. bindView gives each view a touch listener, which writes raw down and
 * up coordinates into fields shared by all of them, and a click listener, which reads those
 * coordinates and the view's measured size, reports the click through the renderer, then calls
 * dispatchClick and the caller's listener. handleClick picks the path from the ad's interact type.
 * setRenderer and setAdInfo are needed before a click, since the click paths use renderer and
 * adInfo without null checks.
 */
package app.ads.interact;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ab.ads.service.DownloadService;
import com.ab.ads.view.ADVideoView;

import app.ads.sdk.api.listener.AdClickListener;
import app.ads.sdk.api.listener.AdClickListener;
import app.ads.sdk.api.listener.AdStateListener;
import ads.api.model.AdClickEvent;
import app.ads.sdk.api.policy.VideoPolicy;
import app.ads.sdk.api.type.AdActionType;
import ads.util.AdWebLauncher;
import ads.util.DeviceInfo2;
import app.ad.manager.AdManager;
import app.ads.sdk.data.AdData;
import sdk.ads.core.data.AdData2;
import ads.model.RequestInfo;
import sdk.lib.common.util.ClickUtil;
import app.core.Logger;
import app.core.PermissionUtil;
import app.StringDecoder5;

import java.lang.ref.WeakReference;
import java.util.Map;

public class AdClickInfo implements Parcelable {
    public static final String TAG = AdClickInfo.class.getSimpleName();
    public String adId;
    public AdClickListener callback; // 回调接口
    public AdData adInfo; // 广告打包数据
    public VideoPolicy videoPolicy;
    /**
     * Read only at click time to take the current playback position; if the player has been
     * collected, the position is simply left unset.
     */
    public WeakReference<ADVideoView> videoView;
    public AdStateListener dismissCallback; // 弹窗确认或取消回调

    /**
     * Raw screen coordinates written by the touch listener on ACTION_DOWN. Every bound view writes
     * the same fields, so the last touch on any of them is what gets reported.
     */
    public float downX; // ACTION_DOWN 位置
    public float downY;
    public float upX; // ACTION_UP 位置
    public float upY;
    /**
     * Measured size of the view that was clicked, refreshed on each accepted click before the
     * click is reported.
     */
    public int width;
    public int height;

    /**
     * 点击处理逻辑
     */
    public static void dispatchClick(AdClickInfo clickInfo, View view, boolean skipJumpPage, AdClickListener callback) {
        // Static entry point used by the click listener with AdClickInfo.this; it only delegates.
        clickInfo.handleClick(view, skipJumpPage, callback);
    }

    /**
     * 处理点击事件
     */
    public final void handleClick(View view, boolean skipJumpPage, AdClickListener callback) {
        // Interact type 0 opens the landing page and type 1 takes the download path; any other
        // value does nothing.
        if (adInfo.getInteract_type() == 0) {  //跳转H5
            // Payload for the web launcher: landing URL, this ad's click link from the renderer,
            // and the first image URL when there is one.
            AdData2 info = new AdData2();
            info.SetLandingUrl(adInfo.getLanding_url());
            info.SetClickUrl(renderer.getClickLink(adId));
            if (adInfo.getImages() != null && adInfo.getImages().size() > 0) {
                info.SetShowImgUrl(adInfo.getImages().get(0).getUrl());
            }
            // For creative type 3 the payload also carries the video policy, the video URL, the
            // player's current position and the first image as cover.
            if (adInfo.getCreative_type() == 3) {  // 视频素材
                info.SetVideoPolicy(videoPolicy);
                info.SetVideoUrl(adInfo.getVideo_url());
                if (videoView != null && videoView.get() != null) {
                    ADVideoView videoView = this.videoView.get();
                    if (videoView != null) {
                        info.SetVideoPos(videoView.getCurrentPosition());
                    }
                }
                if (adInfo.getImages() != null && adInfo.getImages().size() > 0) {
                    info.SetCoverImage(adInfo.getImages().get(0));
                }
            }

            // A landing URL that starts with either of the two StringDecoder5 prefixes opens in
            // the in-app web activity, using the X5 variant when the manager's settings report
            // support. Any other URL goes to DeviceInfo2.openUrl.
            if (adInfo.getLanding_url().startsWith(StringDecoder5.decode(new byte[]{}, ""))
                    || adInfo.getLanding_url().startsWith(StringDecoder5.decode(new byte[]{}, ""))) {
                if (AdManager.getInstance().getSettings().isSupported()) {
                    AdWebLauncher.launchX5WebActivity(view.getContext(), info);
                } else {
                    AdWebLauncher.launchWebActivity(view.getContext(), info);
                }
                // The launcher is given the callback after the activity is started.
                if (callback instanceof AdClickListener) {
                    AdWebLauncher.setCallback((AdClickListener) callback);
                }
            } else {
                DeviceInfo2.openUrl(view.getContext(), adInfo.getLanding_url());
            }
        }
        else if(adInfo.getInteract_type() == 1) {  //下载
            // A landing URL that does not end with the StringDecoder5 suffix is routed like type
            // 0, with download URL, icon, title, description, app name and package added. URLs
            // that do end with it fall to the direct download branch below. A null landing URL
            // matches neither branch, so nothing happens.
            if (adInfo.getLanding_url() != null && !adInfo.getLanding_url().endsWith(StringDecoder5.decode(new byte[]{}, "")))
            {
                AdData2 info = new AdData2();
                info.SetLandingUrl(adInfo.getLanding_url());
                info.SetClickUrl(renderer.getClickLink(adId));
                info.SetDownloadUrl(adInfo.getApp_download_url());
                info.SetIconUrl(adInfo.getIcon_url());
                info.SetTitle(adInfo.getTitle());
                info.SetDesc(adInfo.getDescription());
                info.SetAppName(adInfo.getApp_name());
                info.SetPkgName(adInfo.getApp_pkg());

                if (adInfo.getImages() != null && adInfo.getImages().size() > 0) {
                    info.SetShowImgUrl(adInfo.getImages().get(0).getUrl());
                }
                if (adInfo.getCreative_type() == 3) {  // 视频素材
                    info.SetVideoPolicy(videoPolicy);
                    info.SetVideoUrl(adInfo.getVideo_url());
                    if (videoView != null && videoView.get() != null) {
                        ADVideoView videoView = this.videoView.get();
                        if (videoView != null) {
                            info.SetVideoPos(videoView.getCurrentPosition());
                        }
                    }
                    if (adInfo.getImages() != null && adInfo.getImages().size() > 0) {
                        info.SetCoverImage(adInfo.getImages().get(0));
                    }
                }

                if (adInfo.getLanding_url().startsWith(StringDecoder5.decode(new byte[]{}, ""))
                        || adInfo.getLanding_url().startsWith(StringDecoder5.decode(new byte[]{}, ""))) {
                    if (AdManager.getInstance().getSettings().isSupported()) {
                        AdWebLauncher.launchX5WebActivity(view.getContext(), info);
                    } else {
                        AdWebLauncher.launchWebActivity(view.getContext(), info);
                    }
                    if (callback instanceof AdClickListener) {
                        AdWebLauncher.setCallback((AdClickListener) callback);
                    }
                } else {
                    DeviceInfo2.openUrl(view.getContext(), adInfo.getLanding_url());
                }

            }
            else if(adInfo.getLanding_url() != null){
                // With skipJumpPage false the user must confirm in a dialog first. With it true
                // the download starts at once.
                if (!skipJumpPage) {
                    // build has to run before the setters, because it inflates the views and
                    // creates the Dialog they write to. reset then clears the visibility flags so
                    // only the parts set below are shown.
                    AlertDialogBuilder builder = new AlertDialogBuilder(view.getContext());
                    builder.build();
                    builder.reset();
                    builder.setTitle(StringDecoder5.decode(new byte[]{}, ""));
                    builder.setMessage(StringDecoder5.decode(new byte[]{}, ""));
                    // Neither back nor an outside touch closes the dialog, so only the two buttons
                    // can, and each one dismisses after its listener runs.
                    builder.setCancelable(false);
                    builder.setCanceledOnTouchOutside(false);

                    builder.setNegativeButton(StringDecoder5.decode(new byte[]{}, ""), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancel path: the host is only told to resume.
                            if (dismissCallback != null) {
                                dismissCallback.onAdResume();
                            }
                        }
                    });

                    builder.setPositiveButton(StringDecoder5.decode(new byte[]{}, ""), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The host is told to restart even when the permission check below
                            // then stops the download. The cast requires the view's context to be
                            // an Activity.
                            if (dismissCallback != null) {
                                dismissCallback.onAdRestart();
                            }
                            boolean mPermission = PermissionUtil.hasPermission((Activity) view.getContext());
                            if (!mPermission) {
                                return;
                            }
                            // DownloadService receives the download URL, package name and app name
                            // as three extras.
                            Intent intent = new Intent(view.getContext(), DownloadService.class);
                            intent.putExtra(StringDecoder5.decode(new byte[]{}, ""), adInfo.getApp_download_url());
                            intent.putExtra(StringDecoder5.decode(new byte[]{}, ""), adInfo.getApp_pkg());
                            intent.putExtra(StringDecoder5.decode(new byte[]{}, ""), adInfo.getApp_name());
                            view.getContext().startService(intent);
                        }
                    });
                    // onAdPause follows show, so the host pauses while the dialog is up and is
                    // resumed or restarted by the buttons above.
                    builder.show();
                    if (dismissCallback != null) {
                        dismissCallback.onAdPause();
                    }
                } else {
                    // Same permission check and service start as the confirm button, but with no
                    // dialog and no pause, resume or restart calls.
                    boolean mPermission = PermissionUtil.hasPermission((Activity) view.getContext());
                    if (!mPermission) {
                        return;
                    }
                    Intent intent = new Intent(view.getContext(), DownloadService.class);
                    intent.putExtra(StringDecoder5.decode(new byte[]{}, ""), adInfo.getApp_download_url());
                    intent.putExtra(StringDecoder5.decode(new byte[]{}, ""), adInfo.getApp_pkg());
                    intent.putExtra(StringDecoder5.decode(new byte[]{}, ""), adInfo.getApp_name());
                    view.getContext().startService(intent);
                }
            }
        }
    }

    public void setDismissCallback(AdStateListener dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    /**
     * Supplies the click link, reportClick and reportExposure. Clicks call it unchecked;
     * bindView's exposure report checks it for null.
     */
    public PlacementAdLoader renderer;
    public void setRenderer(PlacementAdLoader renderer) {
        this.renderer = renderer;
    }

    /**
     * 视图显示变化回调
     */
    public void onVisibilityChanged(boolean viewVisible) {

    }

    /**
     * 设置广告打包数据
     */
    public void setAdInfo(AdData adInfo) {
        this.adInfo = adInfo;
    }

    /**
     * 设置广告id
     */
    public void setAdId(String adId) {
        this.adId = adId;
    }

    /**
     * Binds every view in the map, then reports exposure and calls onFeedAdLoaded(null). The
     * callback is called unconditionally at the end, so it must not be null. With skipDispatch
     * true, a click is still reported and passed to the callback, but no page, dialog or download
     * is started.
     */
    public void bindView(final boolean skipDispatch, boolean skipJumpPage, ViewGroup viewGroup, Map<AdActionType, View> views, final RequestInfo request, final AdClickListener callback) {
        this.callback = callback;
        if (views != null) {
            for (final Map.Entry<AdActionType, View> entry : views.entrySet()) {
                // Null entries are skipped; the remaining views each get their own pair of
                // listeners.
                if (entry == null) {
                    continue;
                }
                final View target = entry.getValue();
                target.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            downX = event.getRawX();
                            downY = event.getRawY();
                            Logger.warn(StringDecoder5.decode(new byte[]{}, ""),StringDecoder5.decode(new byte[]{}, "")+event.getRawX(),true);
                            Logger.warn(StringDecoder5.decode(new byte[]{}, ""),StringDecoder5.decode(new byte[]{}, "")+event.getRawY(),true);
                        } else if(event.getAction() == MotionEvent.ACTION_UP){
                            upX = event.getRawX();
                            upY = event.getRawY();
                            Logger.warn(StringDecoder5.decode(new byte[]{}, ""),StringDecoder5.decode(new byte[]{}, "")+event.getRawX(),true);
                            Logger.warn(StringDecoder5.decode(new byte[]{}, ""),StringDecoder5.decode(new byte[]{}, "")+event.getRawY(),true);
                        }
                        // Returning false leaves the event unconsumed, so the view still produces
                        // the click handled below.
                        return false;
                    }
                });
                target.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicks that ClickUtil.isFastClick reports for the 1000L window are
                        // dropped before anything is measured or reported.
                        if (ClickUtil.isFastClick(1000L)) {
                            return;
                        }

                        width = target.getMeasuredWidth();
                        height = target.getMeasuredHeight();
                        Logger.warn(StringDecoder5.decode(new byte[]{}, ""),StringDecoder5.decode(new byte[]{}, "")+target.getMeasuredWidth(),true);
                        Logger.warn(StringDecoder5.decode(new byte[]{}, ""),StringDecoder5.decode(new byte[]{}, "")+target.getMeasuredHeight(),true);

                        // The entry key's flag tells the renderer which kind of view was clicked.
                        // Coordinates are truncated toward zero, e.g. a raw X of 120.7 is reported
                        // as 120.
                        renderer.reportClick(adId, request, entry.getKey().getFlag(), width, height, (int)downX, (int)downY, (int)upX, (int)upY);
                        Logger.warn(TAG, StringDecoder5.decode(new byte[]{}, ""), true);
                        // Dispatch runs before onAdClicked, so the host is notified after the
                        // page, dialog or download has already been started.
                        if (!skipDispatch) {
                            dispatchClick(AdClickInfo.this, target, skipJumpPage, callback);
                        }
                        AdClickEvent clickEvent = new AdClickEvent();
                        clickEvent.setLandingUrl(adInfo.getLanding_url());
                        clickEvent.setDownloadUrl(adInfo.getApp_download_url());
                        clickEvent.setInteractType(adInfo.getInteract_type());
                        callback.onAdClicked(v, clickEvent);
                    }
                });
            }
        }
        Logger.warn(TAG, StringDecoder5.decode(new byte[]{}, "")+adId, true);
        // Exposure is reported only when both renderer and adId are set, so setRenderer and
        // setAdId belong before bindView.
        if (renderer != null && adId != null) {
            renderer.reportExposure(viewGroup, adId, request);
        }
        callback.onFeedAdLoaded(null);
    }

    public PlacementAdLoader getRenderer() {
        return renderer;
    }

    public AdData getAdInfo() {
        return adInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only adId and adInfo are written. Callback, renderer, video reference, dismiss callback
        // and coordinates do not survive parceling, and the constructor below must read the two
        // values in this same order.
        dest.writeString(adId);
        dest.writeParcelable(adInfo, 0);
    }

    public static final Parcelable.Creator<AdClickInfo> CREATOR = new Parcelable.Creator<AdClickInfo>() {

        @Override
        public AdClickInfo createFromParcel(Parcel source) {
            return new AdClickInfo(source);
        }

        @Override
        public AdClickInfo[] newArray(int size) {
            return new AdClickInfo[size];
        }
    };

    /**
     * Reads back adId then adInfo, in the order writeToParcel wrote them; every other field stays
     * at its default.
     */
    public AdClickInfo(Parcel parcel) {
        adId = parcel.readString();
        adInfo = parcel.readParcelable(AdData.class.getClassLoader());
    }

    public String getAdId() {
        return adId;
    }

    /**
     * Leaves every field empty; the setters are expected to fill adId, adInfo and renderer before
     * use.
     */
    public AdClickInfo() {
    }
}
