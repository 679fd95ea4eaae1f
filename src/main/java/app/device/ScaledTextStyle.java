/*
 * Defines a toast look for the library's BaseToastStyle: white 14 dp text, 24 dp start and 6 dp
 * top padding, and 8 dp corners, each converted to pixels with the base class's dp2px.
 */
package app.device;

import android.content.Context;
import android.graphics.Color;

import com.hjq.toast.style.BaseToastStyle;

public class ScaledTextStyle extends BaseToastStyle {

    public ScaledTextStyle(Context context) {
        super(context);
    }

    @Override
    public float getTextSize() {
        return dp2px(14);
    }

    @Override
    public int getTextColor() {
        return Color.WHITE;
    }

    @Override
    public int getPaddingStart() {
        return dp2px(24);
    }

    @Override
    public int getPaddingTop() {
        return dp2px(6);
    }

    @Override
    public int getCornerRadius() {
        return dp2px(8);
    }

    @Override
    public int getBackgroundColor() {
        // Masking with Color.BLACK (0xFF000000) keeps only the alpha byte 0xBF, so the result is
        // black at 191/255, about 75% opacity.
        return 0xbf000000 & Color.BLACK;
    }
}
