/*
 * Keeps what every banner adapter shares and reports each step as a "banner" event carrying the
 * adapter name and cast id. Once a subclass calls onShow, load is posted on the main thread to run
 * again after the refresh interval. A later onShow replaces the pending reload instead of adding a
 * second one.
 */
package com.dramerio.tmelib.internal.advertising.banners;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.dramerio.tmelib.TmeAdvertisingEventsListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the banner adapters: a banner shown in mRoot, loaded again every refreshInterval seconds
 * once shown, its events sent to the app's listener.
 */
public abstract class TMEBanner {
    public enum States { loading, loaded, failed }

    protected String mName;
    protected ViewGroup mRoot;
    protected Context mContext;
    protected TMEBannerCallback mIRC;
    protected States mState;
    private int mRefreshInterval;
    private TmeAdvertisingEventsListener mListener;
    private String mCastId;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * One Runnable instance, so removeCallbacks can cancel it; this::load dispatches to a
     * subclass's override of load.
     */
    private final Runnable mRefresh = this::load;

    public TMEBanner(String name, ViewGroup root, Context ctx, String providerId, int refreshInterval, TMEBannerCallback irc, TmeAdvertisingEventsListener listener, String castId) {
        mName = name;
        mRoot = root;
        mContext = ctx;
        mRefreshInterval = refreshInterval;
        mIRC = irc;
        mListener = listener;
        mCastId = castId;
    }

    public void load() {
        bannerLog("load");
    }

    public abstract void show();

    protected void onShow() {
        bannerLog("show");
        // Cancelling first keeps at most one reload pending. An interval of 0 or less disables
        // refresh, and 30 becomes 30000 ms; the long multiplication keeps large intervals from
        // overflowing int.
        mHandler.removeCallbacks(mRefresh);
        if (mRefreshInterval > 0) mHandler.postDelayed(mRefresh, mRefreshInterval * 1000L);
    }

    protected void onClick() {
        bannerLog("click");
    }

    protected void bannerLog(String event) {
        bannerLog(event, new HashMap<>());
    }

    protected void bannerLog(String event, Map<String,String> details) {
        mListener.onAdEvent("banner", mName, mCastId, event, details);
    }
}
