// Stand-in for the HighLight guide library (zhy.com.highlight), which no registry serves: dims the anchor view, cuts the
// highlighted views out of the dim layer and lays a tip layout beside each; a tap on the layer removes it.
package zhy.com.highlight;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import zhy.com.highlight.interfaces.HighLightInterface;

public class HighLight {
    /** Places a tip: fills marginInfo from the highlighted rect and its distances to the anchor's right and bottom edges. */
    public interface OnPosCallback {
        void getPos(float rightMargin, float bottomMargin, RectF rectF, MarginInfo marginInfo);
    }

    /** Draws one highlighted area onto the dim layer (clearPaint erases). */
    public interface LightShape {
        void shape(Canvas canvas, Paint clearPaint, RectF rectF);
    }

    public static class MarginInfo {
        public float leftMargin;
        public float topMargin;
        public float rightMargin;
        public float bottomMargin;
    }

    private static class Target {
        View view;
        int layoutId;
        OnPosCallback onPosCallback;
        LightShape lightShape;
        float scaleX;
        float scaleY;
        int offsetX;
        int offsetY;
        RectF rect;
    }

    private final Context context;
    private final List<Target> targets = new ArrayList<>();
    private View anchor;
    private boolean intercept = true;
    private HighLightInterface.OnRemoveCallback onRemoveCallback;
    private HightLightView hightLightView;

    public HighLight(Context context) {
        this.context = context;
    }

    public HighLight anchor(View anchor) {
        this.anchor = anchor;
        return this;
    }

    public HighLight intercept(boolean intercept) {
        this.intercept = intercept;
        return this;
    }

    public HighLight addHighLight(View view, int decorLayoutId, OnPosCallback onPosCallback, LightShape lightShape) {
        return addHighLight(view, decorLayoutId, onPosCallback, lightShape, 1f, 1f, 0, 0);
    }

    /** The highlighted area is the view's bounds scaled about their centre. */
    public HighLight addHighLight(View view, int decorLayoutId, OnPosCallback onPosCallback, LightShape lightShape,
                                  float scaleX, float scaleY) {
        return addHighLight(view, decorLayoutId, onPosCallback, lightShape, scaleX, scaleY, 0, 0);
    }

    /** As above, then moved by (offsetX, offsetY). */
    public HighLight addHighLight(View view, int decorLayoutId, OnPosCallback onPosCallback, LightShape lightShape,
                                  float scaleX, float scaleY, int offsetX, int offsetY) {
        Target target = new Target();
        target.view = view;
        target.layoutId = decorLayoutId;
        target.onPosCallback = onPosCallback;
        target.lightShape = lightShape;
        target.scaleX = scaleX;
        target.scaleY = scaleY;
        target.offsetX = offsetX;
        target.offsetY = offsetY;
        targets.add(target);
        return this;
    }

    public HighLight setOnRemoveCallback(HighLightInterface.OnRemoveCallback onRemoveCallback) {
        this.onRemoveCallback = onRemoveCallback;
        return this;
    }

    public View getHightLightView() {
        return hightLightView;
    }

    public boolean isShowing() {
        return hightLightView != null && hightLightView.getParent() != null;
    }

    public HighLight show() {
        // With no anchor set, nothing is shown here, whereas the library falls back to the
        // activity's content view as the anchor.
        if (isShowing() || !(anchor instanceof ViewGroup)) {
            return this;
        }
        hightLightView = new HightLightView(context);
        int[] anchorLocation = new int[2];
        anchor.getLocationInWindow(anchorLocation);
        for (Target target : targets) {
            int[] location = new int[2];
            target.view.getLocationInWindow(location);
            float left = location[0] - anchorLocation[0];
            float top = location[1] - anchorLocation[1];
            float halfWidth = target.view.getWidth() * target.scaleX / 2;
            float halfHeight = target.view.getHeight() * target.scaleY / 2;
            float centerX = left + target.view.getWidth() / 2f + target.offsetX;
            float centerY = top + target.view.getHeight() / 2f + target.offsetY;
            target.rect = new RectF(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight);

            View tip = LayoutInflater.from(context).inflate(target.layoutId, hightLightView, false);
            MarginInfo marginInfo = new MarginInfo();
            target.onPosCallback.getPos(anchor.getWidth() - target.rect.right, anchor.getHeight() - target.rect.bottom,
                    target.rect, marginInfo);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = (int) marginInfo.leftMargin;
            params.topMargin = (int) marginInfo.topMargin;
            params.rightMargin = (int) marginInfo.rightMargin;
            params.bottomMargin = (int) marginInfo.bottomMargin;
            // Only the horizontal gravity is set here, so a non-zero bottom margin has no effect;
            // the library also adds bottom gravity when the bottom margin is non-zero.
            if (marginInfo.rightMargin != 0) {
                params.gravity = android.view.Gravity.END;
            }
            hightLightView.addView(tip, params);
        }
        if (intercept) {
            hightLightView.setClickable(true);
            hightLightView.setOnClickListener(v -> remove());
        }
        ((ViewGroup) anchor).addView(hightLightView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return this;
    }

    public HighLight remove() {
        if (isShowing()) {
            ((ViewGroup) hightLightView.getParent()).removeView(hightLightView);
            if (onRemoveCallback != null) {
                onRemoveCallback.onRemove();
            }
        }
        return this;
    }

    @SuppressLint("ViewConstructor")
    private class HightLightView extends FrameLayout {
        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        HightLightView(Context context) {
            super(context);
            setWillNotDraw(false);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            // The mask colour is fixed here, whereas the library lets the caller set it through
            // maskColor.
            canvas.drawColor(0xB3000000);
            for (Target target : targets) {
                target.lightShape.shape(canvas, clearPaint, target.rect);
            }
            canvas.restoreToCount(layer);
        }
    }
}
