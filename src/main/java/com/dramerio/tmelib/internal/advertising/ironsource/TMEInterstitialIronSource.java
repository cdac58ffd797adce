/*
 * Adapts IronSource's process-wide interstitial API to TMEInterstitial. The SDK keeps a single
 * interstitial listener, so each instance registers its own and records it in the static
 * sListener. destroy unregisters only if that field still holds this instance's listener, leaving
 * a newer instance's registration in place. SDK callbacks map onto the base class's adLoaded,
 * adFailed, adClosed and adClicked. pause and resume forward lifecycle events to the SDK when
 * mDelegate is set.
 */
package com.dramerio.tmelib.internal.advertising.ironsource;

import android.util.Log;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.integration.IntegrationHelper;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.dramerio.tmelib.TmeAdvertisingEventsListener;
import com.dramerio.tmelib.TmeAppCompatActivity;
import com.dramerio.tmelib.TmeInterstitialCallback;
import com.dramerio.tmelib.internal.advertising.AdvertisingError;
import com.dramerio.tmelib.internal.advertising.interstitials.TMEInterstitial;
import com.dramerio.tmelib.internal.advertising.interstitials.TMEInterstitialCallbacks;

public class TMEInterstitialIronSource extends TMEInterstitial {
    /**
     * Holds the listener that some instance last handed to the SDK, so destroy can tell whether
     * this instance still owns that slot.
     */
    private static InterstitialListener sListener;

    private InterstitialListener mInterstitialListener = new InterstitialListener() {
        @Override
        public void onInterstitialAdReady() {
            adLoaded();
        }

        @Override
        public void onInterstitialAdLoadFailed(IronSourceError error) {
            adFailed(new AdvertisingError(error.getErrorCode(), error.getErrorMessage()));
        }

        @Override
        public void onInterstitialAdOpened() {
            interLog("show");
        }

        @Override
        public void onInterstitialAdClosed() {
            adClosed();
        }

        @Override
        public void onInterstitialAdShowSucceeded() {}

        @Override
        public void onInterstitialAdShowFailed(IronSourceError error) {
            // A failed show is reported through adClosed, the same path as a normal close.
            adClosed();
        }

        @Override
        public void onInterstitialAdClicked() {
            adClicked();
        }
    };

    public TMEInterstitialIronSource(String network_id, TMEInterstitialCallbacks irc, TmeAppCompatActivity ctx, String cast_id, TmeAdvertisingEventsListener listener) {
        super("supersonic", network_id, irc, ctx, listener);
        placementId = cast_id;
        // Registration happens even when ctx is null, and it replaces whatever listener an earlier
        // instance had set.
        IronSource.setInterstitialListener(sListener = mInterstitialListener);

        if(ctx != null) {
            IronSource.init(ctx, cast_id, IronSource.AD_UNIT.INTERSTITIAL);
            IntegrationHelper.validateIntegration(ctx);
        }
    }

    @Override
    public void load() {
        Log.d("DEVTAG", "Start loading " + (mDelegate != null));
        // A load attempt runs only while retries is below 1. Each attempt increments it, so later
        // calls do nothing until retries is lowered again.
        if(retries < 1) {
            retries++;

            super.load();
            mState = States.loading;

            try {
                // If the SDK throws, state becomes invalid instead of staying loading, and the
                // event is logged.
                IronSource.loadInterstitial();
            } catch (Exception e) {
                mState = States.invalid;
                interLog("invalid");
            }
        }
    }

    @Override
    public void show(String placement, TmeInterstitialCallback irc) {
        super.show(placement, irc);
        IronSource.showInterstitial(placement);
    }

    @Override
    public void pause(){
        super.pause();
        if(mDelegate != null) IronSource.onPause(mDelegate);
    }

    @Override
    public boolean isReady(){
        Log.d("DEVTAG", "isReady" + (super.isReady() && IronSource.isInterstitialReady()));
        // Ready requires both the base class state and the SDK to agree.
        return super.isReady() && IronSource.isInterstitialReady();
    }

    @Override
    public void resume(){
        super.resume();
        if(mDelegate != null) IronSource.onResume(mDelegate);
    }

    @Override
    public void destroy(){
        super.destroy();
        // Clears the SDK listener only when this instance still owns it.
        if(sListener == mInterstitialListener) IronSource.setInterstitialListener(sListener = null);
        mInterstitialListener = null;
    }
}
