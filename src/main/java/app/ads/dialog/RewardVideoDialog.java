/*
 * Shows a reward video ad card with a close button, icon, title, description, action button and
 * background image. A tap on any content area is reported to a RewardVideoListener together with
 * the tapped view, the root layout and an AdActionType naming the area. Content comes from public
 * fields the caller sets. onCreate binds the views and click handlers, and show then copies the
 * fields into the views through fillViews. Because fillViews runs on every show, field changes
 * made between shows appear on the next show.
 */
package app.ads.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ab.ads.R;

import app.ads.sdk.api.type.AdActionType;
import app.image.ImageLoader;

/**
 * 激励视频广告对话框 - 显示激励视频广告内容和交互控件
 */
public class RewardVideoDialog extends Dialog {

    // UI 组件
    public ImageView closeButton;     // 关闭按钮
    public ImageView iconView;        // 应用图标
    public TextView titleView;        // 标题文本
    public TextView descriptionView;  // 描述文本
    public Button downloadButton;     // 下载/行动按钮
    public ImageView backgroundView;  // 背景图片视图
    public FrameLayout rootLayout;    // 根布局容器

    // 数据内容
    public String title;        // 广告标题
    public String description;  // 广告描述
    public String downloadText; // 下载按钮文本
    public String iconUrl;      // 图标URL
    public Bitmap image;       // 广告背景图片
    public Context context;     // 上下文环境
    public RewardVideoListener listener; // 广告交互监听器

    public RewardVideoDialog(Context context) {
        super(context);
        // The context is kept because fillViews passes it to the ImageLoader when loading the
        // icon.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ab_reward_video_dialog);

        bindViews();
        bindClicks();
    }

    /**
     * 绑定 UI 元素
     */
    public final void bindViews() {
        closeButton = findViewById(R.id.ab_reward_video_close);
        iconView = findViewById(R.id.ab_reward_video_icon);
        titleView = findViewById(R.id.ab_reward_video_title);
        descriptionView = findViewById(R.id.ab_reward_video_description);
        final RatingBar ratingBar = findViewById(R.id.ab_reward_video_rating_bar);
        downloadButton = findViewById(R.id.ab_reward_video_download);
        rootLayout = findViewById(R.id.ab_reward_video_dialog);
        backgroundView = findViewById(R.id.ab_reward_video_bg);

        // The root container is forced visible whatever visibility the layout declares.
        rootLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 绑定点击监听器
     */
    public final void bindClicks() {
        // 背景区域点击监听
        backgroundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The background image counts as the ITEM area. Every handler passes
                    // rootLayout as the container alongside the tapped view.
                    listener.onAdAreaClick(backgroundView, rootLayout, AdActionType.ITEM);
                }
            }
        });

        // 标题点击监听
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The handlers differ only in the view they pass and the AdActionType. All of
                    // them skip the call when no listener is set.
                    listener.onAdAreaClick(titleView, rootLayout, AdActionType.TITLE);
                }
            }
        });

        // 描述点击监听
        descriptionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdAreaClick(descriptionView, rootLayout, AdActionType.DESCRIPTION);
                }
            }
        });

        // 图标点击监听
        iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdAreaClick(iconView, rootLayout, AdActionType.ICON);
                }
            }
        });

        // 下载按钮点击监听
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The action button reports DOWNLOAD whatever label downloadText gives it.
                    listener.onAdAreaClick(downloadButton, rootLayout, AdActionType.DOWNLOAD);
                }
            }
        });

        // 关闭按钮点击监听
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Close only notifies the listener. Dismissing the dialog is left to the
                    // listener.
                    listener.onClose();
                }
            }
        });

    }

    /**
     * 填充视图内容
     */
    public final void fillViews() {
        // 设置标题
        if (!TextUtils.isEmpty(title)) {
            // The title is the only field that hides its view. A null or empty title gives GONE,
            // while a non-empty one makes the view visible again on a later show.
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }

        // 设置描述
        if (!TextUtils.isEmpty(description)) {
            // An empty description leaves the layout text, or the text from an earlier show, and
            // the view stays visible.
            descriptionView.setText(description);
        }

        // 设置图标
        if (!TextUtils.isEmpty(iconUrl)) {
            // The icon goes through the ImageLoader singleton with the stored context. A null or
            // empty URL leaves the icon as it was.
            ImageLoader.getInstance().loadImage(context, iconUrl, iconView);
        }

        // 设置下载按钮文本
        if (!TextUtils.isEmpty(downloadText)) {
            downloadButton.setText(downloadText);
        }

        // 设置背景图片
        if (image != null) {
            // A null bitmap keeps the layout's background image.
            backgroundView.setImageBitmap(image);
        }
    }

    @Override
    public void show() {
        // On the first show, super.show runs onCreate, so the views are bound before fillViews
        // touches them.
        super.show();
        fillViews(); // 显示时填充内容
    }

    /**
     * 激励视频事件监听接口
     */
    public interface RewardVideoListener {
        /**
         * 广告区域点击回调
         *
         * @param view 点击的视图
         * @param root 根布局容器
         * @param type 点击区域类型
         */
        void onAdAreaClick(View view, ViewGroup root, AdActionType type);

        /**
         * 关闭对话框回调
         */
        void onClose();

    }
}
