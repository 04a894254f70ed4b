/*
 * Movie detail screen. initParam requires extras with a non-empty "id", and initView sets up the
 * toolbar, attaches MoviceDetialPresenter and binds the header views. initData then requests the
 * movie for HotListActivity's fixed city. When the detail arrives, showMoviceDetial stores it,
 * hands it to each header view, and wires the test view to open TestActivity with the popular
 * comments as a parcelable list. FragmentAdapter pages through the fragments list by index.
 */
package com.dratalor.movie.doubanmovie.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dratalor.movie.doubanmovie.R;
import com.dratalor.movie.doubanmovie.base.BaseActivity;
import com.dratalor.movie.doubanmovie.bean.MoviceDetial;
import com.dratalor.movie.doubanmovie.contact.MoviceDetialContact;
import com.dratalor.movie.doubanmovie.persenter.MoviceDetialPresenter;
import com.dratalor.movie.doubanmovie.ui.adapter.MoviceDetialAdapter;
import com.dratalor.movie.doubanmovie.ui.fragment.MoviceDetialCommentFragment;
import com.dratalor.movie.doubanmovie.ui.view.MoviceDetailHeadCommentView;
import com.dratalor.movie.doubanmovie.ui.view.MoviceDetialHeadImageView;
import com.dratalor.movie.doubanmovie.ui.view.MoviceDetialHeadInfoView;
import com.dratalor.movie.doubanmovie.ui.view.MoviceDetialHeadPeopleView;
import com.dratalor.movie.doubanmovie.ui.view.MoviceDetialHeadPhotoView;
import com.dratalor.movie.doubanmovie.utils.ToastManager;

import java.util.ArrayList;
import java.util.List;

public class MoviceDetialActivity extends BaseActivity implements MoviceDetialContact.MoviceDetialView{

    /**
     * Filled from the launching Intent's extras in initParam.
     */
    private String mId;
    private String mTitle;
    private MoviceDetialPresenter detialPresenter;
    private MoviceDetialHeadImageView headImage;
    private MoviceDetialHeadInfoView headInfo;
    private MoviceDetialHeadPeopleView headPeople;
    private MoviceDetialHeadPhotoView headPhoto;
    private MoviceDetailHeadCommentView headComment;
    private View viewLoading;
    private ClickListener clickListener = new ClickListener();
    private TextView tvComment, tvTalk;
    /**
     * Set by showMoviceDetial; null until the first response arrives.
     */
    private MoviceDetial mMoviceDetial;
    private MoviceDetialAdapter detialAdapter;
    private FragmentAdapter fragmentAdapter;
    private ViewPager vpComment;
    /**
     * Pages served by FragmentAdapter; each initFragments call appends one fragment.
     */
    private List<Fragment> fragments = new ArrayList<>();



    @Override
    protected int getLayoutId() {
        return R.layout.activity_movice_detial;
    }

    /**
     * Returns false when there is no Intent, no extras, or a missing or empty id. A missing title
     * is accepted and leaves mTitle null.
     */
    @Override
    protected boolean initParam() {
        Intent intent = getIntent();
        if(intent == null){
            return false;
        }
        Bundle bundle = intent.getExtras();
        if(bundle == null){
            return false;
        }
        mId = bundle.getString("id");
        mTitle = bundle.getString("title");
        if(TextUtils.isEmpty(mId)){
            return false;
        }

        return true;
    }

    @Override
    protected void initView() {

        //初始化标题
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //初始化Persenter
        detialPresenter = new MoviceDetialPresenter();
        // loadMoviceData in initData calls showLoading on this view immediately, so the presenter
        // must be attached before that call.
        detialPresenter.attachView(this);
        headImage = (MoviceDetialHeadImageView) findViewById(R.id.headImage);
        headInfo = (MoviceDetialHeadInfoView) findViewById(R.id.headInfo);
        headPeople = (MoviceDetialHeadPeopleView) findViewById(R.id.headPeople);
        headPhoto = (MoviceDetialHeadPhotoView) findViewById(R.id.headPhoto);
        headComment = (MoviceDetailHeadCommentView) findViewById(R.id.headComment);
        viewLoading = findViewById(R.id.viewLoading);
        tvComment = (TextView) findViewById(R.id.tvComment);
        tvTalk = (TextView) findViewById(R.id.tvTalk);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        detialAdapter = new MoviceDetialAdapter(this);
        //加载数据
        detialPresenter.loadMoviceData(mId, HotListActivity.cityName);
        // The comment header view gets the activity's support FragmentManager through this
        // callback when it asks for it.
        headComment.setFragmentManagerListener(new MoviceDetailHeadCommentView.FragmentManagerListener() {
            @Override
            public FragmentManager getFragmentManager() {
                return getSupportFragmentManager();
            }
        });
    }


    @Override
    public void showLoading() {
        viewLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        viewLoading.setVisibility(View.GONE);
    }

    @Override
    public void showErrorMessage(String error) {
        // The text comes from e.toString() in the presenter, so it includes the exception's class
        // name.
        ToastManager.showText(this, error);
    }

    @Override
    public void showMoviceDetial(final MoviceDetial item) {
        // Every header view receives the same object, and a later response calls setData on all
        // five again.
        mMoviceDetial = item;
        headImage.setData(item);
        headInfo.setData(item);
        headPeople.setData(item);
        headPhoto.setData(item);
        headComment.setData(item);
        // The listener captures item, so it sends the comments of the detail it was registered
        // with. Each new response replaces the listener with one for the new item.
        findViewById(R.id.test).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MoviceDetialActivity.this, TestActivity.class);
                List<MoviceDetial.PopularCommentsBean> popular_comments = item.getPopular_comments();
                // A null comment list becomes an empty one, so the bundle always carries a list.
                // Copying into an ArrayList is needed because putParcelableArrayList takes an
                // ArrayList.
                if(popular_comments == null){
                    popular_comments = new ArrayList<MoviceDetial.PopularCommentsBean>();
                }
                ArrayList arrayList = new ArrayList(popular_comments);
                //仍然使用Bundle来传值
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("data", arrayList);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * Page n is fragments.get(n), and the page count is the current size of the list.
     */
    private class FragmentAdapter extends FragmentPagerAdapter{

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

    private void setCommentFragmentData(MoviceDetial item) {
        initFragments(item);
        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager());
        vpComment.setAdapter(fragmentAdapter);
    }

    /**
     * Puts the comment list, or an empty list when it is null, in a bundle under "data" and
     * appends one comment fragment built from that bundle.
     */
    private void initFragments(MoviceDetial item) {
        List<MoviceDetial.PopularCommentsBean> popular_comments = item.getPopular_comments();
        if(popular_comments == null){
            popular_comments = new ArrayList<>();
        }
        ArrayList arrayList = new ArrayList(popular_comments);
        //仍然使用Bundle来传值
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("data", arrayList);
        MoviceDetialCommentFragment fragment = MoviceDetialCommentFragment.newInstance(bundle);
        fragments.add(fragment);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // detialPresenter is assigned only in initView, so it stays null if that method never ran.
        if(detialPresenter != null){
            detialPresenter.detachView();
        }
    }

    /*
        设置点击监听事件
     */
    private class ClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
        }
    }
}
