/*
 * Activity base that builds its screen in a fixed order: check parameters, set the layout, bind
 * views, load data, then set listeners. When initParam returns false the screen finishes and none
 * of the later steps run.
 */
package com.dratalor.movie.doubanmovie.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!initParam()) {
            finish();
            return;
        }
        setContentView(getLayoutId());
        initView();
        initData();
        initListener();
    }

    //启动另一个界面 并用Bundle传值
    protected void launch(Bundle bundle, Class<?> clazz) {
        Intent intent = new Intent(this, clazz);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    protected abstract boolean initParam();

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();
}
