/*
 * A horizontal RecyclerView whose PagerSnapHelper settles one item at a time. On every scroll
 * callback it rescales each attached child by how far that child's center is from the gallery's
 * center. The nearest child is drawn at full size and farther ones smaller. getAdapter returns the
 * public adapter field, not a value read from RecyclerView. viewClickIds only collects the ids
 * passed to setViewClickListener.
 */
package com.bellalor.reward.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.reward.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class BaseLoopGallery<T> extends RecyclerView {

    public BaseRecyclerAdapter adapter;

    public BindDataListener<T> bindDataListener;

    public PagerSnapHelper snapHelper;

    public Context context;

    public interface BindDataListener<T> {
    }

    public List<Integer> viewClickIds = new ArrayList<>();

    public BaseLoopGallery(Context context) {
        super(context);
        setupGallery(context);
    }

    public BaseLoopGallery(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupGallery(context);
    }

    public BaseLoopGallery(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupGallery(context);
    }

    /**
     * Every constructor calls this, so each instance gets its layout manager, snap helper and
     * scroll listener exactly once.
     */
    public void setupGallery(Context context) {
        this.context = context;
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(this);

        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Shrink each child by its distance from the gallery's center.
                int midX= getWidth()/2;
                for (int i = 0; i < getChildCount(); i++) {

                    View view= getChildAt(i);

                    // The child's horizontal center in gallery coordinates, since getX includes
                    // left position and translation.
                    int veiwX= (int) (view.getX()+view.getWidth()/2);

                    // Distance as a fraction of gallery width, halved below. For width 1000, midX
                    // 500 and a child center at 800: 300/1000 = 0.3, then 0.15.
                    float scaleValue=Math.abs(midX-veiwX)*1.0f/getWidth();

                    scaleValue/=2;
                    scaleView(view,scaleValue);
                }
            }
            private void scaleView(View view, float arg0) {
                float scaleRate = 0.65f;

                // Maps 0 to full size and 1 to 0.65. From the example, 0.65 + 0.85 * 0.35 =
                // 0.9475. A child centered on an edge gets 0.25, so 0.9125.
                view.setScaleX(scaleRate + (1 - Math.abs(arg0)) * (1 - scaleRate));
                view.setScaleY(scaleRate + (1 - Math.abs(arg0)) * (1 - scaleRate));
            }
        });
    }

    public BindDataListener<T> getBindDataListener() {
        return bindDataListener;
    }

    /**
     * Only records the id. Duplicates are kept.
     */
    public void setViewClickListener(int viewId){
        viewClickIds.add(viewId);
    }

    @Override
    public BaseRecyclerAdapter getAdapter() {
        return adapter;
    }

}
