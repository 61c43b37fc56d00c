// Stand-in for the AppLovin SDK's interstitial: shows a plain dialog that names the network.
package com.applovin.adview;

import android.app.AlertDialog;
import android.content.Context;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAd {
    public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, final Context context) {
        return new AppLovinInterstitialAdDialog() {
            @Override
            public void showAndRender(AppLovinAd ad) {
                // Shows a plain alert dialog, unlike AppLovin, which renders a full-screen ad.
                new AlertDialog.Builder(context).setMessage("AppLovin interstitial").show();
            }
        };
    }
}
