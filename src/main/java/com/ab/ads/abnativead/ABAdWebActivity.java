/*
 * Shows an ad's landing page in a full-screen WebView, with back, forward, close and share
 * controls, an optional app-download bar and an optional video player. onCreate builds the
 * WebView, reads the serialized ad from the launching intent, and then sets up the page, the float
 * layer and the video in that order, because each of those steps reads adInfo or webView. File
 * inputs on the page go through onShowFileChooser to a picker, the camera or a video recorder. The
 * pending WebView callback is kept in a field until onActivityResult answers it. A JavaScript
 * bridge lets the page ask for sharing, and the static AdWebLauncher callback is told when the
 * page is shown and when it is closed.
 */
package com.ab.ads.abnativead;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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

import sdk.StringDecoder5;
import app.ads.sdk.api.policy.VideoPolicy;
import app.ads.sdk.api.image.AdImage;
import sdk.ads.core.model.info.ShareInfo;
import app.ad.manager.AdManager;
import sdk.ads.core.data.AdData2;
import ads.util.AdWebLauncher;
import ads.util.DeviceInfo2;
import ads.util.ImageSaver;
import ads.util.WebViewLoader;
import app.ads.dialog.ConfirmDialog;
import app.ads.dialog.SaveImageDialog;
import app.core.Logger;
import app.core.PermissionUtil;
import app.core.StringUtils;
import app.core.ToastUtils;
import app.image.ImageLoader;

import java.io.File;

public class ABAdWebActivity extends AppCompatActivity {
    public WebView webView;
    /**
     * Intent extra key under which the launching intent carries the serialized AdData2; it is
     * assigned once in the static initializer and read by parseIntentAd.
     */
    public static final String adExtraKey;
    public String landingUrl;
    public String clickUrl;
    public AdData2 adInfo;
    /**
     * Holds the state the next tap on the speaker icon will apply, so it runs inverted against the
     * player: the video starts audible while this is false.
     */
    public boolean volumeOn = false;
    /**
     * Set once the user taps the positive button of a JavaScript alert; the alert's dismiss
     * listener reads it to choose between confirming and cancelling the JsResult.
     */
    public boolean confirmed;
    /**
     * Set true when the WebView hands off a download, and reset to false when a link is passed to
     * DeviceInfo2.openUrl.
     */
    public boolean downloadStarted;
    public ConfirmDialog alertDialog;
    public SaveImageDialog longPressDialog;
    /**
     * Request codes that let onActivityResult tell photo capture, video capture and the generic
     * file picker apart.
     */
    private final static int PHOTO_REQUEST_CODE = 100;
    private final static int VIDEO_REQUEST_CODE = 120;
    private final static int FILE_CHOOSER_REQUEST_CODE = 5173;
    /**
     * Single-Uri callback, answered by deliverPhotoResult below Lollipop and by the file-chooser
     * branch of onActivityResult.
     */
    public ValueCallback<Uri> fileCallback;
    /**
     * Pending Lollipop-and-later chooser callback stored by onShowFileChooser; it is answered and
     * cleared by handleFileResult or deliverPhotoResult.
     */
    public ValueCallback<Uri[]> filePathCallback;
    public TextView titleView;
    /**
     * Target Uris of the last capture request, kept so the result can be delivered even when the
     * camera app returns no data intent.
     */
    public Uri photoUri;
    public Uri videoUri;

    static {
        StringDecoder5.decode(new byte[]{}, "");
        // The key comes from StringDecoder5 at class load, so it is fixed before any instance
        // reads it.
        adExtraKey = StringDecoder5.decode(new byte[]{}, "");
    }

    public ABAdWebActivity() {
        new File(Environment.getExternalStorageDirectory().getPath() +
                StringDecoder5.decode(new byte[]{}, "") + SystemClock.currentThreadTimeMillis() +
                StringDecoder5.decode(new byte[]{}, ""));
    }

    /**
     * Adds a video player above the page only when the ad carries a video URL. It passes the cover
     * image, the start position and the playback policy to ADVideoView, then reveals the speaker
     * toggle and the container.
     */
    public final void initVideoView() {
        String videoUrl = adInfo.GetVideoUrl();
        if(videoUrl == null) return;
        AdImage coverImg = adInfo.GetCoverImg();
        int videoPos = adInfo.GetVideoPos();
        VideoPolicy policy = adInfo.GetVideoPolicy();

        final ADVideoView videoView = new ADVideoView(this, videoUrl, coverImg, videoPos,policy);
        // Starts with sound on to match the voice-on icon set below. Trace: the first tap calls
        // setVolume(false), shows the closed icon and flips volumeOn to true; the second tap calls
        // setVolume(true), restores the on icon and flips volumeOn back to false.
        videoView.setVolume(true);
        final ImageView voiceView = findViewById(R.id.video_voice);
        voiceView.setVisibility(View.VISIBLE);
        voiceView.setImageResource(R.drawable.ab_img_voice_on);
        voiceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                videoView.setVolume(volumeOn);
                voiceView.setImageResource(volumeOn?R.drawable.ab_img_voice_on:R.drawable.ab_img_voice_close);
                volumeOn = !volumeOn;
            }
        });
        FrameLayout frameLayout = findViewById(R.id.video_holder);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the player fills the width and takes its
        // own height.
        frameLayout.addView(videoView,new FrameLayout.LayoutParams(-1,-2));
        RelativeLayout videoRelate = findViewById(R.id.video_relate);
        videoRelate.setVisibility(View.VISIBLE);
    }

    /**
     * Shows a bottom bar offering the advertised app, but only when the ad has an icon URL.
     * Tapping its button reports the click and starts DownloadService for the package.
     */
    public final void initFloatLayer() {
        if (adInfo.GetIconUrl() == null) return;
        final String downloadUrl = adInfo.GetDownloadUrl();
        final String appIcon = adInfo.GetIconUrl();
        final String appTitle = adInfo.GetTitle();
        final String desc = adInfo.GetDesc();
        final String appName = adInfo.GetAppName();
        final String pkgName = adInfo.GetPkgName();

        View floatLayer = findViewById(R.id.float_layer);
        floatLayer.setVisibility(View.VISIBLE);
        // The listener does nothing, but setting one makes the layer clickable, so taps on it are
        // consumed instead of reaching the page behind it.
        floatLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                return;
            }
        });
        ImageView iconView = findViewById(R.id.float_layer_icon);
        TextView titleView = findViewById(R.id.float_layer_title);
        TextView descView = findViewById(R.id.float_layer_desc);
        TextView downloadBtn = findViewById(R.id.float_layer_download);
        ImageLoader.getInstance().loadImage(this, appIcon, iconView);
        titleView.setText(appTitle);
        descView.setText(desc);
        downloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without the permission PermissionUtil checks, the tap is only logged; no click
                // is tracked and no download starts.
                if (!PermissionUtil.hasPermission(ABAdWebActivity.this)) {
                    Logger.info(StringDecoder5.decode(new byte[]{}, ""), StringDecoder5.decode(new byte[]{}, ""), false);
                    return;
                }

                // The click is reported through the ad loader before the download service is
                // started, so the click is counted even if the service later fails.
                AdManager.getInstance().getLoader().trackClick(clickUrl);
                Intent service = new Intent(ABAdWebActivity.this, DownloadService.class);
                service.putExtra(StringDecoder5.decode(new byte[]{}, ""), downloadUrl);
                service.putExtra(StringDecoder5.decode(new byte[]{}, ""), appName);
                service.putExtra(StringDecoder5.decode(new byte[]{}, ""), pkgName);
                startService(service);
            }
        });
    }

    /**
     * Fills adInfo, landingUrl and clickUrl from the launching intent. It must run before
     * initWebView and initFloatLayer, which read them.
     */
    public final void parseIntentAd() {
        Intent intent = getIntent();
        if (intent != null) {
            adInfo = (AdData2) intent.getSerializableExtra(adExtraKey);
            landingUrl = adInfo.GetLandingUrl();
            clickUrl = adInfo.GetClickUrl();
        }
    }

    /**
     * Wires the toolbar, applies the WebSettings, installs the JavaScript bridge and the client,
     * chrome, long-press and download handlers, and loads landingUrl. It needs webView to exist
     * already and landingUrl to be set by parseIntentAd.
     */
    public final void initWebView() {
        titleView = findViewById(R.id.web_title);
        final ImageView backView = findViewById(R.id.web_back);
        final ImageView forwardView = findViewById(R.id.web_forward);
        ImageView closeView = findViewById(R.id.web_close);
        ImageView shareView = findViewById(R.id.web_share);

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tears the web view down, removing its children and destroying it, before the
                // activity finishes.
                webView.reload();
                webView.removeAllViews();
                webView.destroy();
                finish();
            }
        });

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (webView.canGoBack()) {
                    webView.goBack();
                }
            }
        });

        forwardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (webView.canGoForward()) {
                    webView.goForward();
                }
            }
        });

        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the live WebView to WebViewLoader, which decides what the share button
                // does.
                WebViewLoader.loadWebViewUrl(webView);
            }
        });

        webView.setVerticalScrollBarEnabled(false);
        // Exposes WebJsBridge to page scripts under a name from StringDecoder5, so the page can
        // call setUrlInfo.
        webView.addJavascriptInterface(new WebJsBridge(), StringDecoder5.decode(new byte[]{}, ""));
        WebSettings settings = webView.getSettings();
        // Cached copies are used whenever present, even if stale; the network is used only on a
        // cache miss.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setDefaultTextEncodingName(StringDecoder5.decode(new byte[]{}, ""));//字符编码
        settings.setPluginState(WebSettings.PluginState.ON);// 配置插件
        settings.setJavaScriptEnabled(true);//设置支持js
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置启用数据和数据库存储API
        settings.setDomStorageEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDatabaseEnabled(true);
        settings.setTextZoom(100);

        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // From API 16 on, scripts in file: pages may not read other files or other origins,
            // even though file access itself is enabled above.
            settings.setAllowUniversalAccessFromFileURLs(false);
            settings.setAllowFileAccessFromFileURLs(false);
        }
        settings.setSupportZoom(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);//允许HTTPS和HTTP混合
            // Third-party cookies must be allowed per WebView from Lollipop on, so tracking or
            // login frames inside the landing page keep their cookies.
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                if(ABAdWebActivity.this.webView.canGoBack()) {
                    backView.setImageResource(R.drawable.ab_web_back_click);
                } else {
                    backView.setImageResource(R.drawable.ab_web_back);
                }

                if(ABAdWebActivity.this.webView.canGoForward()) {
                    forwardView.setImageResource(R.drawable.ab_web_forward_click);
                } else {
                    forwardView.setImageResource(R.drawable.ab_web_forward);
                }
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Cancelling rejects any page with a certificate error, so such a page fails to
                // load instead of being shown.
                sslErrorHandler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                Logger.warn(StringDecoder5.decode(new byte[]{}, ""), StringDecoder5.decode(new byte[]{}, "") + url, false);
                if(url == null) return false;
                try {
                    if (url.endsWith(StringDecoder5.decode(new byte[]{}, ""))) {
                        return true;
                    } else if (url.startsWith(StringDecoder5.decode(new byte[]{}, "")) || url.startsWith(StringDecoder5.decode(new byte[]{}, ""))) {
                        if(url.contains(StringDecoder5.decode(new byte[]{}, ""))) return false;

                        if (url.endsWith(StringDecoder5.decode(new byte[]{}, ""))) {
                            Uri uri = Uri.parse(url);
                            Intent intent = new Intent(StringDecoder5.decode(new byte[]{}, ""), uri);
                            startActivity(intent);
                            return true;
                        }

                        // The URL is loaded explicitly and true is returned, so the navigation
                        // stays in this WebView rather than going to a browser.
                        webView.loadUrl(url);
                        return true;
                    } else {
                        DeviceInfo2.openUrl(ABAdWebActivity.this, url);
                        downloadStarted = false;
                        return true;
                    }
                } catch (Exception e) {
                    Logger.warn(StringDecoder5.decode(new byte[]{}, ""), StringDecoder5.decode(new byte[]{}, ""), false);
                    return false;
                }

            }
        });

        webView.setWebChromeClient(new WebChromeClient(){

            @Override
            public boolean onJsAlert(WebView webView, String s, String s1, final JsResult jsResult) {
                // Replaces the page's alert with a ConfirmDialog. Returning true tells the WebView
                // that this code will resolve jsResult.
                alertDialog = new ConfirmDialog(ABAdWebActivity.this);

                alertDialog.setMessage(s1);
                alertDialog.setNoButtonState(1);
                alertDialog.setYesAction(StringDecoder5.decode(new byte[]{}, ""), new ConfirmDialog.PositiveListener() {
                    @Override
                    public void onPositiveClick() {
                        alertDialog.dismiss();
                        confirmed = true;
                    }
                });
                // Resolving the JsResult only in the dismiss listener covers every way the dialog
                // can close, whether by the button, back or an outside tap. The page's script
                // stays blocked until one of confirm or cancel runs.
                alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                            if(confirmed) {
                                jsResult.confirm();
                            } else {
                                jsResult.cancel();
                            }
                    }
                });
                alertDialog.show();
                return true;
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {

            }


            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Mirrors each page's title into the toolbar; the share chooser later reuses this
                // text as its title.
                titleView.setText(title);
            }


            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                boolean isCapture = fileChooserParams.isCaptureEnabled();

                String[] acceptTypes = fileChooserParams.getAcceptTypes();
                if (acceptTypes == null || acceptTypes.length <= 0) {
                    return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
                }

                if (!isCapture) {
                    // The callback is stored before the picker starts so that onActivityResult can
                    // answer it once the picker returns.
                    ABAdWebActivity.this.filePathCallback = filePathCallback;
                    ABAdWebActivity.this.openFileChooser();
                    return true;
                }

                boolean useVideoCapture = false;
                for (String acceptType : acceptTypes) {
                    if (acceptType.contains(StringDecoder5.decode(new byte[]{}, ""))) {
                        useVideoCapture = true;
                        break;
                    }
                }

                if (useVideoCapture) {
                    // The callback is stored only when the recorder actually started. Otherwise
                    // null is sent at once, so the page's file input is not left waiting forever.
                    if (captureVideo()) {
                        ABAdWebActivity.this.filePathCallback = filePathCallback;
                    } else {
                        filePathCallback.onReceiveValue(null);
                    }
                    return true;
                } else {
                    boolean usePhotoCapture = false;
                    for (String acceptType : acceptTypes) {
                        if (acceptType.contains(StringDecoder5.decode(new byte[]{}, ""))) {
                            usePhotoCapture = true;
                            break;
                        }
                    }
                    if (usePhotoCapture) {
                        if (capturePhoto()) {
                            ABAdWebActivity.this.filePathCallback = filePathCallback;
                        } else {
                            filePathCallback.onReceiveValue(null);
                        }
                        return true;
                    } else {
                        return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
                    }
                }
            }

        });

        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                try {
                    // Only a long press on an image opens the save dialog; for anything else the
                    // method returns false and the WebView keeps its default long-press handling.
                    final WebView.HitTestResult hitTestResult = webView.getHitTestResult();
                    if(hitTestResult != null) {
                        if(hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE) {
                            longPressDialog = new SaveImageDialog(ABAdWebActivity.this);
                            longPressDialog.setListener(new SaveImageDialog.SaveImageListener() {
                                @Override
                                public void onSave() {
                                    // ImageSaver receives the image URL from the hit test and runs
                                    // on a new thread, so fetching and writing the image stay off
                                    // the UI thread.
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ImageSaver.saveImage(hitTestResult.getExtra(), ABAdWebActivity.this);
                                        }
                                    }).start();

                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                            longPressDialog.show();
                            return true;
                        }
                    }
                } catch (Exception e) {

                }

                // Any exception while testing the hit also ends here, leaving the long press
                // unhandled.
                return false;
            }
        });

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String s, String s1, String s2, String s3, long l) {
                StringDecoder5.decode(new byte[]{}, "");
                // The download URL is not fetched here; it is wrapped in an intent with an action
                // from StringDecoder5 and passed to another activity.
                Uri uri = Uri.parse(s);

                String msg = StringDecoder5.decode(new byte[]{}, "") + s;
                Intent intent = new Intent(StringDecoder5.decode(new byte[]{}, ""), uri);
                startActivity(intent);
                downloadStarted = true;
            }
        });

        // Every space is removed from the landing URL before loading, so an address with stray
        // blanks still loads. For example, "a b/c" becomes "ab/c".
        landingUrl = landingUrl.replaceAll(" ", "");

        webView.loadUrl(landingUrl);

    }


    /**
     * Starts the camera writing to a fresh file in the cache, and returns true only if the camera
     * activity was launched. It returns false, with a toast, when the permission is missing, and
     * false when no app handles the intent or the launch throws.
     */
    public final boolean capturePhoto() {
        File captureDirectory = null;
        // The external cache is used only when the storage state matches the value from
        // StringDecoder5; otherwise, or if getExternalCacheDir returns null, the internal cache is
        // used.
        if (StringDecoder5.decode(new byte[]{}, "").equals(Environment.getExternalStorageState())) {
            captureDirectory = getExternalCacheDir();
        }

        if (captureDirectory == null) {
            captureDirectory = getCacheDir();
        }

        // The file name is the current millisecond count plus a suffix, so repeated captures get
        // distinct names; for example, 1234567890123 plus the suffix.
        File photoFile = new File(captureDirectory, System.currentTimeMillis() + StringDecoder5.decode(new byte[]{}, ""));
        Intent intent = new Intent(StringDecoder5.decode(new byte[]{}, ""));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            // From Android N on, a file: Uri may not be handed to another app, so a FileProvider
            // Uri is used, under an authority built from the package name, with read permission
            // granted.
            photoUri = FileProvider.getUriForFile(this,
                    getPackageName() + StringDecoder5.decode(new byte[]{}, ""), photoFile);
            intent.putExtra(StringDecoder5.decode(new byte[]{}, ""), photoUri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        } else {
            photoUri = Uri.fromFile(photoFile);
            intent.putExtra(StringDecoder5.decode(new byte[]{}, ""), photoUri);
            intent.addCategory(StringDecoder5.decode(new byte[]{}, ""));
        }

        if(ContextCompat.checkSelfPermission(ABAdWebActivity.this, StringDecoder5.decode(new byte[]{}, "")) ==
                PackageManager.PERMISSION_GRANTED) {
            // resolveActivity returning null means no installed app can take the intent, so
            // nothing is started and false is returned.
            if (intent.resolveActivity(getPackageManager()) != null) {
                try {
                    startActivityForResult(intent, PHOTO_REQUEST_CODE);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
        } else {
            ToastUtils.getInstance().show(StringDecoder5.decode(new byte[]{}, ""));
        }

        return false;
    }

    /**
     * Opens a system chooser over a content intent whose action, category and type come from
     * StringDecoder5. The answer returns to onActivityResult under FILE_CHOOSER_REQUEST_CODE.
     */
    public final void openFileChooser() {
        Intent i = new Intent(StringDecoder5.decode(new byte[]{}, ""));
        i.addCategory(StringDecoder5.decode(new byte[]{}, ""));
        i.setType(StringDecoder5.decode(new byte[]{}, ""));
        startActivityForResult(Intent.createChooser(i, StringDecoder5.decode(new byte[]{}, "")), FILE_CHOOSER_REQUEST_CODE);
    }

    /**
     * Works like capturePhoto but for video, storing the target in videoUri and using
     * VIDEO_REQUEST_CODE. It also adds an integer extra of 5.
     */
    public final boolean captureVideo() {
        File captureDirectory = null;
        if (StringDecoder5.decode(new byte[]{}, "").equals(Environment.getExternalStorageState())) {
            captureDirectory = getExternalCacheDir();
        }

        if (captureDirectory == null) {
            captureDirectory = getCacheDir();
        }

        File photoFile = new File(captureDirectory, System.currentTimeMillis() + StringDecoder5.decode(new byte[]{}, ""));
        Intent intent = new Intent(StringDecoder5.decode(new byte[]{}, ""));

        intent.putExtra(StringDecoder5.decode(new byte[]{}, ""), 5);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            videoUri = FileProvider.getUriForFile(this,
                    getPackageName() + StringDecoder5.decode(new byte[]{}, ""), photoFile);
            intent.putExtra(StringDecoder5.decode(new byte[]{}, ""), videoUri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        } else {
            videoUri = Uri.fromFile(photoFile);
            intent.putExtra(StringDecoder5.decode(new byte[]{}, ""), videoUri);
            intent.addCategory(StringDecoder5.decode(new byte[]{}, ""));
        }

        if(ContextCompat.checkSelfPermission(ABAdWebActivity.this, StringDecoder5.decode(new byte[]{}, "")) ==
                PackageManager.PERMISSION_GRANTED) {
            if (intent.resolveActivity(getPackageManager()) != null) {
                try {
                    startActivityForResult(intent, VIDEO_REQUEST_CODE);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
        } else {
            ToastUtils.getInstance().show(StringDecoder5.decode(new byte[]{}, ""));
        }

        return false;
    }

    /**
     * Sends null to whichever chooser callbacks are pending, which tells the WebView that the file
     * input was cancelled. This is used for failed or unknown results.
     */
    public final void cancelFileCallbacks() {
        if(filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
        }
        if(fileCallback != null) {
            fileCallback.onReceiveValue(null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == VIDEO_REQUEST_CODE) {
            if(resultCode == RESULT_OK) {
                Uri uri = data == null?null:data.getData();
                deliverPhotoResult(uri == null?videoUri:uri);
            } else {
                cancelFileCallbacks();
            }
        } else if(requestCode == PHOTO_REQUEST_CODE) {
            if(resultCode == RESULT_OK) {
                deliverPhotoResult(photoUri);
            } else {
                cancelFileCallbacks();
            }
        } else if(requestCode == FILE_CHOOSER_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // With no pending callback there is nothing to answer, so a picker result is
                // dropped.
                if (fileCallback == null && filePathCallback == null) return;

                Uri uri = data == null ? null : data.getData();
                if (filePathCallback != null) {
                    handleFileResult(requestCode, resultCode, data);
                } else if (fileCallback != null) {
                    fileCallback.onReceiveValue(uri);
                    fileCallback = null;
                }
            } else {
                cancelFileCallbacks();
            }
        } else {
            cancelFileCallbacks();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final void handleFileResult(int requestCode, int resultCode, Intent data) {

        if (requestCode != FILE_CHOOSER_REQUEST_CODE || filePathCallback == null) return;

        Uri[] results = null;

        // Check that the response is a good one
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();

                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }

                // A data string replaces any ClipData list. For example, three clip items plus a
                // data string give a one-element array holding only the parsed data string.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        filePathCallback.onReceiveValue(results);
        filePathCallback = null;
    }

    /**
     * Wraps a capture Uri for the callback style of the running API level: an array on Lollipop
     * and later, a single Uri below. The callback used is then cleared so it is answered at most
     * once.
     */
    public final void deliverPhotoResult(final Uri result) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (filePathCallback != null) {
                if (result != null) {
                    filePathCallback.onReceiveValue(new Uri[]{result});
                } else {
                    filePathCallback.onReceiveValue(null);
                }
                filePathCallback = null;
            }
        } else {
            if (fileCallback != null) {
                if (result != null) {
                    fileCallback.onReceiveValue(result);
                } else {
                    fileCallback.onReceiveValue(null);
                }
                fileCallback = null;
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ab_activity_web);
        // The WebView is created in code and added to this container rather than inflated, so a
        // failure to create it can be caught below.
        FrameLayout inflate = findViewById(R.id.fl_web_container);
        try {
            webView = new WebView(ABAdWebActivity.this);

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            webView.setLayoutParams(layoutParams);
            inflate.addView(webView);
        } catch (Exception e) {
            String log = Log.getStackTraceString(e);
            // If the stack trace contains a marker from StringDecoder5, a toast is shown and the
            // activity closes. Any other failure is only logged, and setup continues.
            if(log.contains(StringDecoder5.decode(new byte[]{}, ""))) {
                ToastUtils.getInstance().show(StringDecoder5.decode(new byte[]{}, ""));
                finish();
                return;
            }
            Logger.error(Log.getStackTraceString(e), true);
        }
        // parseIntentAd runs first because the three init methods after it read adInfo or
        // landingUrl.
        parseIntentAd();

        initWebView();
        initFloatLayer();
        initVideoView();
        Handler handler = new Handler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (longPressDialog != null) {
            longPressDialog.dismiss();
        }

        if (AdWebLauncher.callback != null) {
            AdWebLauncher.callback.onAdClosed();
        }

    }

    public final class WebJsBridge {
        @JavascriptInterface
        public void setUrlInfo(final String shareTitle, final String shareLink, final String shareImageUrl) {
            Logger.warn(StringDecoder5.decode(new byte[]{}, ""), Thread.currentThread().getName(), true);
            ABAdWebActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // With an app-level ad callback, a ShareInfo is built: a blank link falls back
                    // to the current page URL, a blank image to the ad's display image, and the
                    // page URL and title come from the WebView. Without one, a plain system share
                    // intent carrying landingUrl is used instead.
                    if (AdManager.getInstance().getSettings().getAdCallback() != null) {
                        ShareInfo shareInfo = new ShareInfo();
                        if (!StringUtils.isBlank(shareLink)) {
                            shareInfo.setUrl(shareLink);
                        } else {
                            shareInfo.setUrl(webView.getUrl());
                        }

                        if (!StringUtils.isBlank(shareImageUrl)) {
                            shareInfo.setImageUrl(shareImageUrl);
                        } else {
                            shareInfo.setImageUrl(adInfo.GetShowImgUrl());
                        }

                        shareInfo.setPageUrl(webView.getUrl());
                        shareInfo.setTitle(webView.getTitle());
                        AdManager.getInstance().getSettings().getAdCallback().share(shareInfo, ABAdWebActivity.this);
                    } else {
                        Intent shareIntent = new Intent(StringDecoder5.decode(new byte[]{}, ""));
                        shareIntent.setType(StringDecoder5.decode(new byte[]{}, ""));
                        shareIntent.putExtra(StringDecoder5.decode(new byte[]{}, ""), landingUrl);
                        startActivity(Intent.createChooser(shareIntent, titleView.getText()));
                    }

                }
            });

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (AdWebLauncher.callback != null) {
            AdWebLauncher.callback.onAdShown();
        }

    }
}
