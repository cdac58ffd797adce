/*
 * Walks each banner adapter and each interstitial adapter once through a full life on a
 * Robolectric Activity, printing every callback and listener event instead of asserting. The class
 * is itself the banner callback, the interstitial load callback and the event listener, so all
 * four adapters report to the println methods. Banners are loaded, shown and tapped in one shared
 * FrameLayout. Interstitials are loaded, shown as a Dialog, tapped and dismissed, then destroyed.
 */
package com.dramerio.tmelib.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dramerio.tmelib.TmeAdvertisingEventsListener;
import com.dramerio.tmelib.TmeAppCompatActivity;
import com.dramerio.tmelib.internal.advertising.AdvertisingError;
import com.dramerio.tmelib.internal.advertising.TMEAdsException;
import com.dramerio.tmelib.internal.advertising.amazon.TMEBannerAmazon;
import com.dramerio.tmelib.internal.advertising.amazon.TMEInterstitialAmazon;
import com.dramerio.tmelib.internal.advertising.banners.TMEBanner;
import com.dramerio.tmelib.internal.advertising.banners.TMEBannerCallback;
import com.dramerio.tmelib.internal.advertising.interstitials.TMEInterstitial;
import com.dramerio.tmelib.internal.advertising.interstitials.TMEInterstitialCallbacks;
import com.dramerio.tmelib.internal.advertising.ironsource.TMEBannerIronSource;
import com.dramerio.tmelib.internal.advertising.ironsource.TMEInterstitialIronSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** An app's part: each adapter created on its Activity, loaded, shown, tapped and closed. */
@RunWith(RobolectricTestRunner.class)
public class AdsExample implements TMEBannerCallback, TMEInterstitialCallbacks, TmeAdvertisingEventsListener {
    @Override public void onReady(TMEBanner banner) { System.out.println("banner ready"); }
    @Override public void onProviderFailed(String provider, TMEAdsException e) { System.out.println("banner failed"); }
    @Override public void onLoaded(TMEInterstitial interstitial) { System.out.println("interstitial loaded"); }
    @Override public void onFailed(TMEInterstitial interstitial, AdvertisingError error) { System.out.println("interstitial failed"); }
    /**
     * Details print through Map's toString, so a plain event shows {}.
     */
    @Override public void onAdEvent(String adType, String provider, String castId, String event, Map<String,String> details) {
        System.out.println("event: " + adType + " " + provider + " " + castId + " " + event + " " + details);
    }

    @Test
    public void run() {
        // setup takes the Activity through create, start and resume.
        TmeAppCompatActivity activity = Robolectric.buildActivity(TmeAppCompatActivity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        for (TMEBanner banner : new TMEBanner[]{new TMEBannerIronSource(root, activity, "app-key", 30, this, this, "home"),
                new TMEBannerAmazon(root, activity, "app-key", 30, this, this, "home")}) {
            banner.load();
            banner.show();
            // Taps the root's first child, the view an adapter placed there; on the IronSource
            // banner stub a tap calls the listener's click and screen-presented methods.
            root.getChildAt(0).performClick();
        }
        for (TMEInterstitial interstitial : new TMEInterstitial[]{new TMEInterstitialIronSource("network", this, activity, "app-key", this),
                new TMEInterstitialAmazon("network", this, activity, "app-key", this)}) {
            interstitial.load();
            System.out.println("ready: " + interstitial.isReady());
            interstitial.show("level-end", () -> System.out.println("interstitial closed"));
            Dialog ad = ShadowDialog.getLatestDialog();
            ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0).performClick();
            ad.dismiss();
            // The Dialog's dismiss listener arrives as a posted message, so the looper is drained
            // to run the close callback before destroy drops it.
            shadowOf(Looper.getMainLooper()).idle();
            interstitial.destroy();
        }
    }
}
