/*
 * Shows short toasts through one shared Toast. The first call creates it from ctx, and later calls
 * reuse it with new text and duration.
 */
package com.obdeza.lilin.coolmovieyingmi.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    private static Toast mToast;

    private ToastUtil(){

    }

    public static void show(Context ctx, int resId){
        if(mToast == null){
            mToast = Toast.makeText(ctx, resId, Toast.LENGTH_SHORT);
        }else{
            mToast.setText(resId);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

}
