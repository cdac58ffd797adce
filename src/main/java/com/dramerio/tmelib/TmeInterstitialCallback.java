package com.dramerio.tmelib;

/** Handed to an interstitial's show(); told when the shown ad closes. */
public interface TmeInterstitialCallback {
    /**
     * Called from adClosed, before the close event is logged.
     */
    void onClosed();
}
