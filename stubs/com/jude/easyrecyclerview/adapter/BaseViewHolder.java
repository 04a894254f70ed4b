/*
 * Stand-in for the EasyRecyclerView library's view holder: a RecyclerView.ViewHolder that binds
 * one item in setData.
 */
package com.jude.easyrecyclerview.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public void setData(M data) {
    }
}
