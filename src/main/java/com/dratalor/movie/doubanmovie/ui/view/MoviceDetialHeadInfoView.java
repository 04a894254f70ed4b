/*
 * Header section that lists a movie's text details. The base constructor inflates the layout, and
 * init caches eight TextViews. setData runs one setter per field in a fixed order. Each setter
 * reads the MoviceDetial and writes only its own TextView, so no field depends on another.
 */
package com.dratalor.movie.doubanmovie.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dratalor.movie.doubanmovie.R;
import com.dratalor.movie.doubanmovie.bean.MoviceDetial;

import java.util.List;

public class MoviceDetialHeadInfoView extends BaseMoviceDetialHeadView {

    private TextView tvType;
    private TextView tvName;
    private TextView tvPrimitName;
    private TextView tvTime;
    private TextView tvDuration;
    private TextView tvScroeType;
    private TextView tvScoreCount;
    private TextView tvSummary;

    public MoviceDetialHeadInfoView(@NonNull Context context) {
        super(context);
    }

    public MoviceDetialHeadInfoView(@NonNull Context context,
                                    @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MoviceDetialHeadInfoView(@NonNull Context context,
                                    @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View createView() {
        return LayoutInflater.from(mContext).inflate(R.layout.headerview_detial_top_info, null);
    }

    @Override
    protected void init(View rootView) {
        tvType = (TextView) rootView.findViewById(R.id.tvType);
        tvName = (TextView) rootView.findViewById(R.id.tvName);
        tvPrimitName = (TextView) rootView.findViewById(R.id.tvPrimitName);
        tvTime = (TextView) rootView.findViewById(R.id.tvTime);
        tvDuration = (TextView) rootView.findViewById(R.id.tvDuration);
        tvScroeType = (TextView) rootView.findViewById(R.id.tvScroeType);
        tvScoreCount = (TextView) rootView.findViewById(R.id.tvScoreCount);
        tvSummary = (TextView) rootView.findViewById(R.id.tvSummary);
    }

    @Override
    public void setData(MoviceDetial data) {
        // `data` must be non-null, since every setter dereferences it.
        setGenres(data);
        setName(data);
        setPrimitName(data);
        setTime(data);
        setDuration(data);
        setScoreType(data);
        setScoreCount(data);
        setSummary(data);
    }

    private void setSummary(MoviceDetial data) {
        String summary = data.getSummary();
        // The summary goes straight to setText, null included.
        tvSummary.setText(summary);
    }

    private void setScoreCount(MoviceDetial data) {
        int ratings_count = data.getRatings_count();
        // The count is joined with a unit suffix: 1234 ratings show as "1234人".
        tvScoreCount.setText(ratings_count + "人");
    }

    private void setScoreType(MoviceDetial data) {
        MoviceDetial.RatingBean rating = data.getRating();

        if (rating != null) {
            double average = rating.getAverage();
            // Concatenating with "" gives Java's default double form: 8.5 shows as "8.5" and 8 as
            // "8.0". A null rating leaves the previous text in place.
            tvScroeType.setText(average + "");

        }
    }

    private void setDuration(MoviceDetial data) {
        List<String> durations = data.getDurations();

        // Missing durations hide the field; this method only hides the view and never re-shows it.
        if (durations == null || durations.isEmpty()) {
            tvDuration.setVisibility(GONE);
        } else {
            // Only the first entry is shown: ["A", "B"] gives "时长:A".
            tvDuration.setText("时长:" + durations.get(0));
        }
    }

    private void setTime(MoviceDetial data) {
        // Prefers `pubdate` and falls back to the first element of `pubdates` when `pubdate` is
        // null or empty.
        String pubdate = data.getPubdate();

        if (TextUtils.isEmpty(pubdate)) {
            List<String> pubdates = data.getPubdates();
            if (pubdates != null && !pubdates.isEmpty()) {
                pubdate = pubdates.get(0);
            }
        }

        if (TextUtils.isEmpty(pubdate)) {
            // Hidden when neither source has a date.
            tvTime.setVisibility(GONE);
        }

        tvTime.setText("上映时间" + pubdate);


    }

    private void setPrimitName(MoviceDetial data) {
        String original_title = data.getOriginal_title();
        tvPrimitName.setText("原名:" + original_title);
    }

    private void setName(MoviceDetial data) {
        String title = data.getTitle();
        tvName.setText(title);
    }

    /**
     * Joins genres with single spaces and no label: ["A", "B"] gives "A B". A null or empty list
     * leaves tvType unchanged.
     */
    private void setGenres(MoviceDetial data) {
        List<String> genres = data.getGenres();

        if (genres == null || genres.isEmpty()) {
            return;
        }

        // The builder already holds the first genre, so the loop starts at index 1.
        StringBuilder builder = new StringBuilder(genres.get(0));


        for (int i = 1; i < genres.size(); ++i) {
            builder.append(" " + genres.get(i));
        }

        tvType.setText(builder.toString());
    }
}
