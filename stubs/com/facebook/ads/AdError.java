// Stand-in for the Audience Network SDK's error.
package com.facebook.ads;

public class AdError {}
