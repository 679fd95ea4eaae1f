/*
 * Serves the gallery's prize list as a row that seems endless. Any non-empty list reports
 * Integer.MAX_VALUE items, and each position maps to datas.get(position % size). Full and partial
 * binding go to MainLoopGallery. Clicks on the ids in gallery.viewClickIds are forwarded with both
 * the list index and the raw adapter position.
 */
package com.bellalor.reward.ui.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.prize.model.PrizeList.PrizeDetail;
import app.reward.adapter.BaseRecyclerAdapter;
import app.reward.adapter.RecyclerHolder;

/**
 * The prize cards of {@link MainLoopGallery}: an endless row (adapter position modulo the list size), each card
 * bound by the gallery, refreshed in part by payloads, and its registered child views' clicks handed to the gallery.
 */
public class PrizeAdapter extends BaseRecyclerAdapter<PrizeDetail> {

    public final MainLoopGallery gallery;

    public PrizeAdapter(MainLoopGallery gallery, Context context, List<PrizeDetail> datas, int layoutId) {
        super(context, datas, layoutId);
        this.gallery = gallery;
    }

    @Override
    public int getItemCount() {
        // Null or empty data gives no items, which also keeps the modulo below from dividing by
        // zero. With 3 prizes, positions 0, 1, 2, 3, 4 show prizes 0, 1, 2, 0, 1.
        return datas == null || datas.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @NonNull
    @Override
    public RecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final RecyclerHolder holder = super.onCreateViewHolder(parent, viewType);
        // Listeners are attached once, when the holder is created, and ids missing from the layout
        // are skipped. The position is read at click time because a recycled holder shows other
        // positions.
        for (final int viewId : gallery.viewClickIds) {
            View view = holder.getView(viewId);
            if (view == null) {
                continue;
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int realPosition = holder.getAdapterPosition();
                    // NO_POSITION means the holder is no longer bound; such clicks, and clicks
                    // while the data is empty, are dropped.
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
    public void onBindViewHolder(@NonNull RecyclerHolder holder, int position) {
        bind(holder, datas.get(position % datas.size()));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full bind; otherwise only the payloads are applied, to the
        // prize at the wrapped index.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            gallery.applyPayloads(holder, datas.get(position % datas.size()), payloads);
        }
    }

    @Override
    public void bind(RecyclerHolder holder, PrizeDetail item) {
        gallery.bindPrizeCard(holder, item, context, false);
    }
}
