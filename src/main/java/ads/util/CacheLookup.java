package ads.util;

import android.content.Context;
import android.text.TextUtils;

import app.StringDecoder5;
import app.core.Logger;

import java.io.File;

/**
 * Looks up downloaded files in the external cache directory.
 */
public class CacheLookup {
    /**
     * Returns the cached file for the given URL when its digest matches the
     * expected one, else null; in that case a download of the URL may be started.
     */
    public static File getVerifiedCacheFile(String url, String expectedDigest, Context context) {
        if (TextUtils.isEmpty(expectedDigest))
            return null;

        File returnFile = null;
        boolean found = false;
        boolean downloadInProgress = false;
        if (!TextUtils.isEmpty(url)) {
            try {
                String fileName = HashUtil.hashString(url);
                downloadInProgress = DownloadHelper.isDownloadFinished(context, url);
                File f = new File(context.getExternalCacheDir().getAbsolutePath() + StringDecoder5.decode(new byte[]{}, "") + StringDecoder5.decode(new byte[]{}, "")
                        + fileName);
                if (f.exists() && !downloadInProgress) {
                    String digest = HashUtil.digestFile(f);
                    if (digest != null && digest.equalsIgnoreCase(expectedDigest)) {
                        found = true;
                        returnFile = f;
                    } else {
                        f.delete();
                    }
                }
            } catch (Exception e) {
                Logger.warn(e.getMessage(), true);
            }
        }

        if (!found && !downloadInProgress) {
            try {
                DownloadHelper.startDownload(url, context);
            } catch (Exception e) {
                Logger.warn(e.getMessage(), true);
            }
        }

        return returnFile;
    }
}
