/*
 * Application subclass whose onCreate only runs the default setup.
 */
package com.dratalor.movie.doubanmovie;

import android.app.Application;

public class MovieApplication extends Application {



    @Override
    public void onCreate() {
        super.onCreate();
    }


}
