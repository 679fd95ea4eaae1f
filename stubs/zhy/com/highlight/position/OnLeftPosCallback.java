// Stand-in for the HighLight guide library (zhy.com.highlight), which no registry serves: the tip goes to the left of the highlight.
package zhy.com.highlight.position;

import android.graphics.RectF;

import zhy.com.highlight.HighLight;

public class OnLeftPosCallback extends OnBaseCallback {
    public OnLeftPosCallback(float offset) {
        super(offset);
    }

    @Override
    public void getPos(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
        marginInfo.rightMargin = rightMargin + rectF.width() + offset;
        marginInfo.topMargin = rectF.top;
    }
}
