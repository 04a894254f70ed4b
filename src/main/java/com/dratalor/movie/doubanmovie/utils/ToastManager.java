/*
 * Shows short text toasts through one shared Toast. The first call creates it from context, and
 * later calls reuse it with the new text.
 */
package com.dratalor.movie.doubanmovie.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastManager {

    private static Toast mToast;

    private ToastManager() {

    }

    public static void showText(Context context, String text) {
        if (mToast == null) {
            mToast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(text);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }
}
