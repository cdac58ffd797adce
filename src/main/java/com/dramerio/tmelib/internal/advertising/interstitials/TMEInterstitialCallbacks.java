package com.dramerio.tmelib.internal.advertising.interstitials;

import com.dramerio.tmelib.internal.advertising.AdvertisingError;

/** Told when an interstitial has loaded, or why its load failed. */
public interface TMEInterstitialCallbacks {
    /**
     * Called after the state is loaded and before the loaded event is sent.
     */
    void onLoaded(TMEInterstitial interstitial);

    void onFailed(TMEInterstitial interstitial, AdvertisingError error);
}
