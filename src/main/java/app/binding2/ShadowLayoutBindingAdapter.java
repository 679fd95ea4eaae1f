/*
 * Binds sl_strokeColor to a ShadowLayout; a colour of 0 is ignored and leaves whatever stroke
 * colour the layout already has.
 */
package app.binding2;

import androidx.databinding.BindingAdapter;

import com.lihang.ShadowLayout;

public final class ShadowLayoutBindingAdapter {
    @BindingAdapter("sl_strokeColor")
    public static final void bindStrokeColor(ShadowLayout shadowLayout, int strokeColor) {
        if (strokeColor == 0) {
            return;
        }
        shadowLayout.setStrokeColor(strokeColor);
    }
}
