package g.z.a.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The gallery adapter: one item layout, one holder per item, bound by the subclass in {@link #b}.
 */
public abstract class a_2<T> extends RecyclerView.Adapter<c_2> {

    public Context context;
    public List<T> datas;
    public int layoutId;

    public a_2(Context context, List<T> datas, int layoutId) {
        this.context = context;
        this.datas = datas;
        this.layoutId = layoutId;
    }

    /**
     * Binds one item to its holder.
     */
    public abstract void b(c_2 holder, T item);

    /**
     * The items.
     */
    public List<T> c() {
        return datas;
    }

    public void setDatas(List<T> datas) {
        this.datas = datas;
    }

    @NonNull
    @Override
    public c_2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new c_2(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull c_2 holder, int position) {
        b(holder, datas.get(position));
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }
}
