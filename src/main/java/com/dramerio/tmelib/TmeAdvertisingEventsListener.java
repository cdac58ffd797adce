package com.dramerio.tmelib;

import java.util.Map;

/**
 * Hears every ad event: the kind of ad ("banner" or "interstitial"), the provider name, the cast or
 * placement id, the event name and its details.
 */
public interface TmeAdvertisingEventsListener {
    /**
     * Details from the one-argument log helpers is an empty map, never null.
     */
    void onAdEvent(String adType, String provider, String castId, String event, Map<String,String> details);
}
