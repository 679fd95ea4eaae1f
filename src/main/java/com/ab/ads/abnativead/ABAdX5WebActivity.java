/*
 * Shows an ad's landing page in an X5 WebView inside an activity, with a title bar,
 * back/forward/close/share buttons, an optional video player and an optional download layer, all
 * built from the AdData2 passed in the launching intent. onCreate creates the WebView, then
 * readIntentData fills adInfo, landingUrl and clickUrl, which initWebView, initFloatLayer and
 * initVideoAd then read, so that order must be kept. initWebView wires a WebViewClient for link
 * routing, a WebChromeClient for alerts, titles and file uploads, a long-press image saver, a
 * download listener and a JsBridge, then loads the landing page. File uploads park the page's
 * callback in uploadMessage or uploadMessageAboveL, start a camera, video or content-picker
 * activity, and complete the callback in onActivityResult by request code. The static
 * AdWebLauncher.callback listener is told on every resume and on destroy.
 */
package com.ab.ads.abnativead;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.ab.ads.R;
import com.ab.ads.service.DownloadService;
import com.ab.ads.view.ADVideoView;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import adsdk.StringDecoder5;
import app.ads.sdk.api.listener.AdClickListener;
import app.ads.sdk.api.image.AdImage;
import sdk.ads.core.model.info.ShareInfo;
import app.ads.sdk.api.policy.VideoPolicy;
import app.ads.dialog.ConfirmDialog;
import app.ads.dialog.SaveImageDialog;
import app.ad.manager.AdManager;
import sdk.ads.core.data.AdData2;
import ads.util.AdWebLauncher;
import ads.util.DeviceInfo2;
import ads.util.ImageSaver;
import ads.util.WebViewLoader;
import app.core.Logger;
import app.core.PermissionUtil;
import app.core.StringUtils;
import app.core.ToastUtils;
import app.image.ImageLoader;

import java.io.File;

/**
 * tencent-x5 浏览器界面
 */
public class ABAdX5WebActivity extends AppCompatActivity {

    static {
        // Runs once when the class is first loaded; the returned value is discarded, so only the
        // call itself has any effect.
        StringDecoder5.decode(new byte[]{}, "");
    }

    /**
     * Extra key that readIntentData uses to read the serialized AdData2, so whoever starts this
     * activity must put the ad data under this same key.
     */
    public final static String AD_INFO_KEY = StringDecoder5.decode(new byte[]{}, "");
    /**
     * Created in onCreate and shared by every button listener, the web clients and JsBridge; it
     * stays null if construction failed and the error did not match the marker checked in
     * onCreate.
     */
    public WebView webView;
    public AdData2 adInfo;
    public TextView titleView;
    public String landingUrl;
    /**
     * Pending upload callback from the pre-Lollipop openFileChooser path; it is held while a
     * camera, video or picker activity is open and is completed in onActivityResult or
     * deliverUploadResult.
     */
    public ValueCallback<Uri> uploadMessage;
    /**
     * Pending upload callback from onShowFileChooser; it is completed with an array of URIs, or
     * null, and then cleared so a later chooser request starts fresh.
     */
    public ValueCallback<Uri[]> uploadMessageAboveL;

    /**
     * Click-tracking URL taken from the ad data; it is reported to the loader only when the
     * download button on the float layer is pressed with permission granted.
     */
    public String clickUrl;
    //标识是否已经打开了外部程序
    public boolean externalOpened;

    /**
     * Kept as a field so onDestroy can dismiss a dialog that is still showing when the activity
     * goes away.
     */
    public SaveImageDialog longPressDialog;
    /**
     * Rebuilt for every JS alert; the positive button and the dismiss listener both refer to this
     * field, so they act on the dialog most recently shown.
     */
    public ConfirmDialog alertDialog;
    public boolean jsConfirmed; //用户是否点击获取弹出提示框的确认按钮

    public ABAdX5WebActivity() {
        new File(Environment.getExternalStorageDirectory().getPath() + StringDecoder5.decode(new byte[]{}, "")
                + SystemClock.currentThreadTimeMillis() + StringDecoder5.decode(new byte[]{}, ""));
    }

    /**
     * The WebView is built in code and added to the container rather than inflated, so a failure
     * while constructing it can be caught here before any other setup runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ab_activity_web_x5);
        FrameLayout fl_web_container= findViewById(R.id.fl_web_container);

        // On failure the stack trace is searched for a fixed marker; when it matches, a toast is
        // shown and the activity finishes and returns, so no init method ever runs against a null
        // webView.
        try {
            webView = new WebView(this);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
            webView.setLayoutParams(layoutParams);
            fl_web_container.addView(webView);
        }catch(Exception e){
            String msg = Log.getStackTraceString(e);
            if (msg.contains(StringDecoder5.decode(new byte[]{}, ""))){
                ToastUtils.getInstance().show(StringDecoder5.decode(new byte[]{}, ""));
                finish();
                return;
            }
            // Any other construction error is only logged, and setup continues with webView left
            // null.
            Logger.warn(Log.getStackTraceString(e), true);
        }

        // readIntentData must run first because the three init calls after it read adInfo,
        // landingUrl and clickUrl.
        readIntentData();
        initWebView();
        initFloatLayer();
        initVideoAd();

        Handler handler = new Handler();

    }





    /**
     * Dismissing the long-press dialog here keeps it from outliving the activity's window, and the
     * listener is told the ad page is closed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (longPressDialog != null) {
            longPressDialog.dismiss();
        }

        AdClickListener adClickListener = AdWebLauncher.callback;
        if (adClickListener != null){
            adClickListener.onAdClosed();
        }
    }

    /**
     * onResume runs on every return to the foreground, for example after the camera or file picker
     * closes, so the listener can receive onAdShown several times for one page.
     */
    @Override
    public void onResume() {
        super.onResume();
        AdClickListener adClickListener = AdWebLauncher.callback;
        if (adClickListener != null){
            adClickListener.onAdShown();
        }
    }
    /**
     * Holds the volume value the next tap will apply, not the current state: the video starts with
     * volume on, the first tap passes false and shows the muted icon, then flips this to true for
     * the second tap.
     */
    public boolean voiceOn = false;

    /**
     * Does nothing when the ad has no video URL; otherwise it builds an ADVideoView from the cover
     * image, start position and video policy, shows the voice toggle and reveals the video area.
     */
    public final void initVideoAd(){
        String videoUrl = adInfo.GetVideoUrl();
        if (videoUrl == null){
            return;
        }

        AdImage coverImg = adInfo.GetCoverImg();
        int position = adInfo.GetVideoPos();
        VideoPolicy policy = adInfo.GetVideoPolicy();

        final ADVideoView videoView = new ADVideoView(this, videoUrl, coverImg, position, policy);
        videoView.setVolume(true);
        final ImageView voiceIcon = findViewById(R.id.video_voice);
        voiceIcon.setVisibility(View.VISIBLE);
        voiceIcon.setImageResource(R.drawable.ab_img_voice_on);
        // Toggle trace: the start is voiceOn false with volume on; tap one calls setVolume(false),
        // shows the close icon and sets voiceOn true; tap two calls setVolume(true), shows the on
        // icon and sets voiceOn false again.
        voiceIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoView.setVolume(voiceOn);
                voiceIcon.setImageResource(voiceOn ?
                        R.drawable.ab_img_voice_on : R.drawable.ab_img_voice_close);
                voiceOn = !voiceOn;
            }
        });
        FrameLayout videoHolder = findViewById(R.id.video_holder);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);

        // The holder width matches the parent while the height wraps the video view's own measured
        // height.
        videoHolder.addView(videoView, params);

        RelativeLayout relative = findViewById(R.id.video_relate);
        relative.setVisibility(View.VISIBLE);
    }

    /**
     * 异形布局
     */
    public final void initFloatLayer() {
        if (adInfo.GetIconUrl() == null) {
            return;
        }

        final String downloadUrl = adInfo.GetDownloadUrl();
        final String iconUrl = adInfo.GetIconUrl();
        String adTitle = adInfo.GetTitle();
        String adTxt = adInfo.GetDesc();
        final String appName = adInfo.GetAppName();
        final String pkgName = adInfo.GetPkgName();

        View layer = findViewById(R.id.float_layer);
        layer.setVisibility(View.VISIBLE);
        // An empty click listener makes the layer clickable, so taps on its background are
        // consumed and do not reach the web page beneath it.
        layer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        ImageView icon = findViewById(R.id.float_layer_icon);
        TextView title = findViewById(R.id.float_layer_title);
        TextView txt = findViewById(R.id.float_layer_desc);
        TextView download = findViewById(R.id.float_layer_download);

        ImageLoader.getInstance().loadImage(this,iconUrl, icon);

        title.setText(adTitle);
        txt.setText(adTxt);
        // Without the permission checked by PermissionUtil it only logs and returns; with it, the
        // click is tracked first and then DownloadService is started with the download URL, app
        // name and package name as extras.
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PermissionUtil.hasPermission(ABAdX5WebActivity.this)){
                    Logger.info(StringDecoder5.decode(new byte[]{}, ""),
                            StringDecoder5.decode(new byte[]{}, ""),
                            false);
                    return;
                }
                AdManager.getInstance().getLoader().trackClick(clickUrl);

                final Intent dIntent = new Intent(ABAdX5WebActivity.this, DownloadService.class);
                dIntent.putExtra(StringDecoder5.decode(new byte[]{}, ""), downloadUrl);
                dIntent.putExtra(StringDecoder5.decode(new byte[]{}, ""), appName);
                dIntent.putExtra(StringDecoder5.decode(new byte[]{}, ""), pkgName);
                startService(dIntent);
            }
        });
    }

    /**
     * If the intent is null, adInfo, landingUrl and clickUrl stay null, and the init methods that
     * follow read them without checks.
     */
    public final void readIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            adInfo = (AdData2) intent.getSerializableExtra(AD_INFO_KEY);
            landingUrl = adInfo.GetLandingUrl();
            clickUrl = adInfo.GetClickUrl();
        }
    }

    /**
     * Wires the toolbar buttons, configures the X5 settings, installs the page, chrome, long-press
     * and download handlers, and loads the landing URL last, so every handler is in place before
     * the first request goes out.
     */
    public final void initWebView() {
        titleView = findViewById(R.id.web_title);
        final ImageView backButton = findViewById(R.id.web_back);
        final ImageView forwardButton = findViewById(R.id.web_forward);
        ImageView closeButton = findViewById(R.id.web_close);
        ImageView shareButton = findViewById(R.id.web_share);

        // The close button tears down the WebView itself before finishing the activity.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.reload();
                webView.removeAllViews();
                webView.destroy();

                ABAdX5WebActivity.this.finish();
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back and forward act only when the WebView has history in that direction;
                // onPageFinished updates their icons to match.
                if (webView.canGoBack()){
                    webView.goBack();
                }
            }
        });

        forwardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoForward()){
                    webView.goForward();
                }
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing is left to WebViewLoader, which receives the live WebView.
                WebViewLoader.loadX5WebViewUrl(webView);
            }
        });

        // The X5 extension may be null, so the scrollbar-fading setting is applied only when it
        // exists.
        IX5WebViewExtension webViewExtension = webView.getX5WebViewExtension();
        if (webViewExtension!=null){
            webViewExtension.setScrollBarFadingEnabled(false);
        }

        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        // Exposes JsBridge to page scripts under a fixed name; a page calls setUrlInfo through it
        // to ask for its link to be shared.
        webView.addJavascriptInterface(new JsBridge(), StringDecoder5.decode(new byte[]{}, ""));

        WebSettings settings = webView.getSettings();
        // JavaScript, DOM storage and databases are enabled for ad pages, and window.open-style
        // popups may open without a user gesture.
        settings.setDefaultTextEncodingName(StringDecoder5.decode(new byte[]{}, ""));
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDatabaseEnabled(true);
        settings.setLoadWithOverviewMode(false);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        // App cache is off and the cache mode skips the HTTP cache, so each visit fetches the
        // landing page fresh from the network.
        settings.setAppCacheEnabled(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(0);
        }
        // Content and file access are allowed, but on Jelly Bean and later pages loaded from file
        // URLs may not reach other origins or other files.
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowUniversalAccessFromFileURLs(false);
            settings.setAllowFileAccessFromFileURLs(false);
        }
        settings.setSupportZoom(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Third-party cookies are accepted for this WebView on Lollipop and later, where the
            // call exists.
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        // onPageFinished switches the back and forward icons between their active and plain
        // drawables after every load, based on the WebView history at that moment.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                if (webView.canGoBack()){
                    backButton.setImageResource(R.drawable.ab_web_back_click);
                }else{
                    backButton.setImageResource(R.drawable.ab_web_back);
                }

                if (webView.canGoForward()){
                    forwardButton.setImageResource(R.drawable.ab_web_forward_click);
                }else{
                    forwardButton.setImageResource(R.drawable.ab_web_forward);
                }
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                sslErrorHandler.cancel();
            }


            // Routing: a null URL returns false so the WebView loads it; a URL ending in one fixed
            // suffix is swallowed; a URL starting with one of two fixed prefixes is handled
            // in-view unless it contains a fixed marker; any other URL goes to
            // DeviceInfo2.openUrl.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.warn(StringDecoder5.decode(new byte[]{}, ""),
                        StringDecoder5.decode(new byte[]{}, "") + url,
                        false);
                if (url == null){
                    return false;
                }

                try {
                    if (url.endsWith(StringDecoder5.decode(new byte[]{}, ""))){
                        return true;
                    }

                    if (url.startsWith(StringDecoder5.decode(new byte[]{}, ""))
                     || url.startsWith(StringDecoder5.decode(new byte[]{}, ""))) {
                        // With a matching prefix and no marker, a URL ending in a second suffix is
                        // handed to an external activity via an intent with a fixed action; any
                        // other URL is loaded in this same view, and both return true.
                        if (!url.contains(StringDecoder5.decode(new byte[]{}, ""))) {
                            if (url.endsWith(StringDecoder5.decode(new byte[]{}, ""))) {
                                Uri mUri = Uri.parse(url);
                                Intent mIntent = new Intent(StringDecoder5.decode(new byte[]{}, ""), mUri);
                                startActivity(mIntent);
                                return true;
                            }
                            view.loadUrl(url);
                            return true;
                        }
                    } else {
                        // Non-matching schemes are handed to DeviceInfo2.openUrl and reported as
                        // handled, so the WebView never tries to load them itself.
                        DeviceInfo2.openUrl(ABAdX5WebActivity.this, url);
                        externalOpened = false;
                        return true;
                    }
                } catch (Exception e) {
                    // Any exception, such as no activity found for the intent, is only logged, and
                    // the method falls through to return false so the WebView loads the URL.
                    Logger.warn(StringDecoder5.decode(new byte[]{}, ""),
                            StringDecoder5.decode(new byte[]{}, ""),
                            false);
                }

                // Reached when a prefixed URL contains the marker, or after an exception, letting
                // the WebView load the URL itself.
                return false;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            // Left empty, so requests to show a fullscreen custom view, such as fullscreen video,
            // are ignored.
            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
            }

            //警告框回调
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

                // Replaces the page's native alert with a ConfirmDialog; jsConfirmed, set by the
                // positive button, decides in the dismiss listener whether the JsResult is
                // confirmed or cancelled.
                alertDialog = new ConfirmDialog(ABAdX5WebActivity.this);
                alertDialog.setMessage(message);
                alertDialog.setNoButtonState(1);
                alertDialog.setYesAction(StringDecoder5.decode(new byte[]{}, ""),
                        new ConfirmDialog.PositiveListener() {
                            @Override
                            public void onPositiveClick() {
                                alertDialog.dismiss();
                                jsConfirmed = true;
                            }
                        });

                //这段代码，在弹出框异常消失的情况下，表示用户没有点击确认按钮，应该通知页面代码终止执行
                //否则，应该通知页面代码继续执行
                alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (jsConfirmed){
                            result.confirm(); //继续执行
                        }else{
                            result.cancel(); //终止执行
                        }
                    }
                });

                alertDialog.show();

                return true; //拦截alert框, 强制使用新的对话框
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            // The toolbar title follows the title reported by each loaded page.
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                titleView.setText(title);
            }

            // Legacy upload entry point: if acceptType contains the first fixed type and a capture
            // is requested, video recording is tried; if it contains the second, the camera is
            // tried; any other type opens the content picker. The callback is stored only when the
            // chosen activity actually started.
            @Override
            public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType,
                                        String capture) {
                final boolean hasCapture = !TextUtils.isEmpty(capture);
                if (acceptType != null && acceptType.contains(StringDecoder5.decode(new byte[]{}, ""))) {
                    if (hasCapture && openVideoCapture()) {
                        uploadMessage = uploadFile;
                    }
                } else if (acceptType != null && acceptType.contains(StringDecoder5.decode(new byte[]{}, ""))){
                    if (hasCapture && openCamera()){
                        uploadMessage = uploadFile;
                    }
                }else {
                    uploadMessage = uploadFile;
                    openContentChooser();
                }
            }

            /**
             * 说明在sdk21以上的webview,支持js直接调用系统能力如相机摄像头,获取后端相应内容的功能
             */
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
                // If accept types exist and capture is off, the content picker is used; with
                // capture on, a type matching the video marker starts recording, and otherwise a
                // type matching the image marker starts the camera. If that activity cannot start,
                // the callback gets null right away.
                final boolean hasCapture = fileChooserParams.isCaptureEnabled();
                String[] types = fileChooserParams.getAcceptTypes();
                if (types != null && types.length > 0) {
                    if (!hasCapture) {
                        uploadMessageAboveL = valueCallback;
                        openContentChooser();
                        return true;
                    }

                    boolean hasVdoCapture = false;
                    for (String type : types) {
                        if (type.contains(StringDecoder5.decode(new byte[]{}, ""))) {
                            hasVdoCapture = true;
                            break;
                        }
                    }
                    if (hasVdoCapture) {
                        if (openVideoCapture()) {
                            uploadMessageAboveL = valueCallback;
                        } else {
                            valueCallback.onReceiveValue(null);
                        }
                        return true;
                    }

                    boolean hasImgCapture = false;
                    for (String type : types) {
                        if (type.contains(StringDecoder5.decode(new byte[]{}, ""))) {
                            hasImgCapture = true;
                            break;
                        }
                    }
                    if (hasImgCapture) {
                        if (openCamera()) {
                            uploadMessageAboveL = valueCallback;
                        } else {
                            valueCallback.onReceiveValue(null);
                        }
                        return true;
                    }
                }
                // Reached when there are no accept types, or capture is on but no type matched
                // either marker; the default handling is used.
                return super.onShowFileChooser(webView, valueCallback, fileChooserParams);
            }
        });

        // Only a long press on an image opens the save dialog and consumes the event; other hits,
        // or any exception, return false so the WebView keeps its default long-press behaviour.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                try{
                    WebView.HitTestResult hitTestResult = webView.getHitTestResult();
                    if (hitTestResult!=null && hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE){
                        longPressDialog = new SaveImageDialog(ABAdX5WebActivity.this);
                        longPressDialog.setListener(new SaveImageDialog.SaveImageListener() {
                            @Override
                            public void onSave() {
                                // Saving runs on a new background thread so fetching and writing
                                // the image at the hit-test URL does not block the UI thread.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ImageSaver.saveImage(hitTestResult.getExtra(), ABAdX5WebActivity.this);
                                    }
                                }).start();
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        longPressDialog.show();
                        return true;
                    }else{
                        return false;
                    }
                }catch (Exception e){
                }

                return false;
            }
        });


        // Downloads are never handled in-app: the URL is handed to an external activity with a
        // fixed intent action, and externalOpened is set afterwards.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String s1, String s2, String s3, long l) {
                Logger.warn(StringDecoder5.decode(new byte[]{}, ""),
                        StringDecoder5.decode(new byte[]{}, "") + url,
                        true);
                Uri mUri = Uri.parse(url);
                Intent mIntent = new Intent(StringDecoder5.decode(new byte[]{}, ""), mUri);
                startActivity(mIntent);
                externalOpened = true;
            }
        });

        String landingUrl = this.landingUrl;
        landingUrl = landingUrl.replaceAll(" ", "");
        webView.loadUrl(landingUrl);
    }

    //从相机获取照片的url
    public Uri cameraUri2;
    /**
     * Uses the external cache when external storage is in a fixed state and that directory exists,
     * else the internal cache, and names the file by the current time in milliseconds plus a
     * suffix. Returns true only when permission is granted, an activity resolves and it starts
     * with request code 100.
     */
    public final boolean openCamera() {
        File cacheDir = null;
        if (StringDecoder5.decode(new byte[]{}, "").equals(Environment.getExternalStorageState())){
            cacheDir = getExternalCacheDir();
        }
        if (cacheDir == null){
            cacheDir = getCacheDir();
        }
        File out = new File(cacheDir, System.currentTimeMillis() + StringDecoder5.decode(new byte[]{}, ""));
        Intent intent = new Intent(StringDecoder5.decode(new byte[]{}, ""));

        // On Android N and later the output is shared through a FileProvider URI whose authority
        // is the package name plus a fixed suffix, plus a read grant; older versions pass a plain
        // file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //7.0以上通过FileProvider获取Uri
            cameraUri2 = FileProvider.getUriForFile(this,
                    getPackageName() + StringDecoder5.decode(new byte[]{}, ""), out);
            intent.putExtra(StringDecoder5.decode(new byte[]{}, ""), cameraUri2);
            //它指示了启动时应用与Intent输出目标共享的URI权限，输出目标处理data中的URI时将使用这些权限。
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        } else {
            cameraUri2 = Uri.fromFile(out);
            intent.putExtra(StringDecoder5.decode(new byte[]{}, ""), cameraUri2);
            intent.addCategory(StringDecoder5.decode(new byte[]{}, ""));
        }
        // Without the permission only a toast is shown and false is returned, so callers either
        // skip storing the upload callback or send it null.
        if (ContextCompat.checkSelfPermission(this,
                StringDecoder5.decode(new byte[]{}, ""))
                == PackageManager.PERMISSION_GRANTED) {

            if (intent.resolveActivity(getPackageManager()) != null){
                try{
                    startActivityForResult(intent, /*PICK_FROM_CAMERA*/100);
                    return true;
                }catch (Exception e){
                    e.printStackTrace();
                    return false;
                }
            }
        } else {
            ToastUtils.getInstance().show(StringDecoder5.decode(new byte[]{}, ""));
        }
        return false;
    }

    //录像的url
    public Uri vdoUri2;
    /**
     * Same storage choice, file naming, URI sharing and permission checks as openCamera, but it
     * starts the recording activity with request code 120, which onActivityResult routes to the
     * video branch.
     */
    public final boolean openVideoCapture(){
        File cacheDir = null;
        if (StringDecoder5.decode(new byte[]{}, "").equals(Environment.getExternalStorageState())){
            cacheDir = getExternalCacheDir();
        }
        if (cacheDir == null){
            cacheDir = getCacheDir();
        }

        File out = new File(cacheDir, System.currentTimeMillis() + StringDecoder5.decode(new byte[]{}, ""));
        Intent intent = new Intent(StringDecoder5.decode(new byte[]{}, ""));
        intent.putExtra(StringDecoder5.decode(new byte[]{}, ""), 5);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //7.0以上通过FileProvider获取Uri
            vdoUri2 = FileProvider.getUriForFile(this,
                    getPackageName() + StringDecoder5.decode(new byte[]{}, ""), out);
            intent.putExtra(StringDecoder5.decode(new byte[]{}, ""), vdoUri2);
            //它指示了启动时应用与Intent输出目标共享的URI权限，输出目标处理data中的URI时将使用这些权限。
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        } else {
            vdoUri2 = Uri.fromFile(out);
            intent.putExtra(StringDecoder5.decode(new byte[]{}, ""), vdoUri2);
            intent.addCategory(StringDecoder5.decode(new byte[]{}, ""));
        }

        if (ContextCompat.checkSelfPermission(this,
                StringDecoder5.decode(new byte[]{}, ""))
                == PackageManager.PERMISSION_GRANTED) {
            if (intent.resolveActivity(getPackageManager()) != null){
                try{
                    startActivityForResult(intent, /*PICK_FROM_VIDEO*/120);
                    return true;
                }catch (Exception e){
                    e.printStackTrace();
                    return false;
                }
            }
        } else {
            ToastUtils.getInstance().show(StringDecoder5.decode(new byte[]{}, ""));
        }
        return false;
    }

    // 内容选择器，选择文件
    public final void openContentChooser() {
        Intent i = new Intent(StringDecoder5.decode(new byte[]{}, ""));
        i.addCategory(StringDecoder5.decode(new byte[]{}, ""));
        i.setType(StringDecoder5.decode(new byte[]{}, ""));
        startActivityForResult(Intent.createChooser(i,
                StringDecoder5.decode(new byte[]{}, "")), /*FILECHOOSER_RESULTCODE*/5173);
    }

    /**
     * Sends null to whichever upload callbacks are set, so the page's pending file request
     * finishes with no file instead of waiting.
     */
    public final void cancelUploadCallbacks(){
        if (uploadMessageAboveL != null){
            uploadMessageAboveL.onReceiveValue(null);
        }
        if (uploadMessage != null){
            uploadMessage.onReceiveValue(null);
        }
    }

    /**
     * Dispatches on request code: 120 uses the returned data or falls back to vdoUri2, 100 always
     * uses cameraUri2, and 5173 uses the picker result. Every other outcome, including any
     * cancelled or failed result, sends null to both callbacks.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if(requestCode == 120 && resultCode == Activity.RESULT_OK){

            Uri result = null;
            if (intent != null){
                result = intent.getData();
            }
            deliverUploadResult(result == null ? vdoUri2:result);

        } else if (requestCode == 100 && resultCode == Activity.RESULT_OK){
            deliverUploadResult(cameraUri2);


        } else if (requestCode == /*FILECHOOSER_RESULTCODE*/5173 && resultCode == Activity.RESULT_OK) {
            // A picker result with no pending callback is dropped.
            if (null == uploadMessage && null == uploadMessageAboveL) {
                return;
            }

            Uri result = intent == null ? null : intent.getData();
            if (uploadMessageAboveL != null) {
                handleFileChooserResult(requestCode, resultCode, intent);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }

        } else {
            cancelUploadCallbacks();
        }
    }

    /**
     * The requestCode guard keeps this to picker results. Example: a result with three clip items
     * and no data string yields an array of three URIs; if a data string is also present, it
     * replaces that array with a single URI.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final void handleFileChooserResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode != /* NORMAL_FILE_PICKER*/5173 || uploadMessageAboveL == null) {
            return;
        }

        Uri[] result = null;
        if (resultCode == Activity.RESULT_OK && intent != null) {
            String dataString = intent.getDataString();
            ClipData clipData = intent.getClipData();
            if (clipData != null) {
                result = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    result[i] = item.getUri();
                }
            }
            if (dataString != null){
                result = new Uri[]{Uri.parse(dataString)};
            }
        }
        uploadMessageAboveL.onReceiveValue(result);
        uploadMessageAboveL = null;
    }

    /**
     *
     * @param result 暂时只支持图片和视频结果的返回
     */
    public final void deliverUploadResult(Uri result){

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (uploadMessageAboveL != null){
                if (result != null){
                    uploadMessageAboveL.onReceiveValue(new Uri[]{result});
                } else {
                    uploadMessageAboveL.onReceiveValue(null);
                }
                uploadMessageAboveL = null;
            }
        } else {
            if (uploadMessage != null){
                if (result != null){
                    uploadMessage.onReceiveValue(result);
                } else {
                    uploadMessage.onReceiveValue(null);
                }
                uploadMessage= null;
            }
        }
    }

    /**
     * Methods marked JavascriptInterface are called from page script on a thread other than the UI
     * thread, so setUrlInfo logs the calling thread's name and moves its work onto the UI thread
     * before touching webView or titleView.
     */
    public final class JsBridge {
        @JavascriptInterface
        public void setUrlInfo(String title, final String url, final String imageUrl) {
            Logger.warn(StringDecoder5.decode(new byte[]{}, ""),
                    Thread.currentThread().getName(),
                    true);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    
                    // With an ad callback registered in AdManager, a ShareInfo is built and passed
                    // to it, falling back to the current page URL and the ad's show image when the
                    // script sent blank values; otherwise a system share chooser is opened with
                    // landingUrl and the toolbar title.
                    if (AdManager.getInstance().getSettings().getAdCallback() != null) {
                        ShareInfo shareInfo = new ShareInfo();
                        if (!StringUtils.isBlank(url)) {
                            shareInfo.setUrl(url);
                        } else {
                            shareInfo.setUrl(webView.getUrl());
                        }
                        if (!StringUtils.isBlank(imageUrl)) {
                            shareInfo.setImageUrl(imageUrl);
                        } else {
                            shareInfo.setImageUrl(adInfo.GetShowImgUrl());
                        }
                        shareInfo.setPageUrl(webView.getUrl());
                        shareInfo.setTitle(webView.getTitle());
                        AdManager.getInstance().getSettings().getAdCallback().share(shareInfo, ABAdX5WebActivity.this);
                    } else {
                        Intent intent = new Intent(StringDecoder5.decode(new byte[]{}, ""));
                        intent.setType(StringDecoder5.decode(new byte[]{}, ""));
                        intent.putExtra(StringDecoder5.decode(new byte[]{}, ""), landingUrl);
                        startActivity(Intent.createChooser(intent, titleView.getText()));
                    }
                }
            });
        }
    }

}
