/*
 * Builds the Retrofit ApiService with the Gson converter and the RxJava call adapter. The base URL
 * is the system property douban.api.url, which defaults to the real API host.
 */
package com.dratalor.movie.doubanmovie.module;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    private final ApiService service;

    private RetrofitClient() {
        service = new Retrofit.Builder()
                .baseUrl(System.getProperty("douban.api.url", "https://api.douban.com/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    public static RetrofitClient newInstance() {
        return new RetrofitClient();
    }

    public ApiService getService() {
        return service;
    }
}
