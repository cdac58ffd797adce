/*
 * Checks the two banner and two interstitial adapters through load, show, tap, refresh, refused
 * loads and lifecycle calls against the stub SDKs, with this class as every callback and the event
 * listener. The callbacks only record: mEvents keeps event names in order and mDetails keeps the
 * details of the latest event. The other fields keep the last banner, provider, error or close
 * seen. Refused loads come from clearing Robolectric's active network or from giving
 * IronSource.init an empty key, which the stubs check on each load.
 */
package com.dramerio.tmelib.internal.advertising;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.amazon.device.ads.AdLayout;
import com.dramerio.tmelib.TmeAdvertisingEventsListener;
import com.dramerio.tmelib.TmeAppCompatActivity;
import com.dramerio.tmelib.TmeInterstitialCallback;
import com.dramerio.tmelib.internal.advertising.amazon.TMEBannerAmazon;
import com.dramerio.tmelib.internal.advertising.amazon.TMEInterstitialAmazon;
import com.dramerio.tmelib.internal.advertising.banners.TMEBanner;
import com.dramerio.tmelib.internal.advertising.banners.TMEBannerCallback;
import com.dramerio.tmelib.internal.advertising.interstitials.TMEInterstitial;
import com.dramerio.tmelib.internal.advertising.interstitials.TMEInterstitialCallbacks;
import com.dramerio.tmelib.internal.advertising.ironsource.TMEBannerIronSource;
import com.dramerio.tmelib.internal.advertising.ironsource.TMEInterstitialIronSource;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The four adapters as an app uses them, on a Robolectric Activity and the SDK stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest implements TMEBannerCallback, TMEInterstitialCallbacks, TmeInterstitialCallback, TmeAdvertisingEventsListener {
    /**
     * JUnit makes a new instance for each test, so each test gets its own Activity, root and
     * recorded fields.
     */
    private final TmeAppCompatActivity mActivity = Robolectric.buildActivity(TmeAppCompatActivity.class).setup().get();
    private final FrameLayout mRoot = new FrameLayout(mActivity);
    private final List<String> mEvents = new ArrayList<>();
    private Map<String,String> mDetails;
    private TMEBanner mReady;
    private String mFailed;
    /**
     * Counts onLoaded calls, so a second load of an already loaded ad can be seen to skip the
     * callback.
     */
    private int mLoaded;
    private AdvertisingError mError;
    private boolean mClosed;

    @Override public void onReady(TMEBanner banner) { mReady = banner; }
    @Override public void onProviderFailed(String provider, TMEAdsException e) { mFailed = provider; }
    @Override public void onLoaded(TMEInterstitial interstitial) { mLoaded++; }
    @Override public void onFailed(TMEInterstitial interstitial, AdvertisingError error) { mError = error; }
    @Override public void onClosed() { mClosed = true; }
    @Override public void onAdEvent(String adType, String provider, String castId, String event, Map<String,String> details) {
        mEvents.add(event);
        mDetails = details;
    }

    /** Loads and shows the banner; it stays the root's only child. */
    private View loadAndShow(TMEBanner banner) {
        banner.load();
        assertSame(banner, mReady);
        // The ad view is taken before show, so load alone must place it in the root, and show must
        // neither add nor replace it.
        View ad = mRoot.getChildAt(0);
        banner.show();
        assertEquals(1, mRoot.getChildCount());
        assertSame(ad, mRoot.getChildAt(0));
        return ad;
    }

    @Test
    public void ironSourceBannerLoadsShowsCountsTapsAndRefreshes() {
        View ad = loadAndShow(new TMEBannerIronSource(mRoot, mActivity, "app-key", 30, this, this, "cast"));
        assertTrue(ad instanceof IronSourceBannerLayout);
        // AdsManager is a singleton that this test does not reset, so the check compares against
        // the count before the tap.
        int clicks = AdsManager.getInstance().getBannerClicks();
        ad.performClick();
        assertEquals(clicks + 1, AdsManager.getInstance().getBannerClicks());
        // The IronSource stub's tap calls onBannerAdClicked, then onBannerAdScreenPresented; after
        // load and show, the expected list has the adapter log click, left-app and impression.
        assertEquals(List.of("load", "show", "click", "left-app", "impression"), mEvents);
        // Advancing 30 seconds, the refresh interval given above, runs the reload posted by show,
        // which logs a sixth event.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("load", mEvents.get(5));
    }

    @Test
    public void amazonBannerLoadsAndShows() {
        assertTrue(loadAndShow(new TMEBannerAmazon(mRoot, mActivity, "app-key", 30, this, this, "cast")) instanceof AdLayout);
        assertEquals(List.of("load", "show"), mEvents);
    }

    @Test
    public void refusedLoadFailsTheProvider() {
        // With no active network, both stubs refuse every load with the message "No active
        // network".
        shadowOf((ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        for (TMEBanner banner : new TMEBanner[]{
                new TMEBannerIronSource(mRoot, mActivity, "app-key", 30, this, this, "cast"),
                new TMEBannerAmazon(mRoot, mActivity, "app-key", 30, this, this, "cast")}) {
            mEvents.clear();
            banner.load();
            // Each adapter names its provider in onProviderFailed: amazon or supersonic.
            assertEquals(banner instanceof TMEBannerAmazon ? "amazon" : "supersonic", mFailed);
            assertEquals(List.of("load", "failed"), mEvents);
            assertEquals("No active network", mDetails.get("error"));
            // mDetails holds the failed event's details; only the presence of the code key is
            // checked, not its value.
            assertTrue(mDetails.containsKey("errorCode"));
        }
        assertNull(mReady);
        assertEquals(0, mRoot.getChildCount());
    }

    @Test
    public void withoutActivityNoBannerIsMade() {
        // An application context is not an Activity: both adapters log load, but neither makes a
        // banner nor reports a failure.
        Context app = mActivity.getApplicationContext();
        new TMEBannerIronSource(mRoot, app, "app-key", 30, this, this, "cast").load();
        new TMEBannerAmazon(mRoot, app, "app-key", 30, this, this, "cast").load();
        assertNull(mReady);
        assertNull(mFailed);
        assertEquals(0, mRoot.getChildCount());
        assertEquals(List.of("load", "load"), mEvents);
    }

    /** Loads twice, shows, taps the ad and closes it. */
    private void showAndClose(TMEInterstitial interstitial) {
        interstitial.load();
        interstitial.load();
        // Two loads but one onLoaded: the second load of a ready ad must not report again.
        assertEquals(1, mLoaded);
        assertTrue(interstitial.isReady());
        // This class is the show callback, so onClosed sets mClosed.
        interstitial.show("main", this);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0).performClick();
        ad.dismiss();
        // The Dialog's dismiss listener is a posted message; idle runs it so that the close
        // reaches mClosed.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(mClosed);
    }

    @Test
    public void ironSourceInterstitialLoadsShowsAndCloses() {
        showAndClose(new TMEInterstitialIronSource("network", this, mActivity, "app-key", this));
        assertEquals(List.of("load", "loaded", "show", "click", "close"), mEvents);
    }

    @Test
    public void amazonInterstitialLoadsShowsAndCloses() {
        showAndClose(new TMEInterstitialAmazon("network", this, mActivity, "app-key", this));
        // No show or click event here: the Amazon stub's ad view has no click listener, and its
        // listener has no opened call.
        assertEquals(List.of("load", "loaded", "close"), mEvents);
    }

    @Test
    public void withoutActivityTheSdkRefusesTheLoad() {
        // An empty key makes the IronSource stub refuse every load with code 1 before it checks
        // the network.
        IronSource.init(mActivity, "", IronSource.AD_UNIT.INTERSTITIAL);
        new TMEInterstitialIronSource("network", this, null, "app-key", this).load();
        assertEquals(1, mError.getCode());
        assertEquals("init was not called with an app key", mError.getMessage());
        // With no Activity, the Amazon load is refused with the no-network message.
        new TMEInterstitialAmazon("network", this, null, "app-key", this).load();
        assertEquals(0, mError.getCode());
        assertEquals("No active network", mError.getMessage());
        assertEquals(List.of("load", "failed", "load", "failed"), mEvents);
    }

    @Test
    public void rejectedAmazonKeyMarksTheAdInvalid() {
        // The Amazon stub's setAppKey throws on an empty key; the test expects load, then invalid
        // rather than failed, and no ready ad.
        TMEInterstitial interstitial = new TMEInterstitialAmazon("network", this, mActivity, "", this);
        interstitial.load();
        assertFalse(interstitial.isReady());
        assertEquals(List.of("load", "invalid"), mEvents);
    }

    @Test
    public void ironSourceLifecycleReachesTheSdk() {
        // Destroying an older instance first checks that the newer one's load and show still work
        // on the IronSource stub's shared static state.
        TMEInterstitial older = new TMEInterstitialIronSource("network", this, null, "app-key", this);
        TMEInterstitial interstitial = new TMEInterstitialIronSource("network", this, mActivity, "app-key", this);
        older.destroy();
        interstitial.load();
        // The stub's onPause clears its Activity, so the next show fails; the test expects no show
        // event, but a close.
        interstitial.pause();
        interstitial.show("main", this);
        assertFalse(mEvents.contains("show"));
        assertTrue(mClosed);
        interstitial.resume();
        interstitial.show("main", this);
        assertTrue(mEvents.contains("show"));
        interstitial.destroy();
        // A load on the SDK after destroy must not reach the destroyed adapter, so mLoaded stays
        // 1.
        IronSource.loadInterstitial();
        assertEquals(1, mLoaded);
    }
}
