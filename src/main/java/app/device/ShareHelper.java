/*
 * Shares content through the JShare SDK to WeChat, WeChat Moments and QQ. Each share method builds
 * a ShareParams, attaches an image in the form its target takes, and calls JShareInterface.share.
 * Each one passes a listener that forwards the SDK's cancel, complete and error events to an
 * optional ShareCallback. The error path can also show a toast through onShareError.
 * miniProgramType is shared static state that only shareMiniProgram reads.
 */
package app.device;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.hjq.toast.ToastUtils;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;

import app.StringDecoder;
import app.setup.StoragePaths;
import com.bellalor.reward.app.RewardApplication;
import com.luckyeee.android.R;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

public class ShareHelper {
    /**
     * The value -1 means no type has been set; shareMiniProgram then sends 0. Any other value is
     * sent as it is.
     */
    public static int miniProgramType = -1;

    /**
     * An optional receiver for share results. Every share method checks for null before forwarding
     * each SDK event to it.
     */
    public interface ShareCallback {
        void onCancel(Platform platform, int action);

        void onComplete(Platform platform, int action, HashMap<String, Object> data);

        void onError(Platform platform, int action, int errorCode, Throwable error);
    }

    /**
     * Only delegates to logShareError.
     */
    public static void onShareError(Platform platform, int action, int errorCode, Throwable error, String message) {
        logShareError(platform, action, errorCode, error, message);
    }

    public static void logShareError(Platform platform, int action, int errorCode, Throwable error, String message) {
        // Error code 40009 shows only the caller's message. Any other code shows the platform
        // name, action, code and the error's message.
        if (errorCode == 40009) {
            ToastUtils.show(message);
            return;
        }
        ToastUtils.show(platform.getName() + "  " + action + "   " + errorCode + "  " + error.getMessage());
    }

    public static File saveBitmapToCache(Bitmap bitmap) {
        String dir = RewardApplication.getContext().getCacheDir().getAbsolutePath() + StringDecoder.decode(new byte[]{}, "");
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        // The file name is the directory string followed by the current time in milliseconds. Two
        // saves in the same millisecond therefore write to the same file.
        File file2 = new File(dir + System.currentTimeMillis());
        try {
            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file2));
            // The image is written as JPEG at quality 100. On an IOException the stack trace is
            // printed and the File is still returned, so the caller may receive a file that is
            // empty or does not exist.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bufferedOutputStream);
            bufferedOutputStream.flush();
            bufferedOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file2;
    }

    public static void shareImageToQq(String platformName, Bitmap bitmap, String title, String text, String url) {
        // Passes no callback, so the outcome shows only through the error toasts in
        // shareToPlatform. The platformName argument is passed through unchanged.
        shareToPlatform(platformName, bitmap, title, text, url, null);
    }

    /**
     * Sets the title, text and URL, then attaches the image in the form each platform takes.
     * WeChat and Moments get raw bitmap data, QQ gets the path of a saved file, and any other name
     * gets no image. Platform names are compared ignoring case.
     */
    public static void shareToPlatform(String platformName, Bitmap bitmap, String title, String text, String url, ShareCallback shareCallback) {
        ShareParams shareParams = new ShareParams();
        shareParams.setShareType(3);
        shareParams.setTitle(title);
        shareParams.setText(text);
        shareParams.setUrl(url);
        if (bitmap == null) {
            // A null bitmap is replaced by the launcher icon, so WeChat and QQ always receive an
            // image.
            bitmap = BitmapFactory.decodeResource(RewardApplication.getContext().getResources(), R.mipmap.ic_launcher);
        }
        if (Wechat.Name.equalsIgnoreCase(platformName) || WechatMoments.Name.equalsIgnoreCase(platformName)) {
            shareParams.setImageData(bitmap);
        } else if (QQ.Name.equalsIgnoreCase(platformName)) {
            // QQ needs the image as a file, so it is saved first.
            String imagePath = null;
            String fileName = System.currentTimeMillis() + StringDecoder.decode(new byte[]{}, "");
            boolean saved;
            // From Android 10 (API 29) onward, the image is saved through
            // ImageUtils.saveImageToGallery and its path is built under the public DCIM directory.
            // On older versions it is written under StoragePaths.cacheDir with the utilcode
            // ImageUtils, and a broadcast is sent after a successful save.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                saved = ImageUtils.saveImageToGallery(RewardApplication.getContext(), fileName, bitmap);
                if (saved) {
                    imagePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + StringDecoder.decode(new byte[]{}, "") + fileName;
                }
            } else {
                imagePath = StoragePaths.cacheDir + StringDecoder.decode(new byte[]{}, "") + fileName;
                saved = com.blankj.utilcode.util.ImageUtils.save(bitmap, imagePath, Bitmap.CompressFormat.JPEG);
                if (saved) {
                    RewardApplication.getContext().sendBroadcast(new Intent(StringDecoder.decode(new byte[]{}, ""), Uri.parse(StringDecoder.decode(new byte[]{}, "") + imagePath)));
                }
            }
            // If saving failed or no path was built, a toast is shown and the method returns
            // before JShareInterface.share. In that case the callback is never called.
            if (saved && !TextUtils.isEmpty(imagePath)) {
                shareParams.setImagePath(imagePath);
            } else {
                ToastUtils.show(StringDecoder.decode(new byte[]{}, ""));
                return;
            }
        }
        JShareInterface.share(platformName, shareParams, new PlatActionListener() {

            @Override // cn.jiguang.share.android.api.PlatActionListener
            public void onCancel(Platform platform, int action) {
                if (shareCallback != null) {
                    shareCallback.onCancel(platform, action);
                }
            }

            @Override // cn.jiguang.share.android.api.PlatActionListener
            public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
                if (shareCallback != null) {
                    shareCallback.onComplete(platform, action, data);
                }
            }

            @Override // cn.jiguang.share.android.api.PlatActionListener
            public void onError(Platform platform, int action, int errorCode, Throwable error) {
                // Only WeChat, Moments and QQ get an error toast. The callback is still called
                // afterwards for every platform.
                if (Wechat.Name.equalsIgnoreCase(platformName) || WechatMoments.Name.equalsIgnoreCase(platformName)) {
                    ShareHelper.onShareError(platform, action, errorCode, error, StringDecoder.decode(new byte[]{}, ""));
                } else if (QQ.Name.equalsIgnoreCase(platformName)) {
                    ShareHelper.onShareError(platform, action, errorCode, error, StringDecoder.decode(new byte[]{}, ""));
                }
                if (shareCallback != null) {
                    shareCallback.onError(platform, action, errorCode, error);
                }
            }
        });
    }

    /**
     * Always shares to WeChat, using the launcher icon when no bitmap is given. Errors are passed
     * only to the callback, with no toast.
     */
    public static void shareMiniProgram(String title, String text, String url, Bitmap bitmap, String path, String userName, ShareCallback shareCallback) {
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(RewardApplication.getContext().getResources(), R.mipmap.ic_launcher);
        }
        ShareParams shareParams = new ShareParams();
        shareParams.setShareType(10);
        shareParams.setTitle(title);
        shareParams.setText(text);
        shareParams.setUrl(url);
        shareParams.setMiniProgramWithShareTicket(true);
        int type = miniProgramType;
        if (type == -1) {
            type = 0;
        }
        shareParams.setMiniProgramType(type);
        shareParams.setMiniProgramImageData(bitmap);
        shareParams.setMiniProgramPath(path);
        shareParams.setMiniProgramUserName(userName);
        JShareInterface.share(Wechat.Name, shareParams, new PlatActionListener() {

            @Override // cn.jiguang.share.android.api.PlatActionListener
            public void onCancel(Platform platform, int action) {
                ShareCallback callback = shareCallback;
                if (callback != null) {
                    callback.onCancel(platform, action);
                }
            }

            @Override // cn.jiguang.share.android.api.PlatActionListener
            public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
                ShareCallback callback = shareCallback;
                if (callback != null) {
                    callback.onComplete(platform, action, data);
                }
            }

            @Override // cn.jiguang.share.android.api.PlatActionListener
            public void onError(Platform platform, int action, int errorCode, Throwable error) {
                ShareCallback callback = shareCallback;
                if (callback != null) {
                    callback.onError(platform, action, errorCode, error);
                }
            }
        });
    }

    /**
     * Writes the bitmap to a cache file first, then shares it to Moments by its path. Unlike
     * shareMiniProgram, an error shows a toast before the callback runs.
     */
    public static void shareToWechatMoments(Bitmap bitmap, final ShareCallback shareCallback) {
        // saveBitmapToCache returns a File even when writing failed, so the share still goes ahead
        // with that path.
        File file = saveBitmapToCache(bitmap);
        ShareParams shareParams = new ShareParams();
        shareParams.setShareType(2);
        shareParams.setImagePath(file.getAbsolutePath());
        JShareInterface.share(WechatMoments.Name, shareParams, new PlatActionListener() {

            @Override // cn.jiguang.share.android.api.PlatActionListener
            public void onCancel(Platform platform, int action) {
                ShareCallback callback = shareCallback;
                if (callback != null) {
                    callback.onCancel(platform, action);
                }
            }

            @Override // cn.jiguang.share.android.api.PlatActionListener
            public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
                ShareCallback callback = shareCallback;
                if (callback != null) {
                    callback.onComplete(platform, action, data);
                }
            }

            @Override // cn.jiguang.share.android.api.PlatActionListener
            public void onError(Platform platform, int action, int errorCode, Throwable error) {
                ShareHelper.onShareError(platform, action, errorCode, error, StringDecoder.decode(new byte[]{}, ""));
                ShareCallback callback = shareCallback;
                if (callback != null) {
                    callback.onError(platform, action, errorCode, error);
                }
            }
        });
    }
}
