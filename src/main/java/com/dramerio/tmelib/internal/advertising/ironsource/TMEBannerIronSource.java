/*
 * Wraps an IronSource banner as a TMEBanner provider. The constructor initializes the SDK and
 * creates a smart-size banner only when the context is an Activity; otherwise bannerAd stays null
 * and load skips the SDK call. The listener drives the flow: a successful load puts the banner
 * into mRoot, sets mState and reports ready through mIRC, while a failure marks the provider
 * failed and logs the SDK's code and message. show then re-attaches the banner as the first child
 * of mRoot.
 */
package com.dramerio.tmelib.internal.advertising.ironsource;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.EBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.dramerio.tmelib.TmeAdvertisingEventsListener;
import com.dramerio.tmelib.internal.advertising.AdsManager;
import com.dramerio.tmelib.internal.advertising.TMEAdsException;
import com.dramerio.tmelib.internal.advertising.banners.TMEBanner;
import com.dramerio.tmelib.internal.advertising.banners.TMEBannerCallback;

import java.util.HashMap;

public class TMEBannerIronSource extends TMEBanner {
    private BannerListener listener = new BannerListener() {
        @Override
        public void onBannerAdLoaded() {
            mState = States.loaded;
            // Clearing the root first matters because Android throws if addView is given a view
            // that already has a parent, as bannerAd does after an earlier load.
            mRoot.removeAllViews();
            mRoot.addView(bannerAd);
            mIRC.onReady(TMEBannerIronSource.this);
        }

        @Override
        public void onBannerAdLoadFailed(IronSourceError error) {
            mState = States.failed;
            // The failure reaches the callback under this provider's name, and the SDK error
            // details only go to the log below.
            mIRC.onProviderFailed(mName, new TMEAdsException());

            HashMap<String,String> logObj = new HashMap<>();
            // The code is concatenated with an empty string because the log map holds only
            // strings.
            logObj.put("errorCode", error.getErrorCode()+"");
            logObj.put("error", error.getErrorMessage());
            bannerLog("failed", logObj);
        }

        @Override
        public void onBannerAdClicked() {
            // A click is counted in the AdsManager singleton, passed to the base class and logged
            // as "left-app".
            AdsManager.getInstance().clickBanner();
            onClick();
            bannerLog("left-app");
        }

        @Override
        public void onBannerAdScreenPresented() {
            bannerLog("impression");
        }

        @Override
        public void onBannerAdScreenDismissed() {}

        @Override
        public void onBannerAdLeftApplication() {}
    };

    private IronSourceBannerLayout bannerAd;

    public TMEBannerIronSource(ViewGroup root, Context ctx, String providerId, int refreshInterval, TMEBannerCallback irc, TmeAdvertisingEventsListener listener, String castId) {
        super("supersonic", root, ctx, providerId, refreshInterval, irc, listener, castId);
        // Without an Activity the constructor stops before SDK setup, so bannerAd is null; load
        // repeats the same check.
        if(!(ctx instanceof Activity)){
            return;
        }

        Activity activity = (Activity)ctx;

        IronSource.init(activity, providerId, IronSource.AD_UNIT.BANNER);

        bannerAd = IronSource.createBanner(activity, EBannerSize.SMART);
        bannerAd.setBannerListener(this.listener);
    }

    @Override
    public void load() {
        super.load();
        mState = States.loading;
        if(mContext instanceof Activity){
            IronSource.loadBanner(bannerAd);
        }
    }

    @Override
    public void show() {
        // show marks the banner loaded, then replaces the root's children with the banner at index
        // 0, using wrap-content width and match-parent height.
        mState = States.loaded;
        onShow();
        mRoot.removeAllViews();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mRoot.addView(bannerAd, 0, params);
    }
}
