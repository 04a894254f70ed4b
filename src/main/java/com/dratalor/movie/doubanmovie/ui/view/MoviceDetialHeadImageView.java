/*
 * Header section that shows a movie's large image. The base constructor inflates the layout and
 * init caches its ImageView. setData then loads the large image URL into that view through
 * ImageLoader.
 */
package com.dratalor.movie.doubanmovie.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.dratalor.movie.doubanmovie.R;
import com.dratalor.movie.doubanmovie.bean.MoviceDetial;
import com.dratalor.movie.doubanmovie.utils.ImageLoader;

public class MoviceDetialHeadImageView extends BaseMoviceDetialHeadView {


    private ImageView ivLogo;

    private MoviceDetial moviceDetial;

    public MoviceDetialHeadImageView(@NonNull Context context) {
        super(context);
    }

    public MoviceDetialHeadImageView(@NonNull Context context,
                                     @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MoviceDetialHeadImageView(@NonNull Context context,
                                     @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);


    }

    @Override
    protected View createView() {
        // Inflated with a null parent; the base class adds it as a child.
        return LayoutInflater.from(mContext).inflate(R.layout.headerview_detial_top_image, null);
    }

    @Override
    protected void init(View rootView) {
        // Must run before setData, which loads into this view; the base constructor guarantees
        // that order.
        ivLogo = (ImageView) rootView.findViewById(R.id.ivLogo);
    }

    @Override
    public void setData(MoviceDetial data) {
        MoviceDetial.ImagesBean images = data.getImages();


        // With no images object, the ImageView keeps whatever it showed before.
        if (images != null) {
            String large = images.getLarge();

            ImageLoader.loadImage(mContext, large, ivLogo);
        }
    }
}
