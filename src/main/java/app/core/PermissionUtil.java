/*
 * Checks whether the app holds a runtime permission.
 */
package app.core;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class PermissionUtil {

    public static boolean hasPermission(Context context, String permission) {
        // Compares against PERMISSION_GRANTED, so a denied permission and an undeclared one both
        // give false.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Whether a download may be written to external storage. */
    public static boolean hasPermission(Activity activity) {
        return hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
