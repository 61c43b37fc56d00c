// Stand-in for the Audience Network SDK (ad service, not rebuilt): loads at once and shows a plain dialog that names the network.
package com.facebook.ads;

import android.app.AlertDialog;
import android.content.Context;

public class InterstitialAd implements Ad {
    private final Context context;
    private final String placementId;
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }
    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }
    public void loadAd() {
        // Reports success at once, unlike Audience Network, which loads asynchronously and can
        // call onError.
        listener.onAdLoaded(this);
    }
    public boolean show() {
        new AlertDialog.Builder(context).setMessage("Audience Network interstitial " + placementId).show();
        return true;
    }
}
