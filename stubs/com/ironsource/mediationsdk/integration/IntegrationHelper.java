// Stand-in for the IronSource SDK's integration check: it logs the permissions the SDK needs.
package com.ironsource.mediationsdk.integration;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

public class IntegrationHelper {
    public static void validateIntegration(Activity activity) {
        for (String permission : new String[]{Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE}) {
            Log.d("IntegrationHelper", permission + " granted: " + (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED));
        }
    }
}
