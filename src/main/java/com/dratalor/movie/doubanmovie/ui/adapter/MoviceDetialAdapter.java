/*
 * Declares a RecyclerArrayAdapter over MoviceDetial items. Its three constructors forward the
 * context and any initial items to the base class.
 */
package com.dratalor.movie.doubanmovie.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.dratalor.movie.doubanmovie.bean.MoviceDetial;

import java.util.List;

public class MoviceDetialAdapter extends RecyclerArrayAdapter<MoviceDetial> {


    /**
     * Starts with no items; entries are added later through the base adapter.
     */
    public MoviceDetialAdapter(Context context) {
        super(context);
    }


    public MoviceDetialAdapter(Context context, MoviceDetial[] objects) {
        super(context, objects);
    }

    public MoviceDetialAdapter(Context context,
                               List<MoviceDetial> objects) {
        super(context, objects);

    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }


}
