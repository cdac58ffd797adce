// Stand-in for the IronSource SDK's banner view: the loaded banner is the layout itself, and a tap
// on it opens the ad's landing screen.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.sdk.BannerListener;

public class IronSourceBannerLayout extends FrameLayout {
    BannerListener mListener;

    public IronSourceBannerLayout(Activity activity) {
        super(activity);
        setOnClickListener(v -> {
            mListener.onBannerAdClicked();
            mListener.onBannerAdScreenPresented();
        });
    }

    public void setBannerListener(BannerListener listener) {
        mListener = listener;
    }
}
