/*
 * Save image prompt. Tapping the save text calls onSave, and tapping the background area calls
 * onCancel. In both cases the dialog is then dismissed, whether or not a listener is set. The
 * listener is fetched through getListener at click time. The window is centred on screen.
 */
package app.ads.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ab.ads.R;

/**
 * 保存图片对话框 - 提供图片保存确认界面
 */
public class SaveImageDialog extends Dialog {

    public SaveImageDialog(Context context) {
        // Theme id 0 makes Dialog fall back to the context's default dialog theme.
        this(context, 0);
    }

    public SaveImageDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    // 保存按钮回调监听器
    public SaveImageListener listener;

    public SaveImageListener getListener() {
        return listener;
    }

    public void setListener(SaveImageListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置布局
        setContentView(R.layout.ab_dialog_save_img);

        // 获取视图
        TextView saveTextView = findViewById(R.id.tv_save);
        View background = findViewById(R.id.ll_bg);

        // 设置事件监听器
        background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getListener() != null) {
                    getListener().onCancel();
                }
                // The dismiss runs after the callback, even with no listener, so a background tap
                // always closes the prompt.
                dismiss();
            }
        });

        saveTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getListener() != null) {
                    getListener().onSave();
                }
                dismiss();
            }
        });

        // 设置对话框窗口属性
        Window window = getWindow();
        // The window is checked for null before setting gravity.
        if (window != null) {
            // 将对话框居中显示
            window.setGravity(Gravity.CENTER);
        }
    }

    /**
     * 保存图片监听接口
     */
    public interface SaveImageListener {
        void onSave();  // 保存操作

        void onCancel();  // 取消操作
    }
}
