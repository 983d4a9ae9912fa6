// Stand-in for the Google Mobile Ads AdListener; no ad ever loads here.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
