/*
 * Shows a modal confirm dialog with a title, a message and yes/no buttons, whose texts and
 * callbacks are stored in public fields before the dialog is created. onCreate inflates the
 * layout, then runs bindViews, applyTexts and bindListeners in that order, because the last two
 * use the views that bindViews looks up. A null text keeps whatever the layout supplies. The no
 * button's visibility is changed only when noButtonState is 0 or 1. Clicks go to the positive or
 * negative listener when one is set, and the dialog does not dismiss itself on a click.
 */
package app.ads.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ab.ads.R;

/**
 * 确认对话框组件 - 提供标题、内容和按钮配置
 */
public class ConfirmDialog extends Dialog {
    // 对话框显示的文本内容
    public String title;       // 标题
    public String message;     // 消息内容
    public String yesText;     // 确认按钮文本
    public String noText;      // 取消按钮文本

    // UI 组件
    public Button yesButton;   // 确认按钮
    public Button noButton;    // 取消按钮
    public TextView titleView; // 标题视图
    public TextView messageView; // 消息内容视图

    // 事件监听器
    public PositiveListener positiveListener; // 确认事件监听器
    public NegativeListener negativeListener; // 取消事件监听器

    // 取消按钮显示状态（0:显示，1:隐藏，-1:未设置）
    public int noButtonState = -1;

    /**
     * The AB_Dialog style resource gives the window its look, unlike the default theme used by the
     * other dialogs here.
     */
    public ConfirmDialog(Context context) {
        super(context, R.style.AB_Dialog);
    }

    /**
     * 设置是否显示取消按钮
     *
     * @param state 0:显示，其他值:隐藏
     */
    public void setNoButtonState(int state) {
        // Any nonzero value maps to hidden (for example 5 or -1 both give 1), so after this call
        // the field is only ever 0 or 1. The initial -1 means the layout's own visibility is kept.
        if (state == 0) {
            noButtonState = 0;
        } else {
            noButtonState = 1;
        }
    }

    /**
     * 设置消息内容
     *
     * @param message 消息文本
     */
    public void setMessage(String message) {
        // The text reaches the screen only when applyTexts runs, normally inside onCreate. Setting
        // it later needs another applyTexts call to show.
        this.message = message;
    }

    /**
     * 设置确认按钮动作
     *
     * @param positiveTxt      按钮文本（null 则不更新）
     * @param positiveListener 点击事件监听器
     */
    public void setYesAction(String positiveTxt, PositiveListener positiveListener) {
        // A null text keeps any earlier yesText. The listener is replaced every time, so passing a
        // null listener removes the old one.
        if (positiveTxt != null) {
            this.yesText = positiveTxt;
        }
        this.positiveListener = positiveListener;
    }

    /**
     * 应用文本到 UI 元素
     */
    public final void applyTexts() {
        // 设置标题
        if (title != null) {
            // Depends on bindViews having filled titleView. A null title leaves the layout's
            // default text in place.
            this.titleView.setText(title);
        }

        // 设置消息内容
        if (message != null) {
            this.messageView.setText(message);
        }

        // 设置确认按钮文本
        if (yesText != null) {
            this.yesButton.setText(yesText);
        }

        // 设置取消按钮文本
        if (noText != null) {
            this.noButton.setText(noText);
        }

        // 设置取消按钮可见性
        if (this.noButtonState == 0) {
            this.noButton.setVisibility(View.VISIBLE);
        } else if (this.noButtonState == 1) {
            // When noButtonState is still -1, neither branch runs and the inflated visibility
            // stays.
            this.noButton.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定 UI 组件
     */
    public final void bindViews() {
        // Each id must exist in ab_dialog_no_title_layout, or the later setText and
        // setOnClickListener calls have no view to act on.
        yesButton = findViewById(R.id.yes);
        noButton = findViewById(R.id.no);
        titleView = findViewById(R.id.title);
        messageView = findViewById(R.id.message);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ab_dialog_no_title_layout);
        // Only outside touches are blocked here, and cancelability by other means is left as the
        // Dialog default.
        setCanceledOnTouchOutside(false);
        // The views must be bound before texts and listeners are applied, since both steps
        // dereference these fields.
        bindViews();
        applyTexts();
        bindListeners();
    }

    /**
     * 绑定事件监听器
     */
    public final void bindListeners() {
        // 确认按钮点击监听
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener field is read at click time, so assigning it after onCreate still
                // takes effect.
                if (ConfirmDialog.this.positiveListener != null) {
                    ConfirmDialog.this.positiveListener.onPositiveClick();
                }
            }
        });

        // 取消按钮点击监听
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ConfirmDialog.this.negativeListener != null) {
                    ConfirmDialog.this.negativeListener.onNegativeClick();
                }
            }
        });
    }

    /**
     * 确认事件监听器接口
     */
    public interface PositiveListener {
        void onPositiveClick();
    }

    /**
     * 取消事件监听器接口
     */
    public interface NegativeListener {
        void onNegativeClick();
    }
}
