package com.dramerio.tmelib;

import android.app.Activity;

/** The app's Activity base; the ad adapters are created on it. */
public class TmeAppCompatActivity extends Activity {
}
