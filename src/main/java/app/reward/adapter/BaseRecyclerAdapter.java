/*
 * Adapter for lists with a single item layout. onCreateViewHolder inflates layoutId into a
 * RecyclerHolder, and onBindViewHolder passes the item at each position to the subclass's bind.
 */
package app.reward.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The gallery adapter: one item layout, one holder per item, bound by the subclass in {@link #bind}.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerHolder> {

    public Context context;
    public List<T> datas;
    public int layoutId;

    public BaseRecyclerAdapter(Context context, List<T> datas, int layoutId) {
        this.context = context;
        this.datas = datas;
        this.layoutId = layoutId;
    }

    /**
     * Binds one item to its holder.
     */
    public abstract void bind(RecyclerHolder holder, T item);

    public List<T> getDatas() {
        return datas;
    }

    /**
     * Swaps the list without notifying RecyclerView; call a notify method afterwards so the views
     * update.
     */
    public void setDatas(List<T> datas) {
        this.datas = datas;
    }

    @NonNull
    @Override
    public RecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against the parent to get its layout params but does not attach, because
        // RecyclerView adds the view itself.
        return new RecyclerHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerHolder holder, int position) {
        bind(holder, datas.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never reached with it.
        return datas == null ? 0 : datas.size();
    }
}
