/*
 * Installs itself as the process-wide uncaught exception handler. On a crash it writes a one-line
 * serialized report into the app cache directory, then hands the throwable to the handler that was
 * installed before it, or kills the process if there was none. init must run before any crash,
 * because saveCrashReport reads the context that init stores. The report holds an ad type value,
 * the stack trace, and the thread registry's keys and names as two joined strings, plus common
 * request parameters.
 */
package app.crash;

import android.content.Context;
import android.os.Process;
import android.util.Log;

import app.ad.AdType;
import app.base.ThreadRegistry;
import app.config.AppConstants;
import app.core.Logger;
import ads.util.RequestParams;
import codec.StringDecoder2;
import lib.serial.MapSerializer;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Writes a crash report to the cache directory, then passes the exception on to the
 * previously installed handler or kills the process.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Created eagerly; getInstance always returns this same object.
     */
    public static CrashHandler instance = new CrashHandler();
    public Context context;

    /**
     * Whatever was the default handler before init replaced it; uncaughtException chains to it. A
     * second init call would record this same object here.
     */
    public static Thread.UncaughtExceptionHandler defaultHandler;

    public static CrashHandler getInstance() {
        return instance;
    }

    /**
     * Puts a decoded separator between elements but not after the last one. For ["a","b"] the
     * result is a, separator, b; both a null list and an empty list give "".
     */
    public final String joinList(List<String> stringList) {
        if (stringList == null) {
            return "";
        }

        String toReturn = "";

        for (int i = 0; i < stringList.size(); i++) {
            if (i == stringList.size() - 1) {
                toReturn += stringList.get(i);
            } else {
                toReturn += stringList.get(i)+StringDecoder2.decode(new byte[]{}, "");
            }
        }
        return toReturn;
    }
    /**
     * Reads the current default before replacing it so crashes can still reach it, and keeps the
     * application context, which lives as long as the process.
     */
    public void init(Context context) {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        this.context = context.getApplicationContext();
    }

    public final void saveCrashReport(Throwable e) throws IOException {
        File cacheDirFile = context.getCacheDir();
        String cacheDir = cacheDirFile + StringDecoder2.decode(new byte[]{}, "");
        // FileWriter without append truncates any earlier file, so only the most recent crash
        // report is kept.
        File logFile = new File(cacheDir + AppConstants.crashFileName);
        PrintWriter printWriter = new PrintWriter(new BufferedWriter(new FileWriter(logFile)));

        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put(StringDecoder2.decode(new byte[]{}, ""), AdType.CRASH.getAdType()+"");
        data.put(StringDecoder2.decode(new byte[]{}, ""), Log.getStackTraceString(e));

        Map<Integer, String> threadNames = ThreadRegistry.getInstance().getThreadNames();
        List<String> threadNameValues = new ArrayList<String>();
        List<String> threadNameKeys = new ArrayList<String>();

        // Keys and names are added in the same pass, so position i in both joined strings refers
        // to the same registry entry.
        for (Map.Entry<Integer, String> each : threadNames.entrySet()) {
            String threadKey = each.getValue();
            threadNameKeys.add(String.valueOf(each.getKey()));
            threadNameValues.add(threadKey);
        }

        data.put(StringDecoder2.decode(new byte[]{}, ""), this.joinList(threadNameValues));
        data.put(StringDecoder2.decode(new byte[]{}, ""), this.joinList(threadNameKeys));

        // Merges the shared request parameters into the same map, so they are serialized with the
        // crash data.
        RequestParams.addCommonParams(data);

        // The whole map is written as a single line, and close flushes the buffer. If
        // serialization throws, the exception propagates to uncaughtException's catch.
        printWriter.println(new MapSerializer().serialize(data));
        printWriter.close();
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // A failure to write the report is only logged, so the crash still reaches the previous
        // handler or the process kill below.
        try {
            saveCrashReport(e);
        } catch (Exception ex) {
            Logger.warn(Log.getStackTraceString(ex), false);
        }
        e.printStackTrace();
        // Chaining keeps any previously installed crash handling. Without one, the process is
        // killed directly instead of continuing after the thread died.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        } else {
            Process.killProcess(Process.myPid());
        }
    }

}
