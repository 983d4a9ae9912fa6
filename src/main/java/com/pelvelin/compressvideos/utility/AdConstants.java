/*
 * Holds the native ad unit id and a shared ad-shown flag as mutable statics, and fills a
 * NativeAdView from a loaded NativeAd. populateMedium looks up each asset view by id inside the ad
 * view. It then writes the ad's headline, body, call-to-action and advertiser text, the first
 * image and the icon, and finally hands the ad to the view.
 */
package com.pelvelin.compressvideos.utility;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.pelvelin.compressvideos.R;

import java.util.List;

/**
 * Ad unit id (a placeholder) and the native ad filler for R.layout.ad_admob_native_medium.
 */
public class AdConstants {
    public static String AD_Native = "ca-app-pub-0000000000000000/0000000000";
    public static boolean isAdShown = false;

    public static void populateMedium(NativeAd nativeAd, NativeAdView adView) {
        // Asset views are registered before their content is set, and setNativeAd comes last.
        adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        // Each lookup assumes the layout holds these ids, and the later casts to TextView and
        // ImageView assume these view types.
        adView.setImageView(adView.findViewById(R.id.contentad_image));
        adView.setBodyView(adView.findViewById(R.id.contentad_body));
        adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.contentad_logo));
        adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
        List<NativeAd.Image> images = nativeAd.getImages();
        // Only the first image is used; with no images, the image view keeps whatever it showed
        // before.
        if (images != null && images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }
        NativeAd.Image icon = nativeAd.getIcon();
        // Visibility is set in both branches, so a view reused for a new ad shows or hides its
        // icon to match that ad.
        if (icon == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeAd);
    }
}
