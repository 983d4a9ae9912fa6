// Stand-in for the older Google Mobile Ads formats.UnifiedNativeAdView; shares the asset views of NativeAdView.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.gms.ads.nativead.NativeAdView;

public class UnifiedNativeAdView extends NativeAdView {

    public UnifiedNativeAdView(Context context) {
        super(context);
    }

    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Empty; the library registers the ad with the view.
     */
    public void setNativeAd(UnifiedNativeAd unifiedNativeAd) {
    }
}
