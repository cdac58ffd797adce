// Stand-in for the IronSource SDK, which no registry here serves: it fetches no ads. A load is
// served after init with an app key while the host has an active network; a shown interstitial is
// a Dialog over the Activity.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class IronSource {
    public enum AD_UNIT { BANNER, INTERSTITIAL }

    private static String sAppKey;
    private static Context sContext;
    private static Activity sActivity;
    private static InterstitialListener sInterstitialListener;
    private static boolean sInterstitialReady;

    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
        sContext = activity;
        sActivity = activity;
        sAppKey = appKey;
    }

    /**
     * The size argument is ignored here, unlike the IronSource SDK, whose banner takes its
     * dimensions from the size given.
     */
    public static IronSourceBannerLayout createBanner(Activity activity, EBannerSize size) {
        return new IronSourceBannerLayout(activity);
    }

    public static void loadBanner(IronSourceBannerLayout banner) {
        IronSourceError error = loadError(banner.getContext());
        if (error == null) banner.mListener.onBannerAdLoaded();
        else banner.mListener.onBannerAdLoadFailed(error);
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        sInterstitialListener = listener;
    }

    public static void loadInterstitial() {
        IronSourceError error = loadError(sContext);
        sInterstitialReady = error == null;
        if (sInterstitialListener == null) return;
        if (error == null) sInterstitialListener.onInterstitialAdReady();
        else sInterstitialListener.onInterstitialAdLoadFailed(error);
    }

    public static boolean isInterstitialReady() {
        return sInterstitialReady;
    }

    /**
     * This stub never calls onInterstitialAdShowSucceeded, which the IronSource SDK calls once a
     * shown interstitial appears.
     */
    public static void showInterstitial(String placement) {
        if (!sInterstitialReady || sActivity == null) {
            sInterstitialListener.onInterstitialAdShowFailed(new IronSourceError(3, "Nothing to show, or no Activity"));
            return;
        }
        sInterstitialReady = false;
        Dialog dialog = new Dialog(sActivity);
        View ad = new View(sActivity);
        ad.setOnClickListener(v -> { if (sInterstitialListener != null) sInterstitialListener.onInterstitialAdClicked(); });
        dialog.setContentView(ad);
        dialog.setOnDismissListener(d -> { if (sInterstitialListener != null) sInterstitialListener.onInterstitialAdClosed(); });
        dialog.show();
        sInterstitialListener.onInterstitialAdOpened();
    }

    public static void onPause(Activity activity) {
        if (sActivity == activity) sActivity = null;
    }

    public static void onResume(Activity activity) {
        sActivity = activity;
    }

    private static IronSourceError loadError(Context context) {
        if (sAppKey == null || sAppKey.isEmpty()) return new IronSourceError(1, "init was not called with an app key");
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network == null || !network.isConnected()) return new IronSourceError(2, "No active network");
        return null;
    }
}
