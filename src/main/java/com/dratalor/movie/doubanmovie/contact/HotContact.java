/*
 * Contract between the now-showing list screen and its presenter. The view receives list pages,
 * reports its item count and takes a title, while the presenter loads pages by city, start and
 * count and reports whether loading is complete.
 */
package com.dratalor.movie.doubanmovie.contact;

import com.dratalor.movie.doubanmovie.base.BaseContact;
import com.dratalor.movie.doubanmovie.bean.HotMovie;

import java.util.List;

public class HotContact {

    //正在热映接口的具体内容
    public interface HotView extends BaseContact.BaseView{
        //展示电影列表数据
        void showHotListData(boolean isLoadRefresh, List<HotMovie> hotListData);
        //获取现在列表总数
        int getMoviceCount();
        //设置标题
        void setTitle(String title);
    }

    //正在热映的持有者 目的是为了调用请求数据
    public interface HotPersenter<V> extends BaseContact.BasePersenter<HotView>{
        //根据城市、起始位置和数量获取电影列表
        void loadHotData(String city, int start, int count);

        boolean isLoadComplete();
    }

}
