/*
 * Header section that shows a movie's photos in a horizontal row. Every setData call replaces the
 * row.
 */
package com.dratalor.movie.doubanmovie.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dratalor.movie.doubanmovie.R;
import com.dratalor.movie.doubanmovie.bean.MoviceDetial;
import com.dratalor.movie.doubanmovie.utils.ImageLoader;

import java.util.List;

public class MoviceDetialHeadPhotoView extends BaseMoviceDetialHeadView {

    /**
     * Holds one square image per photo. It is null until init runs.
     */
    private LinearLayout llPhoto;

    public MoviceDetialHeadPhotoView(@NonNull Context context) {
        super(context);
    }

    public MoviceDetialHeadPhotoView(@NonNull Context context,
                                     @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MoviceDetialHeadPhotoView(@NonNull Context context,
                                     @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View createView() {
        return LayoutInflater.from(mContext).inflate(R.layout.headerview_detial_photo, null);
    }

    @Override
    protected void init(View rootView) {
        llPhoto = (LinearLayout) rootView.findViewById(R.id.llPhoto);
    }

    @Override
    public void setData(MoviceDetial moviceDetial) {
        // The row is cleared before the null check, so a movie without photos leaves an empty row
        // and not the previous movie's photos.
        llPhoto.removeAllViews();
        List<MoviceDetial.PhotosBean> photos = moviceDetial.getPhotos();
        if (photos == null) {
            return;
        }
        // Converts 120 dp to pixels for each square cell. At density 3.0 this gives 360 px.
        int size = (int) (120 * getResources().getDisplayMetrics().density);
        for (MoviceDetial.PhotosBean photo : photos) {
            ImageView ivPhoto = new ImageView(mContext);
            // CENTER_CROP fills the square and cuts the longer side of each photo. Every cell
            // keeps the same size whatever the photo's shape.
            ivPhoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
            llPhoto.addView(ivPhoto, new LinearLayout.LayoutParams(size, size));
            // Picasso loads the image asynchronously. Each cell stays empty until its image
            // arrives.
            ImageLoader.loadImage(mContext, photo.getImage(), ivPhoto);
        }
    }
}
