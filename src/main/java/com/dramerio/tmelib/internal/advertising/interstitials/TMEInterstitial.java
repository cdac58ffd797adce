/*
 * Base for interstitial adapters: a subclass calls adLoaded, adFailed, adClosed or adClicked from
 * its SDK callbacks. Each one updates the state where relevant, tells the load or show callback,
 * then sends an "interstitial" event keyed by placementId to the app's listener. show only records
 * the callback that adClosed calls later, so a close needs a show before it.
 */
package com.dramerio.tmelib.internal.advertising.interstitials;

import com.dramerio.tmelib.TmeAdvertisingEventsListener;
import com.dramerio.tmelib.TmeAppCompatActivity;
import com.dramerio.tmelib.TmeInterstitialCallback;
import com.dramerio.tmelib.internal.advertising.AdvertisingError;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the interstitial adapters: keeps the load state, tells the callbacks and sends the
 * events to the app's listener.
 */
public abstract class TMEInterstitial {
    public enum States { loading, loaded, failed, invalid }

    protected String placementId;
    protected int retries;
    /**
     * Null until a load result arrives, so isReady is false before the first adLoaded.
     */
    protected States mState;
    protected TmeAppCompatActivity mDelegate;
    private String mName;
    private TMEInterstitialCallbacks mIRC;
    private TmeAdvertisingEventsListener mListener;
    private TmeInterstitialCallback mShowCallback;

    public TMEInterstitial(String name, String networkId, TMEInterstitialCallbacks irc, TmeAppCompatActivity ctx, TmeAdvertisingEventsListener listener) {
        mName = name;
        mIRC = irc;
        mDelegate = ctx;
        mListener = listener;
    }

    public void load() {
        interLog("load");
    }

    public void show(String placement, TmeInterstitialCallback irc) {
        mShowCallback = irc;
    }

    public boolean isReady() {
        return mState == States.loaded;
    }

    public void pause() {}

    public void resume() {}

    /**
     * After this, adLoaded, adFailed and adClosed have no callbacks left to call, so the subclass
     * must not reach them.
     */
    public void destroy() {
        mDelegate = null;
        mIRC = null;
        mShowCallback = null;
    }

    /**
     * The state is set before onLoaded, so a callback that checks isReady already sees true.
     */
    protected void adLoaded() {
        mState = States.loaded;
        mIRC.onLoaded(this);
        interLog("loaded");
    }

    protected void adFailed(AdvertisingError error) {
        mState = States.failed;
        mIRC.onFailed(this, error);
        HashMap<String,String> details = new HashMap<>();
        // Error code 2 with "No active network" gives the details {errorCode=2, error=No active
        // network}.
        details.put("errorCode", error.getCode() + "");
        details.put("error", error.getMessage());
        interLog("failed", details);
    }

    protected void adClosed() {
        mShowCallback.onClosed();
        interLog("close");
    }

    protected void adClicked() {
        interLog("click");
    }

    protected void interLog(String event) {
        interLog(event, new HashMap<>());
    }

    private void interLog(String event, Map<String,String> details) {
        mListener.onAdEvent("interstitial", mName, placementId, event, details);
    }
}
