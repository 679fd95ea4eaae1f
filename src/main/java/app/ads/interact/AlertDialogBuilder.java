/*
 * Builds and shows a custom dialog with a title, a message and up to two buttons, from an inflated
 * layout. build must run first: it finds the views, creates the Dialog and sizes the background to
 * 85% of the display width. The setters fill views and set the has flags. show then calls
 * setLayout, which turns those flags into visibility and button backgrounds before displaying.
 * Each button dismisses the dialog after running its own listener.
 */
package app.ads.interact;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.ads.R;

import app.StringDecoder5;

public class AlertDialogBuilder {
	public Context context;
	public Dialog dialog;
	public LinearLayout layoutBg;
	public TextView titleView, messageView;
	public Button positiveButton, negativeButton;
	public ImageView lineView;
	public Display display;

	/**
	 * Set by the setters, cleared by reset, and read only by setLayout when the dialog is shown.
	 */
	public boolean hasTitle = false, hasMessage = false, hasPositive = false,
			hasNegative = false;

	public AlertDialogBuilder(Context context) {
		this.context = context;
		// The display is kept only so that build can size the dialog from its width.
		WindowManager windowManager = (WindowManager) context
				.getSystemService(StringDecoder5.decode(new byte[]{}, ""));
		display = windowManager.getDefaultDisplay();
	}


	public AlertDialogBuilder build() {
		View view = LayoutInflater.from(context).inflate(
				R.layout.ab_view_alert_dialog, null);

		// 获取自定义Dialog布局中的控件
		layoutBg = view.findViewById(R.id.lLayout_bg);
		titleView = view.findViewById(R.id.txt_title);
		messageView = view.findViewById(R.id.txt_msg);
		negativeButton = view.findViewById(R.id.btn_neg);
		positiveButton = view.findViewById(R.id.btn_pos);
		lineView = view.findViewById(R.id.img_line);

		// Hides every part so that only those set afterwards become visible in setLayout.
		reset();

		// 定义Dialog布局和参数
		dialog = new Dialog(context, R.style.AB_AlertDialogStyle);
		dialog.setContentView(view);
		// 设置Dialog宽度为屏幕宽度的85%
		layoutBg.setLayoutParams(new FrameLayout.LayoutParams(
				(int) (display.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));
		return this;
	}

	/**
	 * 设置对话框标题
	 * 
	 * @param title
	 *            标题内容
	 */
	public AlertDialogBuilder setTitle(String title) {
		hasTitle = true;
		// A null or empty title falls back to the StringDecoder5 default text; either way the
		// title counts as set.
		if (TextUtils.isEmpty(title)) {
			titleView.setText(StringDecoder5.decode(new byte[]{}, ""));
		} else {
			titleView.setText(title);
		}
		return this;
	}

	/**
	 * 设置对话框正向、右边按钮名称
	 *
	 * @param title
	 *            按钮标题
	 * @param didClick
	 *            按钮点击事件
	 */
	public AlertDialogBuilder setPositiveButton(String title,
			int mTextColorResId, final View.OnClickListener didClick) {

		hasPositive = true;
		if ("".equals(title)) {
			positiveButton.setText("");
		} else {
			positiveButton.setText(title);
		}


		// The caller's listener runs first and the dialog is then dismissed; a null listener just
		// dismisses.
		positiveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (didClick != null) {
					didClick.onClick(v);
				}
				dismiss();
			}
		});
		return this;
	}

	/**
	 * 设置对话框正向、右边按钮名称
	 *
	 * @param title
	 *            按钮标题
	 * @param didClick
	 *            按钮点击事件
	 */
	public AlertDialogBuilder setPositiveButton(String title,
												final View.OnClickListener didClick) {
		// Passes -1 for the colour argument and keeps the caller's title and listener.
		setPositiveButton(title, -1, didClick);
		return this;
	}

	public AlertDialogBuilder setCancelable(boolean is) {
		dialog.setCancelable(is);
		return this;
	}

	/**
	 * Views are touched only once build has run (layoutBg non-null), but the flags are always
	 * cleared. Calling it after the setters hides their parts again.
	 */
	public AlertDialogBuilder reset() {
		if (layoutBg != null) {
			titleView.setVisibility(View.GONE);
			messageView.setVisibility(View.GONE);
			negativeButton.setVisibility(View.GONE);
			positiveButton.setVisibility(View.GONE);
			lineView.setVisibility(View.GONE);
		}
		hasTitle = false;
		hasMessage = false;
		hasPositive = false;
		hasNegative = false;
		return this;
	}

	/**
	 * 设置对话框内容
	 * 
	 * @param message
	 *            对话框内容
	 */
	public AlertDialogBuilder setMessage(String message) {
		hasMessage = true;
		// A null or empty message shows empty text but still makes the message view visible.
		if (TextUtils.isEmpty(message)) {
			messageView.setText("");
		} else {
			messageView.setText(message);
		}
		return this;
	}

	/**
	 * 设置对话框左边按钮名称
	 * 
	 * @param title
	 *            按钮标题
	 * @param didClick
	 *            按钮点击事件
	 */
	public AlertDialogBuilder setNegativeButton(String title,
			int mTextColorResId, final View.OnClickListener didClick) {

		hasNegative = true;
		if ("".equals(title)) {
			negativeButton.setText("");
		} else {
			negativeButton.setText(title);
		}


		negativeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (didClick != null) {
					didClick.onClick(v);
				}
				dismiss();
			}
		});
		return this;
	}

	/**
	 * 设置对话框左边按钮名称
	 * 
	 * @param title
	 *            按钮标题
	 * @param didClick
	 *            按钮点击事件
	 */
	public AlertDialogBuilder setNegativeButton(String title,
												final View.OnClickListener didClick) {
		setNegativeButton(title, -1, didClick);
		return this;
	}

	/**
	 * 点击非Dialog区域，是否触发Dialog消失事件
	 * 
	 * @param is
	 *            true为消失，false反之
	 */
	public AlertDialogBuilder setCanceledOnTouchOutside(boolean is) {
		dialog.setCanceledOnTouchOutside(is);
		return this;
	}

	public void show() {
		setLayout();
		dialog.show();
	}

	/**
	 * 按钮数量控制,默认
	 */
	public final void setLayout() {

		// With neither title nor message set, an empty title view is shown.
		if (!hasTitle && !hasMessage) {
			titleView.setText("");
			titleView.setVisibility(View.VISIBLE);
		}

		if (hasTitle) {
			titleView.setVisibility(View.VISIBLE);
		}

		if (hasMessage) {
			messageView.setVisibility(View.VISIBLE);
		}

		// With no buttons set, the positive button is shown with empty text and a listener that
		// only dismisses.
		if (!hasPositive && !hasNegative) {
			positiveButton.setText("");
			positiveButton.setVisibility(View.VISIBLE);
			positiveButton.setBackgroundResource(R.drawable.ab_alert_dialog_selector);
			positiveButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
		}

		// With both buttons set, they get the right and left selectors and the divider line is
		// shown; a single button gets the plain selector.
		if (hasPositive && hasNegative) {
			positiveButton.setVisibility(View.VISIBLE);
			positiveButton.setBackgroundResource(R.drawable.ab_alert_dialog_right_selector);
			negativeButton.setVisibility(View.VISIBLE);
			negativeButton.setBackgroundResource(R.drawable.ab_alert_dialog_left_selector);
			lineView.setVisibility(View.VISIBLE);
		}

		if (hasPositive && !hasNegative) {
			positiveButton.setVisibility(View.VISIBLE);
			positiveButton.setBackgroundResource(R.drawable.ab_alert_dialog_selector);
		}

		if (!hasPositive && hasNegative) {
			negativeButton.setVisibility(View.VISIBLE);
			negativeButton.setBackgroundResource(R.drawable.ab_alert_dialog_selector);
		}
	}

	/**
	 * 隐藏对话框
	 */
	public void dismiss() {
		// Safe to call before build, when no Dialog exists yet.
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
