/*
 * Home screen logic: each tool button passes its own code to openPicker. openPicker makes sure the
 * video-read permission is granted, then starts VideoPickActivity with that code in the REQ_CODE
 * extra. When the permission is missing, the code waits in pendingCode until
 * onRequestPermissionsResult resumes the same path. init stores the application context in a
 * static field, so the static refreshAd can load a native ad into the static nativeAd without an
 * instance.
 */
package com.pelvelin.compressvideos;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.pelvelin.compressvideos.activities.CollectionActivity;
import com.pelvelin.compressvideos.activities.VideoPickActivity;
import com.pelvelin.compressvideos.utility.AdConstants;
import com.pelvelin.compressvideos.utility.AppPref;
import com.pelvelin.compressvideos.utility.Constants;
import com.pelvelin.compressvideos.utility.adBackScreenListener;

/**
 * Home screen: opens the video picker for one of the four tools, or My Collection.
 */
public class MainActivity extends BaseActivity {

    /**
     * Distinct codes sent in the REQ_CODE extra, one per tool button in onClick.
     */
    public static final int compressResultCode = 1;
    public static final int splitResultCode = 2;
    public static final int speedResultCode = 3;
    public static final int videoToMp3ResultCode = 4;

    public static UnifiedNativeAd nativeAd;
    private static Context appContext;
    /**
     * Code of the button whose picker waits for the permission answer. Only one is kept, so a
     * second tap before the answer replaces it.
     */
    private int pendingCode;

    @Override
    public void setBinding() {
        DataBindingUtil.setContentView(this, R.layout.activity_main);
    }

    @Override
    public void init() {
        appContext = getApplicationContext();
        refreshAd();
    }

    @Override
    public void setToolbar() {
        setToolbarData(false, getString(R.string.app_name));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCompress:
                openPicker(compressResultCode);
                break;
            case R.id.btnTrim:
                openPicker(splitResultCode);
                break;
            case R.id.btnSpeed:
                openPicker(speedResultCode);
                break;
            case R.id.btnMp3:
                openPicker(videoToMp3ResultCode);
                break;
            case R.id.btnCollection:
                startActivity(new Intent(this, CollectionActivity.class));
                break;
        }
    }

    private void openPicker(int code) {
        // From TIRAMISU on, storage reads are split by media type, so video needs
        // READ_MEDIA_VIDEO; older versions use READ_EXTERNAL_STORAGE.
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_MEDIA_VIDEO : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            pendingCode = code;
            // Request code 100 is matched in onRequestPermissionsResult, which starts the picker
            // once the permission is granted.
            ActivityCompat.requestPermissions(this, new String[]{permission}, 100);
            return;
        }
        startActivity(new Intent(this, VideoPickActivity.class).putExtra(Constants.REQ_CODE, code));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, since exactly one permission was requested. On denial
        // nothing happens, and the next tap asks again.
        if (requestCode == 100 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openPicker(pendingCode);
        }
    }

    /**
     * The interstitial-ad gate before leaving a screen. No interstitial is ever loaded here, so the
     * listener runs at once.
     */
    public static void BackPressedAd(adBackScreenListener listener) {
        listener.BackScreen();
    }

    public static void BackPressedAd(Activity activity, adBackScreenListener listener) {
        BackPressedAd(listener);
    }

    /**
     * Requests the native ad that the older convert screen shows.
     */
    public static void refreshAd() {
        // Skipped before init has stored a context, or when AppPref reports the user as ad-free.
        if (appContext == null || AppPref.getIsAdfree(appContext)) {
            return;
        }
        // Each loaded ad replaces the previous one in nativeAd. No failure listener is set, so
        // nativeAd can stay null.
        new AdLoader.Builder(appContext, AdConstants.AD_Native)
                .forUnifiedNativeAd(ad -> nativeAd = ad)
                .build()
                .loadAd(new AdRequest.Builder().build());
    }
}
