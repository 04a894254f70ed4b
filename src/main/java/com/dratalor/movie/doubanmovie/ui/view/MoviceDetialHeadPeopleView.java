/*
 * Header section that lists a movie's directors, then its casts, each as its avatar above its
 * name in a horizontal row. Every setData call replaces the row.
 */
package com.dratalor.movie.doubanmovie.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratalor.movie.doubanmovie.R;
import com.dratalor.movie.doubanmovie.bean.MoviceDetial;
import com.dratalor.movie.doubanmovie.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MoviceDetialHeadPeopleView extends BaseMoviceDetialHeadView {

    /**
     * Holds one vertical item per person. It is null until init runs, and setData needs it set.
     */
    private LinearLayout llPeople;

    public MoviceDetialHeadPeopleView(@NonNull Context context) {
        super(context);
    }

    public MoviceDetialHeadPeopleView(@NonNull Context context,
                                      @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MoviceDetialHeadPeopleView(@NonNull Context context,
                                      @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View createView() {
        return LayoutInflater.from(mContext).inflate(R.layout.headerview_detial_people, null);
    }

    @Override
    protected void init(View rootView) {
        llPeople = (LinearLayout) rootView.findViewById(R.id.llPeople);
    }

    @Override
    public void setData(MoviceDetial moviceDetial) {
        // Old items are cleared first, so calling setData again replaces the row instead of adding
        // to it.
        llPeople.removeAllViews();
        // Directors go first, then casts, and a null list is skipped. For example, one director
        // and two casts give three items, with the director at index 0.
        List<MoviceDetial.CastsBean> people = new ArrayList<>();
        if (moviceDetial.getDirectors() != null) {
            people.addAll(moviceDetial.getDirectors());
        }
        if (moviceDetial.getCasts() != null) {
            people.addAll(moviceDetial.getCasts());
        }
        // Converts 80 dp to pixels for both the avatar side and the item width. At density 2.0
        // this gives 160 px, and the cast to int drops any fraction.
        int size = (int) (80 * getResources().getDisplayMetrics().density);
        for (MoviceDetial.CastsBean person : people) {
            LinearLayout item = new LinearLayout(mContext);
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER_HORIZONTAL);

            ImageView ivAvatar = new ImageView(mContext);
            ivAvatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The avatar is a size×size square cropped to fill. Because each item is only size
            // wide, longer names are squeezed into that width.
            item.addView(ivAvatar, new LinearLayout.LayoutParams(size, size));
            // A person without avatars still gets an item, with an empty image above the name.
            if (person.getAvatars() != null) {
                ImageLoader.loadImage(mContext, person.getAvatars().getSmall(), ivAvatar);
            }

            TextView tvName = new TextView(mContext);
            tvName.setText(person.getName());
            item.addView(tvName);

            llPeople.addView(item, new LinearLayout.LayoutParams(size, LayoutParams.WRAP_CONTENT));
        }
    }
}
