/*
 * Keeps one process-wide application Context for the rest of the code; setAppContext must run
 * first, because getContext throws a NullPointerException while the field is still null.
 */
package app.core;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import app.StringDecoder6;

public final class AppContext {

    @SuppressLint("StaticFieldLeak")
    public static Context appContext;

    public static void setAppContext(@NonNull Context context) {
        // The application context is stored instead of the passed one, so an Activity handed in
        // here is not held by the static field.
        appContext = context.getApplicationContext();
    }

    public  static Context getContext() {
        if (appContext == null) {
            throw new NullPointerException(StringDecoder6.decode(new byte[]{}, ""));
        }
        return appContext;
    }

}
