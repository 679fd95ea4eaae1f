/*
 * Builds storage path strings once, at class load: externalRoot joins the external storage
 * directory with a decoded suffix, and picturesDir and cacheDir extend externalRoot with decoded
 * suffixes.
 */
package app.setup;

import android.os.Environment;

import com.bellalor.reward.app.RewardApplication;

import util.StringDecoder;

public class StoragePaths {
    public static final String externalRoot = Environment.getExternalStorageDirectory()
            + StringDecoder.decode(new byte[]{}, "");
    public static final String picturesDir;
    public static final String cacheDir;
    
    static {
        // Looks up the app-specific pictures directory; the resulting path is not kept
        RewardApplication.getContext()
                .getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath();
        
        // Both values depend on externalRoot, which the field initializer above sets before this
        // block runs.
        picturesDir = externalRoot + StringDecoder.decode(new byte[]{}, "");
        cacheDir = externalRoot + StringDecoder.decode(new byte[]{}, "");
    }
}
