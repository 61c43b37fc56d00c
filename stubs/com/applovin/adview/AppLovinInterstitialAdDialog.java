// Stand-in for the AppLovin SDK's interstitial.
package com.applovin.adview;

import com.applovin.sdk.AppLovinAd;

public interface AppLovinInterstitialAdDialog {
    void showAndRender(AppLovinAd ad);
}
