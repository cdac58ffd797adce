package com.dramerio.tmelib.internal.advertising;

/** The shared ad state of the app; it counts the banner clicks. */
public class AdsManager {
    /**
     * Built with the class, so getInstance never returns null.
     */
    private static final AdsManager sInstance = new AdsManager();
    private int mBannerClicks;

    public static AdsManager getInstance() {
        return sInstance;
    }

    /**
     * A tap on the IronSource banner raises this count by one, per AdaptersTest.
     */
    public void clickBanner() {
        mBannerClicks++;
    }

    public int getBannerClicks() {
        return mBannerClicks;
    }
}
