/*
 * Fragment base that builds its view in a fixed order: check parameters, get the root view, bind
 * views, load data, then set listeners. The attached Context is kept in mContext for subclasses.
 */
package com.dratalor.movie.doubanmovie.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment{

    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // If initParam returns false, onCreateView returns null and none of the later steps run.
        if(!initParam()){
            return null;
        }
        View view = getRootView();
        initView(view);
        initData();
        initLintener();
        return view;
    }

    protected abstract boolean initParam();

    protected abstract View getRootView();

    protected abstract void initView(View view);

    protected abstract void initData();

    protected abstract void initLintener();

}
