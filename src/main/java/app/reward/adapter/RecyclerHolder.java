/*
 * Holder that looks up child views by id and caches them, with chainable setters that each return
 * the holder.
 */
package app.reward.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The gallery adapter's holder: finds each child view once and sets its image, text, colour or visibility.
 */
public class RecyclerHolder extends RecyclerView.ViewHolder {

    public final SparseArray<View> views = new SparseArray<>();

    public RecyclerHolder(@NonNull View itemView) {
        super(itemView);
    }

    public View getView(int viewId) {
        // A cached null counts as a miss, so an id absent from the item is searched again on every
        // call.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    public RecyclerHolder setImageResource(int viewId, int resId) {
        ((ImageView) getView(viewId)).setImageResource(resId);
        return this;
    }

    public RecyclerHolder setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    public RecyclerHolder setTextColor(int viewId, int color) {
        ((TextView) getView(viewId)).setTextColor(color);
        return this;
    }

    /** Shown or gone. */
    public RecyclerHolder setVisible(int viewId, boolean visible) {
        // GONE removes the view from layout, so its neighbours move into its space.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }
}
