// Stand-in for the AppLovin SDK (ad service, not rebuilt): every load succeeds at once.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    public static AppLovinSdk getInstance(String sdkKey, AppLovinSdkSettings settings, Context context) {
        return new AppLovinSdk();
    }
    public AppLovinSdk getAdService() {
        return this;
    }
    public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
        // Always succeeds synchronously, unlike AppLovin's network load, which can fail.
        listener.adReceived(new AppLovinAd() {});
    }
}
