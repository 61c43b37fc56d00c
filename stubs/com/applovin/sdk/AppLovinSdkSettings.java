// Stand-in for the AppLovin SDK's settings: kept by nobody.
package com.applovin.sdk;

public class AppLovinSdkSettings {
    /**
     * These setters store nothing, unlike the SDK's.
     */
    public void setAutoPreloadSizes(String sizes) {}
    public void setAutoPreloadTypes(String types) {}
}
