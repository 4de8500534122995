/*
 * Generic RecyclerView adapter base: it keeps its own copy of the items, inflates rows from
 * getLayoutId and lets subclasses wrap them in a BaseViewHolder that binds the row with data
 * binding. A callback given to the constructor is kept only if it implements ItemClickCallback,
 * and subclasses reuse the shared clickListener field for per-row buttons.
 */
package app.base.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类
 */
public abstract class BaseAdapter<T, VH extends BaseAdapter.BaseViewHolder> extends RecyclerView.Adapter<VH> {
    public List<T> items;
    public ItemClickCallback<T> itemClickCallback;
    public View.OnClickListener clickListener;

    public BaseAdapter(@Nullable List<T> items) {
        this(items, null);
    }

    public BaseAdapter(@Nullable List<T> items, @Nullable Object callback) {
        if (items == null) {
            this.items = new ArrayList<>();
        } else {
            // The list is copied, so later changes to the caller's list do not reach the adapter.
            this.items = new ArrayList<>(items);
        }
        // The cast is unchecked: the callback's element type is not checked against T.
        if (callback != null && callback instanceof ItemClickCallback) {
            this.itemClickCallback = (ItemClickCallback<T>) callback;
        }
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        } else {
            return items.size();
        }
    }

    @Nullable
    public T getItem(int position) {
        if (items == null) {
            return null;
        }
        // Out-of-range positions return null instead of throwing; with three items, positions -1
        // and 3 both give null.
        if (position < 0 || items.size() <= position) {
            return null;
        }
        return items.get(position);
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = inflater.inflate(getLayoutId(), parent, false);
        return createHolder(view, viewType);
    }

    public abstract int getLayoutId();

    public abstract VH createHolder(View view, int viewType);

    public abstract static class BaseViewHolder<V extends ViewDataBinding> extends RecyclerView.ViewHolder {
        public V binding;

        public BaseViewHolder(View view) {
            super(view);
            binding = DataBindingUtil.bind(view);
            // Every row gets a click listener that calls onItemClick, which does nothing unless a
            // holder overrides it.
            view.setOnClickListener(this::onItemClick);
        }

        public void onItemClick(View view) {
        }
    }
}
