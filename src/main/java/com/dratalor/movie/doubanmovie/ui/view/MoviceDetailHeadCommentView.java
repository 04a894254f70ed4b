/*
 * Header section that pages popular comments through a ViewPager of comment fragments. setData
 * wraps the movie's popular comments in a Bundle and appends a new MoviceDetialCommentFragment to
 * `fragments`. Only if a FragmentManagerListener is set does it then build a FragmentAdapter over
 * that list with the listener's FragmentManager. So setFragmentManagerListener must be called
 * before setData, or the pager gets no adapter.
 */
package com.dratalor.movie.doubanmovie.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dratalor.movie.doubanmovie.R;
import com.dratalor.movie.doubanmovie.bean.MoviceDetial;
import com.dratalor.movie.doubanmovie.ui.fragment.MoviceDetialCommentFragment;

import java.util.ArrayList;
import java.util.List;

public class MoviceDetailHeadCommentView extends BaseMoviceDetialHeadView {

    private TextView tvComment;
    private TextView tvTalk;
    private ViewPager vpComment;

    /**
     * Supplies the FragmentManager that the pager adapter needs; a plain view has none of its own.
     */
    private FragmentManagerListener fragmentManagerListener;

    private FragmentAdapter fragmentAdapter;
    /**
     * This field has an initializer, so it is assigned after the base constructor's createView and
     * init calls. init does not touch it.
     */
    private List<Fragment> fragments = new ArrayList<>();

    public MoviceDetailHeadCommentView(@NonNull Context context) {
        super(context);
    }

    public MoviceDetailHeadCommentView(@NonNull Context context,
                                       @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MoviceDetailHeadCommentView(@NonNull Context context,
                                       @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View createView() {
        // Inflated with a null parent; the base constructor adds the result as a child.
        return LayoutInflater.from(mContext).inflate(R.layout.headerview_detial_comment, null);
    }

    @Override
    protected void init(View rootView) {
        tvComment = (TextView) rootView.findViewById(R.id.tvComment);
        tvTalk = (TextView) rootView.findViewById(R.id.tvTalk);

        vpComment = (ViewPager) rootView.findViewById(R.id.vpComment);

        tvComment.setOnClickListener(new ClickListener());
        tvTalk.setOnClickListener(new ClickListener());

    }

    @Override
    public void setData(MoviceDetial moviceDetial) {
        initFragments(moviceDetial);

        // Without a listener, the fragment is still added to the list but the pager shows nothing.
        if (fragmentManagerListener != null) {
            fragmentAdapter = new FragmentAdapter(fragmentManagerListener.getFragmentManager());

            vpComment.setAdapter(fragmentAdapter);
            fragmentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Null popular comments become an empty list, so the fragment always gets a "data" entry and
     * its initParam succeeds with zero rows.
     */
    private void initFragments(MoviceDetial moviceDetial) {
        List<MoviceDetial.PopularCommentsBean> populars = moviceDetial.getPopular_comments();


        if (populars == null) {
            populars = new ArrayList<>();
        }

        // Copied into an ArrayList because putParcelableArrayList takes that type. The elements
        // must therefore be Parcelable.
        ArrayList<MoviceDetial.PopularCommentsBean> temp = new ArrayList<>(populars);

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("data", temp);

        MoviceDetialCommentFragment instance = MoviceDetialCommentFragment.newInstance(bundle);
        // Each setData call appends another fragment; this method never clears the list.
        fragments.add(instance);
    }

    public void setFragmentManagerListener(FragmentManagerListener fragmentManagerListener) {
        this.fragmentManagerListener = fragmentManagerListener;
    }

    /**
     * Implemented by the host to hand over its FragmentManager.
     */
    public interface FragmentManagerListener {
        FragmentManager getFragmentManager();
    }

    private class ClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tvComment:

                    break;

                case R.id.tvTalk:

                    break;
            }
        }
    }

    /**
     * Reads the outer `fragments` list directly for both items and count.
     */
    private class FragmentAdapter extends FragmentPagerAdapter {

        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
