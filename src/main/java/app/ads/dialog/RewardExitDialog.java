/*
 * Offers a give up or go on choice and forwards each click to an ExitListener. setListener returns
 * this so it can be chained. onCreate inflates ab_reward_dialog, and bindViews wires the two text
 * views. The listener is read only when a click happens, so it has to be set before the user can
 * click.
 */
package app.ads.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ab.ads.R;

/**
 * 激励广告退出对话框 - 提供放弃或继续选项
 */
public class RewardExitDialog extends Dialog {

    // UI 组件
    public TextView giveUpView;   // 放弃按钮
    public TextView goOnView;     // 继续按钮

    // 事件监听器
    public ExitListener listener; // 选项回调监听器

    public RewardExitDialog(Context context) {
        // No theme id is passed, so the default dialog theme applies.
        super(context);
    }

    /**
     * 设置选项回调监听器
     *
     * @param listener ExitListener 实例
     * @return 当前实例（支持链式调用）
     */
    public RewardExitDialog setListener(ExitListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ab_reward_dialog);

        // bindViews has to run after setContentView, otherwise findViewById finds nothing.
        bindViews();
    }

    /**
     * 绑定 UI 元素并设置监听器
     */
    public final void bindViews() {
        giveUpView = findViewById(R.id.ab_dialog_give_up);
        goOnView = findViewById(R.id.ab_dialog_go_on);

        // 设置继续按钮点击监听
        goOnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no null check here, unlike the other dialogs, so the listener is a
                // precondition for any click.
                listener.onGoOn();
            }
        });

        // 设置放弃按钮点击监听
        giveUpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onGiveUp();
            }
        });
    }

    /**
     * 退出监听器接口
     */
    public interface ExitListener {
        /**
         * 放弃按钮点击回调
         */
        void onGiveUp();

        /**
         * 继续按钮点击回调
         */
        void onGoOn();

    }
}
