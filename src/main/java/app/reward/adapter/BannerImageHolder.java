/*
 * Holds a banner page view. The constructor casts the root view itself, so the layout's root must
 * be an ImageView or construction throws ClassCastException.
 */
package app.reward.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BannerImageHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public BannerImageHolder(@NonNull View view) {
        super(view);
        this.imageView = (ImageView) view;
    }
}
