// Stand-in for the Google Mobile Ads SDK (ad service, not rebuilt): loads at once and shows a plain dialog that names the network.
package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.content.Context;

public class InterstitialAd {
    private final Context context;
    private String adUnitId;
    private AdListener listener;

    public InterstitialAd(Context context) {
        this.context = context;
    }
    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }
    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }
    public void loadAd(AdRequest request) {
        // Loads instantly and always succeeds, unlike Google Mobile Ads, which loads
        // asynchronously.
        listener.onAdLoaded();
    }
    public void show() {
        new AlertDialog.Builder(context).setMessage("AdMob interstitial " + adUnitId).show();
    }
}
