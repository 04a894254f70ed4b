/*
 * Loads one page of the now-showing list and forwards it to the attached HotView. Each loadHotData
 * call shows the loading view, runs the request on a new thread and handles the result on the
 * Android main thread. maxCount keeps the total reported by the server, so isLoadComplete can
 * compare it with the number of items the view holds.
 */
package com.dratalor.movie.doubanmovie.persenter;

import com.dratalor.movie.doubanmovie.base.BaseRvPersenter;
import com.dratalor.movie.doubanmovie.bean.HotMovie;
import com.dratalor.movie.doubanmovie.bean.Result;
import com.dratalor.movie.doubanmovie.contact.HotContact;
import com.dratalor.movie.doubanmovie.module.RetrofitClient;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 对正在热映查询的实现类
 */
public class HotPersenter extends BaseRvPersenter<HotContact.HotView> implements HotContact.HotPersenter<HotContact.HotView>{

    /**
     * Server-reported total from the latest response; it stays 0 until a response arrives.
     */
    private int maxCount = 0;
    private final RetrofitClient retrofitClient;
    public HotPersenter(){
        //初始化Retrofit
        retrofitClient = RetrofitClient.newInstance();
    }


    @Override
    public void loadHotData(String city, final int start, int count) {
        //更新View刷新数据
        mView.showLoading();
        //请求数据
        retrofitClient.getService().getHotList("YOUR_API_KEY",city, start, count)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Result<List<HotMovie>>>() {
                    @Override
                    public void onCompleted() {
                        //更新View取消刷新
                        mView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        //更新View展示错误
                        mView.showErrorMessage(e.toString());
                    }

                    @Override
                    public void onNext(Result<List<HotMovie>> listResult) {
                        // A null or empty subjects list skips showHotListData, but the title and
                        // total are still applied. The first argument is true only for start 0,
                        // and the view treats that as a refresh.
                        if (listResult != null){
                            maxCount = listResult.getTotal();
                            if (listResult.getSubjects() != null && !listResult.getSubjects().isEmpty()) {
                                //更新View显示列表
                                mView.showHotListData(start == 0, listResult.getSubjects());
                            }
                            mView.setTitle(listResult.getTitle());
                        }

                    }
                });
    }

    @Override
    public boolean isLoadComplete() {
        // Uses exact equality: with a total of 40, it returns true when 40 items are loaded and
        // false when 30 are.
        return mView.getMoviceCount() == maxCount;
    }
}
