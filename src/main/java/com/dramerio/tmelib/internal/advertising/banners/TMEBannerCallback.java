package com.dramerio.tmelib.internal.advertising.banners;

import com.dramerio.tmelib.internal.advertising.TMEAdsException;

/** Told when a banner is ready, or when its provider failed. */
public interface TMEBannerCallback {
    void onReady(TMEBanner banner);

    /**
     * The provider is named "amazon" or "supersonic", per AdaptersTest.
     */
    void onProviderFailed(String provider, TMEAdsException e);
}
