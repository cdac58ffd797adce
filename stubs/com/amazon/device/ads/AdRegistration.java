// Stand-in for the Amazon ads SDK's registration, which no registry here serves: it fetches no ads,
// and a load is served while the host has an active network.
package com.amazon.device.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class AdRegistration {
    public static void setAppKey(String appKey) {
        if (appKey == null || appKey.isEmpty()) throw new IllegalArgumentException("The app key is empty");
    }

    /** Why a load fails: no network on the context; null while it has one. */
    static AdError loadError(Context context) {
        NetworkInfo network = context == null ? null : ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnected() ? null : new AdError(1, "No active network");
    }
}
