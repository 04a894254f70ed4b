/*
 * Binds HotMovie items to rows of a RecyclerArrayAdapter list. OnCreateViewHolder inflates a row
 * and wraps it in a HotHolder. On each bind, HotHolder.setData first hides and blanks the four
 * optional text fields, then loads the small poster and the title. Each helper setter re-shows its
 * field only when the item has data for it. The context given to any constructor is kept for image
 * loading.
 */
package com.dratalor.movie.doubanmovie.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.dratalor.movie.doubanmovie.R;
import com.dratalor.movie.doubanmovie.bean.HotMovie;
import com.dratalor.movie.doubanmovie.utils.ImageLoader;

import java.util.List;

public class HotListAdapter extends RecyclerArrayAdapter<HotMovie> {


    /**
     * Passed to ImageLoader when a row's poster is loaded.
     */
    private Context mContext;


    public HotListAdapter(Context context) {
        super(context);
        mContext = context;
    }


    public HotListAdapter(Context context, HotMovie[] objects) {
        super(context, objects);
        mContext = context;
    }

    public HotListAdapter(Context context, List<HotMovie> objects) {
        super(context, objects);
        mContext = context;

    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so layout_* attributes on the row's root element are not
        // resolved against the RecyclerView.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_hot_movie, null);

        return new HotHolder(view);
    }

    /**
     * Leaves the field hidden when the item has no mainland release date. Otherwise it prefixes
     * the date with a label and shows it.
     */
    private void setShowTime(TextView tvShowTime, HotMovie item) {
        String mainland_pubdate = item.getMainland_pubdate();
        if (TextUtils.isEmpty(mainland_pubdate)) {
            return;
        }
        tvShowTime.setText("上映时间:" + mainland_pubdate);

        tvShowTime.setVisibility(View.VISIBLE);
    }

    /**
     * Only the first duration is shown: durations ["A", "B"] display as "时长:A". A null or empty
     * list leaves the field hidden.
     */
    private void setMoviceTime(TextView tvMoviceTime, HotMovie item) {
        List<String> durations = item.getDurations();
        if (durations == null || durations.isEmpty()) {
            return;
        }


        StringBuilder builder = new StringBuilder();
        builder.append("时长:" + durations.get(0));


        tvMoviceTime.setText(builder);

        tvMoviceTime.setVisibility(View.VISIBLE);
    }

    /**
     * A null rating keeps the field hidden. Otherwise the double uses Java's default formatting,
     * so an average of 7 shows as "平均分:7.0".
     */
    private void setAverage(TextView tvAverage, HotMovie.RatingBean rating) {
        if (rating == null) {
            return;
        }
        double average = rating.getAverage();

        String s = "平均分:" + average;
        tvAverage.setText(s);
        tvAverage.setVisibility(View.VISIBLE);
    }

    /**
     * The helper setters only ever switch a field to VISIBLE, so this is the only place the four
     * optional fields go back to GONE. Name and logo are not cleared because setData always
     * overwrites them.
     */
    private void clearViews(HotHolder holder) {
        holder.tvCate.setVisibility(View.GONE);
        holder.tvCate.setText("");

        holder.tvAverage.setVisibility(View.GONE);
        holder.tvAverage.setText("");

        holder.tvShowTime.setVisibility(View.GONE);
        holder.tvShowTime.setText("");

        holder.tvMoviceTime.setVisibility(View.GONE);
        holder.tvMoviceTime.setText("");
    }

    /**
     * Joins every genre with single spaces after the label: ["A", "B", "C"] gives "类型:A B C". A
     * null or empty list leaves the field hidden.
     */
    private void setGenres(TextView tvCate, HotMovie item) {
        List<String> genres = item.getGenres();
        if (genres == null || genres.isEmpty()) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("类型:" + genres.get(0));

        for (int i = 1; i < genres.size(); ++i) {
            builder.append(" " + genres.get(i));
        }

        tvCate.setText(builder.toString());
        tvCate.setVisibility(View.VISIBLE);
    }

    /**
     * Looks up the row's six views once at creation, so binding does no findViewById calls.
     */
    class HotHolder extends BaseViewHolder<HotMovie> {
        private final TextView tvName;
        private final ImageView ivLogo;
        private final TextView tvCate;
        private final TextView tvAverage;
        private final TextView tvMoviceTime;
        private final TextView tvShowTime;

        public HotHolder(View itemView) {
            super(itemView);

            tvName = (TextView) itemView.findViewById(R.id.name);
            ivLogo = (ImageView) itemView.findViewById(R.id.ivLogo);
            tvCate = (TextView) itemView.findViewById(R.id.tvCate);
            tvAverage = (TextView) itemView.findViewById(R.id.tvAverage);
            tvMoviceTime = (TextView) itemView.findViewById(R.id.tvMoviceTime);
            tvShowTime = (TextView) itemView.findViewById(R.id.tvShowTime);

        }

        @Override
        public void setData(HotMovie item) {
            // reset the optional fields left over from a recycled item
            clearViews(this);

            // Requires item.getImages() to be non-null, since getSmall is called on it directly.
            HotMovie.ImagesBean images = item.getImages();
            ImageLoader.loadImage(mContext, images.getSmall(), ivLogo);

            tvName.setText(item.getTitle());

            setGenres(tvCate, item);
            setAverage(tvAverage, item.getRating());
            setMoviceTime(tvMoviceTime, item);
            setShowTime(tvShowTime, item);

        }
    }
}
