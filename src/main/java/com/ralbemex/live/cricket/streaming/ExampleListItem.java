/*
 * Shows an AdMob interstitial through one static helper; the listener is attached before loadAd
 * because the load callback is the only thing that calls show.
 */
package com.ralbemex.live.cricket.streaming;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

class ExampleListItem {
    // Loads an AdMob interstitial for the given unit id and shows it once loaded
    static void itemAdmobAd(Activity activity, String admobId) {
        // Final so that the anonymous listener can call show on this same instance.
        final InterstitialAd admobAd = new InterstitialAd(activity);
        admobAd.setAdUnitId(admobId);
        admobAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                admobAd.show();
            }
        });
        admobAd.loadAd(new AdRequest.Builder().build());
    }
}
