/*
 * Launcher screen: it inflates the splash layout and, after a delay, hands over to MainActivity.
 * It has no toolbar and no clickable views.
 */
package com.pelvelin.compressvideos;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.databinding.DataBindingUtil;

/**
 * Launcher screen: shows the splash layout, then opens the home screen.
 */
public class SplashActivity extends BaseActivity {

    public static boolean isRated = false;

    @Override
    public void setBinding() {
        DataBindingUtil.setContentView(this, R.layout.activity_splash);
    }

    @Override
    public void init() {
        // After 1500 ms the home screen starts, and finish drops the splash, so Back from home
        // does not return here.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            finish();
        }, 1500);
    }

    @Override
    public void setToolbar() {
    }

    @Override
    public void onClick(View v) {
    }
}
