package com.dramerio.tmelib.internal.advertising.amazon;

import android.util.Log;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DefaultAdListener;
import com.amazon.device.ads.InterstitialAd;
import com.dramerio.tmelib.TmeAdvertisingEventsListener;
import com.dramerio.tmelib.TmeAppCompatActivity;
import com.dramerio.tmelib.TmeInterstitialCallback;
import com.dramerio.tmelib.internal.advertising.AdvertisingError;
import com.dramerio.tmelib.internal.advertising.interstitials.TMEInterstitial;
import com.dramerio.tmelib.internal.advertising.interstitials.TMEInterstitialCallbacks;

/**
 * Interstitial backed by an Amazon InterstitialAd; lifecycle events are forwarded to the base
 * class helpers.
 */
public class TMEInterstitialAmazon extends TMEInterstitial {

    private DefaultAdListener mInterstitialListener = new DefaultAdListener() {
        /**
         * This method is called when an ad has been successfully loaded.
         *
         * @param ad The Ad object that sent the message.
         */
        public void onAdLoaded(Ad ad, AdProperties properties) {
            adLoaded();
        }

        /**
         * This method is called when an ad fails to load due to an error.
         *
         * @param ad         The Ad object that sent the message.
         * @param adError    The AdError that describes the error.
         */
        public void onAdFailedToLoad(Ad ad, AdError adError) {
            // Amazon errors are wrapped with code 0; only the message is kept.
            adFailed(new AdvertisingError(0, adError.getMessage()));
        }

        /**
         * This method is called when an ad is dismissed and control returns to the application.
         *
         * @param ad The Ad object that sent the message.
         */
        public void onAdDismissed(final Ad ad) {
            adClosed();
        }
    };
    private InterstitialAd interstitialAd;

    public TMEInterstitialAmazon(String network_id, TMEInterstitialCallbacks irc, TmeAppCompatActivity ctx, String cast_id, TmeAdvertisingEventsListener listener) {
        super("amazon", network_id, irc, ctx, listener);
        // The cast id is both the placement id and the app key passed to registration below.
        placementId = cast_id;

        // If the key is rejected the constructor returns early, leaving interstitialAd null for
        // the rest of the object's life.
        try{ AdRegistration.setAppKey(cast_id); } catch (IllegalArgumentException e){ Log.d("DEVTAG", "IllegalArgumentException thrown: " + e.toString()); return; }

        interstitialAd = new InterstitialAd(ctx);
        interstitialAd.setListener(mInterstitialListener);

    }

    @Override
    public void load() {
        Log.d("DEVTAG", "Start loading " + (mDelegate != null));
        // Only one load attempt is made per instance; later calls do nothing once retries reaches
        // 1.
        if(retries < 1){
            retries++;

            super.load();
            mState = States.loading;

            // Any exception from the SDK load marks this provider invalid instead of propagating.
            try {
                interstitialAd.loadAd();
            } catch (Exception e){
                mState = States.invalid;
                interLog("invalid");
            }
        }
    }

    @Override
    public void show(String placement, TmeInterstitialCallback irc) {
        super.show(placement, irc);
        interstitialAd.showAd();
    }

    @Override
    public void pause(){
        super.pause();
    }

    @Override
    public boolean isReady(){
        // Both the base state and the SDK must report ready before showing.
        return super.isReady() && interstitialAd.isReady();
    }

    @Override
    public void resume(){
        super.resume();
    }

    @Override
    public void destroy(){
        super.destroy();
        // the ad is never created when the app key was rejected
        if (interstitialAd != null) {
            interstitialAd.setListener(null);
        }
        // Dropping the references lets the listener and ad be collected after destroy.
        interstitialAd = null;
        mInterstitialListener = null;
    }
}
