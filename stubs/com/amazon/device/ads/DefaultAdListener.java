// Stand-in for the Amazon ads SDK's listener, whose calls do nothing until overridden.
package com.amazon.device.ads;

public class DefaultAdListener {
    public void onAdLoaded(Ad ad, AdProperties properties) {}

    public void onAdFailedToLoad(Ad ad, AdError error) {}

    public void onAdDismissed(Ad ad) {}
}
