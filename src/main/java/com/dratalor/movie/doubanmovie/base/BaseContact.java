/*
 * Declares the base MVP contracts: a presenter that binds and unbinds a view, and a view that
 * shows loading state and errors.
 */
package com.dratalor.movie.doubanmovie.base;

public class BaseContact {

    //MvP基础类
    public interface BasePersenter<T extends BaseView> {
        //绑定View
        void attachView(T view);

        //解除绑定
        void detachView();
    }


    //需要展示内容的View  回调接口
    public interface BaseView {

        //展示Loading图片
        void showLoading();

        //隐藏Loading图片
        void hideLoading();

        //显示错误信息
        void showErrorMessage(String error);
    }
}
