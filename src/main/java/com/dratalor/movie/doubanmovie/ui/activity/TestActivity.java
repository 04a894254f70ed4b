/*
 * Hosts a ViewPager that holds one comment fragment built from the launching intent's extras.
 * initData needs both `extras` from initParam and `vpComment` from initView, so it must run after
 * both. The private adapter pages over the shared `fragments` list.
 */
package com.dratalor.movie.doubanmovie.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.dratalor.movie.doubanmovie.R;
import com.dratalor.movie.doubanmovie.base.BaseActivity;
import com.dratalor.movie.doubanmovie.ui.fragment.MoviceDetialCommentFragment;

import java.util.ArrayList;
import java.util.List;

public class TestActivity extends BaseActivity {


    /**
     * Pages shown by the pager. The adapter reads count and items straight from this list, so it
     * must be filled before the adapter is set.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private Bundle extras;
    private CommentPagerAdapter commentPagerAdapter;

    private ViewPager vpComment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    protected boolean initParam() {
        extras = getIntent().getExtras();
        // Returns true whether or not extras exist. A null Bundle is passed on to the fragment,
        // whose own initParam then returns false.
        return true;
    }

    @Override
    protected void initView() {
        vpComment = (ViewPager) findViewById(R.id.vpComment);
    }

    @Override
    protected void initData() {
        fragments.add(MoviceDetialCommentFragment.newInstance(extras));
        commentPagerAdapter = new CommentPagerAdapter(getSupportFragmentManager());
        vpComment.setAdapter(commentPagerAdapter);
    }

    @Override
    protected void initListener() {

    }


    /**
     * Serves fragments by index from `fragments`. With its single entry, getCount is 1 and only
     * position 0 is requested.
     */
    private class CommentPagerAdapter extends FragmentPagerAdapter {

        public CommentPagerAdapter(FragmentManager fm) {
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
