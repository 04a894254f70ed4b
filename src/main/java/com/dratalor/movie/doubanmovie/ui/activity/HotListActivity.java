/*
 * Shows the now-showing movies for a fixed city in an EasyRecyclerView, PAGE_SIZE items per
 * request through HotPersenter. initData attaches the presenter, sets up the adapter with
 * load-more and no-more footers, then loads the first page. Pull-to-refresh reloads from start 0,
 * and the load-more footer requests the next page starting at the current item count. Results
 * return through the HotView methods. Tapping an item opens MoviceDetialActivity with the movie's
 * id and title, and the presenter is detached in onDestroy.
 */
package com.dratalor.movie.doubanmovie.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.dratalor.movie.doubanmovie.R;
import com.dratalor.movie.doubanmovie.base.BaseActivity;
import com.dratalor.movie.doubanmovie.bean.HotMovie;
import com.dratalor.movie.doubanmovie.contact.HotContact;
import com.dratalor.movie.doubanmovie.persenter.HotPersenter;
import com.dratalor.movie.doubanmovie.ui.adapter.HotListAdapter;
import com.dratalor.movie.doubanmovie.utils.ToastManager;

import java.util.List;

public class HotListActivity extends BaseActivity implements HotContact.HotView {

    //默认每页内容数量
    private static final int PAGE_SIZE = 15;
    //默认城市名 获取正在热映的参数
    public static final String cityName = "北京";

    private EasyRecyclerView rvHotListView;
    private HotPersenter hotPersenter;
    private HotListAdapter hotListAdapter;
    private View viewLoading;

    /*------------------------------------------覆写------------------------------------------*/
    /*
        覆写方法
     */
    @Override
    protected boolean initParam() {
        // Returns true unconditionally; this screen reads no extras.
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hot_list;
    }

    @Override
    protected void initView() {
        rvHotListView = (EasyRecyclerView) findViewById(R.id.rvHotListView);
        viewLoading = findViewById(R.id.viewLoading);
        //初始化标题
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // The presenter must be attached before loadDataByPage at the end of this method, because
        // loadHotData calls showLoading on this view right away.
        hotPersenter = new HotPersenter();
        hotPersenter.attachView(this);
        //初始化列表布局器
        rvHotListView.setLayoutManager(new LinearLayoutManager(this));
        //初始化Adapter
        hotListAdapter = new HotListAdapter(this);
        //设置加载更多时 View样式和监听器
        hotListAdapter.setMore(R.layout.view_load_more_loading, onMoreListener);
        //设置没有更多时展示view 完成刷新的时候使用
        hotListAdapter.setNoMore(R.layout.view_load_more_complete);
        rvHotListView.setAdapter(hotListAdapter);
        //加载数据
        loadDataByPage(true);
    }

    @Override
    protected void initListener() {
        //设置item的监听器
        hotListAdapter.setOnItemClickListener(new OnItemClickListener());
        //设置下拉刷新监听器
        rvHotListView.setRefreshListener(onRefreshListener);
    }

    /*
        根据分页 请求 加载数据
     */
    public void loadDataByPage(boolean isLoadRefresh){
        //为true时刷新  则start=0 刷新到第0页
        //为false时加载更多 则start为当前总数 刷新到第count/pageSize相邻的下一页
        int start = isLoadRefresh ? 0 : hotListAdapter.getCount();
        // Example: with 15 items shown, load-more requests start 15 and count 15; a refresh always
        // requests start 0 and count 15.
        hotPersenter.loadHotData(cityName, start, PAGE_SIZE);
    }


    /*------------------------------------------对外的View接口方法------------------------------------------*/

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
        //Persenter中的网络操作出错 弹出提示消息
        ToastManager.showText(this, error);

    }

    /**
     * isLoadRefresh is true when the request used start 0, so the current items are cleared and
     * replaced. For later pages, the new items are appended after the existing ones.
     */
    @Override
    public void showHotListData(boolean isLoadRefresh, List<HotMovie> hotListData) {
        //处理正在热映列表信息
        if(isLoadRefresh){
            //刷新时清除所有数据，展示最新信息
            hotListAdapter.clear();
        }
        //取消刷新
        rvHotListView.setRefreshing(false);
        //更新Adapter
        hotListAdapter.addAll(hotListData);
        if(hotPersenter.isLoadComplete()){
            hotListAdapter.stopMore();
        }
        hotListAdapter.notifyDataSetChanged();
    }

    /**
     * HotPersenter.isLoadComplete compares this count with the total from the last response.
     */
    @Override
    public int getMoviceCount() {
        //获取数据个数
        return hotListAdapter.getCount();
    }

    /**
     * Receives each response's title from the presenter and shows it in the toolbar.
     */
    @Override
    public void setTitle(String title) {
        super.setTitle(title);
    }

    /*------------------------------------------对外接口实现监听------------------------------------------*/

    /*
        加载更多的监听 调用加载方法 加载更多
     */
    private RecyclerArrayAdapter.OnMoreListener onMoreListener = new RecyclerArrayAdapter.OnMoreListener() {
        // Fires when the load-more footer comes into view, so scrolling to the end fetches the
        // next page without a click.
        @Override
        public void onMoreShow() {
            //加载更多数据
            loadDataByPage(false);
        }

        @Override
        public void onMoreClick() {
            //点击加载更多时调用 这里选择自动加载 所以不适用这个回调
        }
    };

    /*
       列表Item的点击监听
     */
    private class OnItemClickListener implements RecyclerArrayAdapter.OnItemClickListener {
        @Override
        public void onItemClick(int position) {
            //进入详情页
            HotMovie item = hotListAdapter.getItem(position);
            gotoDetialPage(item);
        }
    }

    /*
      列表下拉刷新的监听  调用加载方法刷新列表
   */
    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {

        // The spinner stays on until showHotListData turns it off when the refreshed page arrives.
        @Override
        public void onRefresh() {
            //刷新
            rvHotListView.setRefreshing(true);
            //加载数据 并且刷新
            loadDataByPage(true);

        }
    };

    private class ClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.tvRight:loadDataByPage(false);
                    break;
            }
        }
    }

    /**
     * Passes the id and title under the keys "id" and "title", which
     * MoviceDetialActivity.initParam reads; an empty id makes that method return false.
     */
    private void gotoDetialPage(HotMovie item){
        Bundle bundle = new Bundle();
        bundle.putString("id", item.getId());
        bundle.putString("title", item.getTitle());
        launch(bundle, MoviceDetialActivity.class);
    }

    /*
        销毁时候要detach掉
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        hotPersenter.detachView();
    }
}
