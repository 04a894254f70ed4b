/*
 * Presenter base that keeps the attached view in mView until detachView clears it.
 */
package com.dratalor.movie.doubanmovie.base;

public class BaseRvPersenter<V extends BaseContact.BaseView> implements BaseContact.BasePersenter<V> {

    protected V mView;

    @Override
    public void attachView(V view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }
}
