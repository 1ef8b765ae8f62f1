/*
 * Maps each item's type to a layout, inflates that layout, builds the holder by reflection and
 * passes both to the subclass's convert. Unlike the library's version, which extends
 * BaseQuickAdapter, this is a bare RecyclerView.Adapter with no headers, footers or load-more.
 */
package com.chad.library.adapter.base;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x's BaseMultiItemQuickAdapter: one layout per item type.
 * The list is kept, not copied, so items the caller adds to it show after a notify call. Holders are
 * created as the subclass's own K, an inner class getting this adapter as its outer instance.
 */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private final SparseIntArray layouts = new SparseIntArray();
    private final List<T> data;

    public BaseMultiItemQuickAdapter(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
    }

    protected void addItemType(int type, @LayoutRes int layoutResId) {
        layouts.put(type, layoutResId);
    }

    protected abstract void convert(K helper, T item);

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).getItemType();
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layouts.get(viewType), parent, false);
        return createHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        convert(holder, data.get(position));
    }

    @SuppressWarnings("unchecked")
    private K createHolder(View view) {
        Class<?> c = getClass();
        while (c.getSuperclass() != BaseMultiItemQuickAdapter.class) {
            c = c.getSuperclass();
        }
        Type k = ((ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments()[1];
        Class<?> holder = k instanceof Class ? (Class<?>) k : BaseViewHolder.class;
        try {
            if (holder.isMemberClass() && !Modifier.isStatic(holder.getModifiers())) {
                Constructor<?> inner = holder.getDeclaredConstructor(holder.getEnclosingClass(), View.class);
                inner.setAccessible(true);
                return (K) inner.newInstance(this, view);
            }
            Constructor<?> outer = holder.getDeclaredConstructor(View.class);
            outer.setAccessible(true);
            return (K) outer.newInstance(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + holder.getName(), e);
        }
    }
}
