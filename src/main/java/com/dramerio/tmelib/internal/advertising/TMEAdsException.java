package com.dramerio.tmelib.internal.advertising;

/** Handed to a banner callback when its provider fails. */
public class TMEAdsException extends Exception {
}
