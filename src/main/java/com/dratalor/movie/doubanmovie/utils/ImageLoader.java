/*
 * Loads an image address into an ImageView through Picasso.
 */
package com.dratalor.movie.doubanmovie.utils;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class ImageLoader {

    public static void loadImage(Context context, String url, ImageView imageView) {
        Picasso.with(context).load(url).into(imageView);
    }
}
