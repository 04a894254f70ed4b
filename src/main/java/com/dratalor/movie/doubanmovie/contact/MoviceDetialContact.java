/*
 * Contract for the movie detail screen. The presenter loads one movie by id and city, and the view
 * receives the resulting MoviceDetial along with the base loading and error callbacks.
 */
package com.dratalor.movie.doubanmovie.contact;

import com.dratalor.movie.doubanmovie.base.BaseContact;
import com.dratalor.movie.doubanmovie.bean.MoviceDetial;

public class MoviceDetialContact {

    public interface MoviceDetialView extends BaseContact.BaseView{
        //展示电影详细数据
        void showMoviceDetial(MoviceDetial moviceDetial);
    }

    public interface MoviceDetialPresenter<V> extends BaseContact.BasePersenter<MoviceDetialView>{
        //根据电影id加载电影详细内容
        void loadMoviceData(String moviceId, String city);
    }

}
