/*
 * Background service that downloads one fixed video file into a subfolder of the path helper's
 * root directory each time it is started, and shows a toast when the downloader reports success.
 * onCreate builds the helper and the downloader before any start request arrives. The downloader's
 * results come back through this service's callback methods.
 */
package com.ab.ads.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.ads.core.VideoDownloader;
import com.ads.core.net.callback.DownloadCallback;
import com.base.app.util.PathHelper;
import com.base.app.util.ToastHelper;

public class VideoService extends Service implements DownloadCallback {

    public PathHelper pathProvider;
    public VideoDownloader downloader;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service runs only through start
        // requests.
        return null;
    }


    @Override
    public void onCreate() {
        super.onCreate();

        pathProvider = new PathHelper();
        downloader = new VideoDownloader(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String filename = "\u9f99\u73e0.mp4";
        String dir = pathProvider.getRootPath() + "/com.sample.normalAd.video";
        String url = "http://video.media.example/video/1510/ab/421f547b4b769ba0.mp4";
        // Every start request repeats the same download to the same target path.
        downloader.download(url, dir, filename);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDownloadError(int id, String requestedUrl, int code, Object result, Exception fail) {

    }

    @Override
    public void onDownloadEvent(int action, Object id, String fileName, Object filePath) {
        // 101：下载成功
        if (action == 101) {
            ToastHelper.getInstance().show("\u89c6\u9891\u4e0b\u8f7d\u6210\u529f\uff01");
        }
    }
}
