/*
 * Wraps one native ad's data and its rendering unit, installs touch and click listeners on the
 * host's views, and turns a click into a landing page, a deep link, a download prompt or a
 * download service start. The caller sets the ad data, unit and placement id, then calls
 * registerInteraction, which hands this object to every listener it installs. handleClick reads
 * the ad data, unit, video policy and video view that were set beforehand. Only the placement id
 * and the ad data cross a Parcel, so the unit, listeners, policy and video view must be set again
 * on the receiving side.
 */
package com.ab.ads.abnativead;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import com.ab.ads.entity.ABAdData;
import com.ab.ads.service.DownloadService;
import com.ab.ads.view.ADVideoView;

import sdk.ads.core.api.video.AbVideoPolicy;
import sdk.ads.core.api.view.AbViewKey;
import sdk.ads.core.api.listener.AbDialogListener;
import sdk.ads.core.api.listener.AbInteractionListener;
import sdk.ads.core.api.listener.AbTrackingListener;
import sdk.ads.core.nativead.AbAdNativeCreator;
import sdk.ads.core.nativead.AbCancelListener;
import sdk.ads.core.nativead.AbClickListener;
import sdk.ads.core.nativead.AbConfirmDialog;
import sdk.ads.core.nativead.AbDownloadListener;
import sdk.ads.core.nativead.AbNativeUnit;
import sdk.ads.core.nativead.AbTouchListener;
import sdk.ads.core.entity.AbClickInfo;
import sdk.ads.core.util.AbAdOpener;
import sdk.ads.core.util.AbUrlUtil;
import sdk.ads.core.manager.AbSdkManager;
import sdk.support.common.util.AbLogger;
import sdk.support.common.util.AbPermissionUtil;

import java.lang.ref.WeakReference;
import java.util.Map;

public class ABAdNative implements Parcelable {
    public static final String TAG = "ABAdNative";
    /**
     * Read by every branch of handleClick without a null check, so it must be set before any click
     * is handled.
     */
    public ABAdData abAdData;
    /**
     * Supplies the click URL for the placement and receives the ad container in
     * registerInteraction.
     */
    public AbNativeUnit abAdNativeUnit;
    public String placementId;
    public boolean isSplash = false;
    public float downX;
    public float downY;
    public float upX;
    public float upY;
    public int viewWidth;
    public int viewHeight;

    public AbInteractionListener abAdInteractionListener;



    /**
     * Copied into the click info only when the creative type is 3.
     */
    public AbVideoPolicy policy;
    /**
     * Held weakly so this ad does not keep the video view alive; once it has been cleared, the
     * click info carries no playback position.
     */
    public WeakReference<ADVideoView> ad_video_view;

    /**
     * Optional; it is notified only when the download confirmation dialog is shown.
     */
    public AbDialogListener mAbAdDialogListener;

    /**
     * Reads the placement id and then the ad data, the same order writeToParcel uses; every other
     * field keeps its default.
     */
    public ABAdNative(Parcel in) {
        placementId = in.readString();
        abAdData = in.readParcelable(ABAdData.class.getClassLoader());
    }

    public ABAdNative() {
    }

    public void setSplash(boolean splash) {
        isSplash = splash;
    }


    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setAbAdNativeUnit(AbNativeUnit abAdNativeUnit) {
        this.abAdNativeUnit = abAdNativeUnit;
    }

    public AbNativeUnit getAbAdNativeUnit() {
        return abAdNativeUnit;
    }

    public void setAbAdData(ABAdData abAdData) {
        this.abAdData = abAdData;
    }


    /**
     * Stores the listener, then gives each non-null entry's view a touch listener and a click
     * listener built with this ad, the entry and both flags; a null map installs nothing. The unit
     * is bound to the container only when both the unit and the placement id are set. The show
     * callback fires in every case, so the listener must not be null.
     */
    public void registerInteraction(boolean isClickDown, boolean obtainLocation, ViewGroup adContainer, Map<AbViewKey, View> clickViewList, AbInteractionListener abAdInteractionListener) {
        this.abAdInteractionListener = abAdInteractionListener;
        if (clickViewList != null) {
            for (Map.Entry<AbViewKey, View> e : clickViewList.entrySet()) {
                if (null == e) continue;
                View clickView = e.getValue();
                clickView.setOnTouchListener(new AbTouchListener(this));
                clickView.setOnClickListener(new AbClickListener(this, clickView, e, isClickDown, obtainLocation, abAdInteractionListener));
            }
        }
        AbLogger.debug(TAG, "------------PlacementId----------" + placementId, true);
        if (abAdNativeUnit != null && placementId != null) {
            abAdNativeUnit.bindContainer(adContainer, placementId);
        }
        abAdInteractionListener.onAdShow(null);
    }


    /**
     * Dispatches on the ad's interact type. Type 0 always opens the landing URL. Type 1 opens it
     * too, unless the URL is null or ends with apk, in which case the app is downloaded. Any other
     * value does nothing. For example, a type 1 ad whose landing URL ends in .apk, clicked with
     * isClickDown true, shows the confirmation dialog instead of starting the download.
     */
    public final void handleClick(View view, boolean isClickDown, AbInteractionListener abAdInteractionListener) {
        if (abAdData.getInteractType() == 0) {
            AbClickInfo adClickInfo = new AbClickInfo();
            adClickInfo.SetLandingUrl(abAdData.getLandingUrl());
            adClickInfo.SetClickUrl(abAdNativeUnit.getClickUrl(placementId));
            // Only the first image becomes the shown image; a null or empty list leaves it unset.
            if (abAdData.getImages() != null && abAdData.getImages().size() > 0) {
                adClickInfo.SetShowImgUrl(abAdData.getImages().get(0).getUrl());
            }
            // For creative type 3 the click info also carries the video policy, the video URL, the
            // current playback position and the first image as a cover.
            if (abAdData.getCreativeType() == 3) {
                adClickInfo.SetVideoPolicy(policy);
                adClickInfo.SetVideoUrl(abAdData.getVideoUrl());
                if (ad_video_view != null && ad_video_view.get() != null) {
                    ADVideoView advideoView = ad_video_view.get();
                    if (advideoView != null) {
                        adClickInfo.SetVideoPos(advideoView.getVideoPosition());
                    }
                }
                if (abAdData.getImages() != null && abAdData.getImages().size() > 0) {
                    adClickInfo.SetCoverImage(abAdData.getImages().get(0));
                }
            }
            // An http or https scheme opens an in-app landing page, and the SDK config chooses
            // which of the two page variants to use; any other scheme is passed on as a deep link.
            if (abAdData.getLandingUrl().startsWith("http://") || abAdData.getLandingUrl().startsWith("https://")) {
                if(AbSdkManager.getInstance().getConfig().isNewLandingPage()){
                    AbAdOpener.openNewLandingPage(view.getContext(), adClickInfo);
                }else {
                    AbAdOpener.openLandingPage(view.getContext(), adClickInfo);
                }

                // A listener that also implements AbTrackingListener is registered with the opener
                // after the page has been opened.
                if (abAdInteractionListener instanceof AbTrackingListener) {
                    AbAdOpener.setTrackingListener((AbTrackingListener) abAdInteractionListener);
                }
            } else {
                AbUrlUtil.openDeepLink(view.getContext(), abAdData.getLandingUrl());
            }
        } else if (abAdData.getInteractType() == 1) {
            // A null or apk-ending landing URL skips this block and falls through to the download
            // path below.
            if (abAdData.getLandingUrl() != null && !abAdData.getLandingUrl().endsWith("apk")) {
                AbClickInfo adClickInfo = new AbClickInfo();
                adClickInfo.SetLandingUrl(abAdData.getLandingUrl());
                adClickInfo.SetClickUrl(abAdNativeUnit.getClickUrl(placementId));
                adClickInfo.SetDownloadUrl(abAdData.getAppDownloadUrl());
                adClickInfo.SetIconUrl(abAdData.getIconUrl());
                adClickInfo.SetTitle(abAdData.getTitle());
                adClickInfo.SetDesc(abAdData.getDescription());
                adClickInfo.SetAppName(abAdData.getAppName());
                adClickInfo.SetPkgName(abAdData.getAppPkg());

                if (abAdData.getImages() != null && abAdData.getImages().size() > 0) {
                    adClickInfo.SetShowImgUrl(abAdData.getImages().get(0).getUrl());
                }
                if (abAdData.getCreativeType() == 3) {
                    adClickInfo.SetVideoPolicy(policy);
                    adClickInfo.SetVideoUrl(abAdData.getVideoUrl());
                    if (ad_video_view != null && ad_video_view.get() != null) {
                        ADVideoView advideoView = ad_video_view.get();
                        if (advideoView != null) {
                            adClickInfo.SetVideoPos(advideoView.getVideoPosition());
                        }
                    }
                    if (abAdData.getImages() != null && abAdData.getImages().size() > 0) {
                        adClickInfo.SetCoverImage(abAdData.getImages().get(0));
                    }
                }
                if (abAdData.getLandingUrl().startsWith("http://") || abAdData.getLandingUrl().startsWith("https://")) {
                    if(AbSdkManager.getInstance().getConfig().isNewLandingPage()){
                        AbAdOpener.openNewLandingPage(view.getContext(), adClickInfo);
                    }else {
                        AbAdOpener.openLandingPage(view.getContext(), adClickInfo);
                    }
                    if (abAdInteractionListener instanceof AbTrackingListener) {
                        AbAdOpener.setTrackingListener((AbTrackingListener) abAdInteractionListener);
                    }
                } else {
                    AbUrlUtil.openDeepLink(view.getContext(), abAdData.getLandingUrl());
                }
            } else {
                // With isClickDown, the user must confirm in a dialog that can't be cancelled by
                // back or an outside touch. Its cancel button gets this ad, and its download
                // button gets this ad and the clicked view. Without isClickDown the download
                // starts at once.
                if (isClickDown) {
                    AbConfirmDialog dialog = new AbConfirmDialog(view.getContext());
                    dialog.builder();
                    dialog.initViews();
                    dialog.setTitle("应用下载提示");
                    dialog.setMsg("是否立即下载该应用");
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setNegativeButton("取消", new AbCancelListener(this));
                    dialog.setPositiveButton("立即下载", new AbDownloadListener(this, view));
                    dialog.show();
                    if (mAbAdDialogListener != null) {
                        mAbAdDialogListener.onDialogShow();
                    }
                } else {
                    // The context is cast to Activity, so this path needs the view to be hosted in
                    // an Activity; if the permission check fails, the click is dropped without any
                    // callback.
                    if (!AbPermissionUtil.checkPermission((Activity) view.getContext())) {
                        return;
                    }
                    // DownloadService receives the download URL, package name and app name under
                    // the extra keys mUrl, pk_name and app_name.
                    Intent intent = new Intent(view.getContext(), DownloadService.class);
                    intent.putExtra("mUrl", abAdData.getAppDownloadUrl());
                    intent.putExtra("pk_name", abAdData.getAppPkg());
                    intent.putExtra("app_name", abAdData.getAppName());
                    view.getContext().startService(intent);
                }
            }
        }
    }

    public void setAbAdDialogListener(AbDialogListener mAbAdDialogListener) {
        this.mAbAdDialogListener = mAbAdDialogListener;
    }

    public ABAdData getAbAdData() {
        return abAdData;
    }

    /**
     * Parcel reconstruction goes through AbAdNativeCreator, whose reads must match the two writes
     * below.
     */
    public static final Creator<ABAdNative> CREATOR = new AbAdNativeCreator();

    /**
     * Returns 0 because no file descriptors are written to the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Must stay in step with the Parcel constructor: a field added here needs a matching read
        // there, in the same position.
        parcel.writeString(placementId);
        parcel.writeParcelable(abAdData, 0);
    }
}
