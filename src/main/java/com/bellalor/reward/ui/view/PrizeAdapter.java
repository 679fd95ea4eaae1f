package com.bellalor.reward.ui.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.prize.model.PrizeList.PrizeDetail;
import g.z.a.a.a_2;
import g.z.a.a.c_2;

/**
 * The prize cards of {@link MainLoopGallery}: an endless row (adapter position modulo the list size), each card
 * bound by the gallery, refreshed in part by payloads, and its registered child views' clicks handed to the gallery.
 */
public class PrizeAdapter extends a_2<PrizeDetail> {

    public final MainLoopGallery gallery;

    public PrizeAdapter(MainLoopGallery gallery, Context context, List<PrizeDetail> datas, int layoutId) {
        super(context, datas, layoutId);
        this.gallery = gallery;
    }

    @Override
    public int getItemCount() {
        return datas == null || datas.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @NonNull
    @Override
    public c_2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final c_2 holder = super.onCreateViewHolder(parent, viewType);
        for (final int viewId : gallery.viewClickIds) {
            View view = holder.getView(viewId);
            if (view == null) {
                continue;
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int realPosition = holder.getAdapterPosition();
                    if (realPosition == RecyclerView.NO_POSITION || datas == null || datas.isEmpty()) {
                        return;
                    }
                    gallery.handleItemClick(viewId, realPosition % datas.size(), realPosition, holder, PrizeAdapter.this);
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull c_2 holder, int position) {
        b(holder, datas.get(position % datas.size()));
    }

    @Override
    public void onBindViewHolder(@NonNull c_2 holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            gallery.applyPayloads(holder, datas.get(position % datas.size()), payloads);
        }
    }

    @Override
    public void b(c_2 holder, PrizeDetail item) {
        gallery.bindPrizeCard(holder, item, context, false);
    }
}
