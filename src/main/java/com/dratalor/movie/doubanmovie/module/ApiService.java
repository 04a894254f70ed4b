/*
 * Retrofit service for two GET requests, each returning an RxJava Observable: a paged list of
 * movies in theaters for a city, and one movie subject looked up by its id. Both requests send
 * apikey and city as query parameters.
 */
package com.dratalor.movie.doubanmovie.module;

import com.dratalor.movie.doubanmovie.bean.HotMovie;
import com.dratalor.movie.doubanmovie.bean.MoviceDetial;
import com.dratalor.movie.doubanmovie.bean.Result;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface ApiService {

    //正在热映电影接口
    @GET("/v2/movie/in_theaters?")
    Observable<Result<List<HotMovie>>> getHotList(@Query("apikey") String apikey, @Query("city") String city, @Query("start") int start, @Query("count") int count);

    //电影详情
    @HTTP(method = "GET", path = "/v2/movie/subject/{id} ", hasBody = false)
    Observable<MoviceDetial> getMoviceDetial(@Path("id") String id, @Query("apikey") String apikey, @Query("city") String city);
}
