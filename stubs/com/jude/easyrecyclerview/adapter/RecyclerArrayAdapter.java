/*
 * Stand-in for the EasyRecyclerView library's array adapter, with only the members this app
 * calls. Once it holds items, a footer row follows them: the more view, which calls onMoreShow
 * each time it is bound, or, after stopMore, the no-more view until clear.
 */
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    private static final int TYPE_FOOTER = -1;

    private final List<T> objects;
    private int moreLayout;
    private int noMoreLayout;
    private boolean noMore;
    private OnMoreListener onMoreListener;
    private OnItemClickListener onItemClickListener;

    public RecyclerArrayAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    public RecyclerArrayAdapter(Context context, T[] objects) {
        this(context, Arrays.asList(objects));
    }

    public RecyclerArrayAdapter(Context context, List<T> objects) {
        this.objects = new ArrayList<>(objects);
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public void addAll(Collection<? extends T> collection) {
        objects.addAll(collection);
    }

    public void clear() {
        objects.clear();
        noMore = false;
    }

    public int getCount() {
        return objects.size();
    }

    public T getItem(int position) {
        return objects.get(position);
    }

    public void setMore(int layoutRes, OnMoreListener listener) {
        moreLayout = layoutRes;
        onMoreListener = listener;
    }

    public void setNoMore(int layoutRes) {
        noMoreLayout = layoutRes;
    }

    //没有更多数据 脚部换成setNoMore的View
    public void stopMore() {
        noMore = true;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    private int footerLayout() {
        return objects.isEmpty() ? 0 : noMore ? noMoreLayout : moreLayout;
    }

    @Override
    public int getItemCount() {
        return objects.size() + (footerLayout() == 0 ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        return position < objects.size() ? 0 : TYPE_FOOTER;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new BaseViewHolder(new Footer(parent));
        }
        final BaseViewHolder holder = OnCreateViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (position < objects.size()) {
            holder.setData(objects.get(position));
            return;
        }
        Footer footer = (Footer) holder.itemView;
        footer.show(footerLayout());
        if (!noMore && onMoreListener != null) {
            onMoreListener.onMoreShow();
        }
    }

    /**
     * Footer row that holds the more or the no-more view, whichever the adapter shows now.
     */
    private class Footer extends FrameLayout {

        private int shownLayout;

        Footer(ViewGroup parent) {
            super(parent.getContext());
            setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        void show(int layoutRes) {
            if (shownLayout != layoutRes) {
                removeAllViews();
                LayoutInflater.from(getContext()).inflate(layoutRes, this);
                shownLayout = layoutRes;
            }
        }
    }

    public interface OnMoreListener {
        void onMoreShow();

        void onMoreClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
