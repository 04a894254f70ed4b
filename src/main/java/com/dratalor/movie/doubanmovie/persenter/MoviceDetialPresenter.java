/*
 * Loads one movie's details for the detail screen. loadMoviceData shows the loading view and
 * requests the subject by id and city on a new thread. On the main thread, it passes each emitted
 * MoviceDetial to showMoviceDetial, hides loading on completion, and on failure hides it and sends
 * e.toString() to showErrorMessage.
 */
package com.dratalor.movie.doubanmovie.persenter;

import com.dratalor.movie.doubanmovie.base.BaseRvPersenter;
import com.dratalor.movie.doubanmovie.bean.MoviceDetial;
import com.dratalor.movie.doubanmovie.contact.MoviceDetialContact;
import com.dratalor.movie.doubanmovie.module.RetrofitClient;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MoviceDetialPresenter extends BaseRvPersenter<MoviceDetialContact.MoviceDetialView> implements MoviceDetialContact.MoviceDetialPresenter<MoviceDetialContact.MoviceDetialView>{

    @Override
    public void loadMoviceData(String moviceId, String city) {
        mView.showLoading();
        // A new RetrofitClient is obtained on every call rather than kept in a field.
        final RetrofitClient retrofitClient = RetrofitClient.newInstance();
        retrofitClient.getService().getMoviceDetial(moviceId, "YOUR_API_KEY", city)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MoviceDetial>() {
                    @Override
                    public void onCompleted() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        mView.showErrorMessage(e.toString());
                    }

                    @Override
                    public void onNext(MoviceDetial moviceDetial) {
                        mView.showMoviceDetial(moviceDetial);
                    }
                });
    }
}
