package com.dramerio.tmelib.internal.advertising.amazon;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DefaultAdListener;
import com.dramerio.tmelib.TmeAdvertisingEventsListener;
import com.dramerio.tmelib.internal.advertising.TMEAdsException;
import com.dramerio.tmelib.internal.advertising.banners.TMEBanner;
import com.dramerio.tmelib.internal.advertising.banners.TMEBannerCallback;

import java.util.HashMap;

/**
 * Banner backed by an Amazon AdLayout; it only works when constructed with an Activity context,
 * otherwise the layout is never created.
 */
public class TMEBannerAmazon extends TMEBanner {
    private DefaultAdListener listener = new DefaultAdListener() {
        /**
         * This method is called when an ad has been successfully loaded.
         *
         * @param ad The Ad object that sent the message.
         */
        public void onAdLoaded(Ad ad, AdProperties properties) {
            // The loaded ad replaces whatever the root held, so only one banner view is ever
            // attached before the callback reports ready.
            mState = States.loaded;
            mRoot.removeAllViews();
            mRoot.addView(bannerAd);
            mIRC.onReady(TMEBannerAmazon.this);
        }

        /**
         * This method is called when an ad fails to load due to an error.
         *
         * @param ad         The Ad object that sent the message.
         * @param adError The AdError that describes the error.
         */
        public void onAdFailedToLoad(Ad ad, AdError adError) {

            // A load failure is reported to the callback first, then logged with the provider's
            // error code and message as strings.
            mState = States.failed;
            mIRC.onProviderFailed(mName, new TMEAdsException());

            HashMap<String,String> error = new HashMap<>();
            error.put("errorCode", adError.getCode()+"");
            error.put("error", adError.getMessage());
            bannerLog("failed", error);
        }

        /**
         * This method is called when an ad is dismissed and control returns to the application.
         *
         * @param ad The Ad object that sent the message.
         */
        public void onAdDismissed(final Ad ad) {}

    };
    private AdLayout bannerAd;

    public TMEBannerAmazon(ViewGroup root, Context ctx, String providerId, int refreshInterval, TMEBannerCallback irc, TmeAdvertisingEventsListener listener, String castId) {
        super("amazon", root, ctx, providerId, refreshInterval, irc, listener, castId);
        // Without an Activity the constructor stops here, leaving bannerAd null; load() checks the
        // same condition so it never touches the missing layout.
        if(!(ctx instanceof Activity)){
            return;
        }

        // The provider id serves as the Amazon app key and must be registered before the AdLayout
        // is created.
        AdRegistration.setAppKey(providerId);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        bannerAd = new AdLayout(mContext);
        bannerAd.setListener(this.listener);
        bannerAd.setLayoutParams(params);
    }

    @Override
    public void load() {
        super.load();
        mState = States.loading;
        // Mirrors the constructor's guard: bannerAd exists only when the context is an Activity.
        if(mContext instanceof Activity){
            bannerAd.loadAd();
        }
    }

    @Override
    public void show() {
        // Showing forces the loaded state even if no load callback has arrived.
        mState = States.loaded;
        onShow();
        mRoot.removeAllViews();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The banner goes in at index 0, after the root was cleared, so it is the only child.
        mRoot.addView(bannerAd, 0, params);
    }
}
