// Stand-in for the Amazon ads SDK's banner view: the loaded banner is the layout itself.
package com.amazon.device.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdLayout extends FrameLayout implements Ad {
    private DefaultAdListener mListener;

    public AdLayout(Context context) {
        super(context);
    }

    public void setListener(DefaultAdListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        AdError error = AdRegistration.loadError(getContext());
        if (error == null) mListener.onAdLoaded(this, new AdProperties());
        else mListener.onAdFailedToLoad(this, error);
    }
}
