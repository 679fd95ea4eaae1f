package ads.util;

import android.content.Context;

import java.io.File;

import app.base.util.AppConstants;
import app.core.AppContext;

/**
 * The SDK's download folder under the app's external cache.
 */
public class DownloadCache {
    public static String downloadDirSuffix = File.separator + AppConstants.DOWNLOAD_DIR;

    /**
     * Makes sure that the download folder exists.
     */
    public static void loadDownloadIds() {
        Context context = AppContext.getContext();
        if (context != null && context.getExternalCacheDir() != null) {
            new File(context.getExternalCacheDir().getAbsolutePath() + downloadDirSuffix).mkdirs();
        }
    }
}
