// Stand-in for the Amazon ads SDK's interstitial: a shown ad is a Dialog over the Activity, and its
// dismissal is the ad's.
package com.amazon.device.ads;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class InterstitialAd implements Ad {
    private final Context mContext;
    private DefaultAdListener mListener;
    private boolean mReady;

    public InterstitialAd(Context context) {
        mContext = context;
    }

    public void setListener(DefaultAdListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        AdError error = AdRegistration.loadError(mContext);
        mReady = error == null;
        if (mReady) mListener.onAdLoaded(this, new AdProperties());
        else mListener.onAdFailedToLoad(this, error);
    }

    public boolean isReady() {
        return mReady;
    }

    public void showAd() {
        if (!mReady) return;
        mReady = false;
        Dialog dialog = new Dialog(mContext);
        dialog.setContentView(new View(mContext));
        dialog.setOnDismissListener(d -> { if (mListener != null) mListener.onAdDismissed(this); });
        dialog.show();
    }
}
