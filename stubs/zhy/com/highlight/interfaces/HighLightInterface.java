// Stand-in for the HighLight guide library (zhy.com.highlight), which no registry serves.
package zhy.com.highlight.interfaces;

public interface HighLightInterface {
    interface OnRemoveCallback {
        void onRemove();
    }
}
