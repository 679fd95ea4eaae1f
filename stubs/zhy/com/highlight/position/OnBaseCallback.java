// Stand-in for the HighLight guide library (zhy.com.highlight), which no registry serves: a tip placed beside the highlight, offset by a distance.
package zhy.com.highlight.position;

import zhy.com.highlight.HighLight;

public abstract class OnBaseCallback implements HighLight.OnPosCallback {
    protected final float offset;

    public OnBaseCallback(float offset) {
        this.offset = offset;
    }
}
