/*
 * Keeps one lazily created singleton that shows toasts on the main thread and reuses a single
 * Toast, so new text replaces the text already on screen. show and showToast may be called from
 * any thread because both post their work to the main Looper. Only that thread reads or writes the
 * toast field.
 */
package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 可替换 吐司控件 在屏幕显示一短时间段消息提示框的工具类
 * 此类可多线程 进行连续调用 但只显示最新的一个文本 (被替换)
 */

public class ToastUtils {

    // toast 单例
    public static volatile ToastUtils instance;
    // 主线程 Handler
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    // 当前 toast
    public Toast toast = null;

    /**
     * @return ToastUtils 的实例
     */
    public static ToastUtils getInstance() {
        // Double-checked locking; the volatile field makes the fully built instance visible to
        // other threads.
        if (instance == null) {
            synchronized (ToastUtils.class) {
                if (instance == null) {
                    instance = new ToastUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Toast 显示文本
     * @param text 显示的文本
     */
    public void show(String text){
        if (AppContext.getContext() != null) {
            showToast(AppContext.getContext(), text, Toast.LENGTH_SHORT);
        }
    }

    public final void showToast(final Context context,final String text, final int duration) {
        // Null or empty text is dropped without posting anything.
        if (TextUtils.isEmpty(text)) {
            return;
        }

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The first Toast is built with the first caller's context and kept. Later calls
                // only change its text and duration, so the contexts passed later are not used.
                if (toast == null) {
                    toast = Toast.makeText(context, text, duration);
                    toast.show();
                } else {
                    toast.setText(text);
                    toast.setDuration(duration);
                    toast.show();
                }
            }
        });
    }

}
