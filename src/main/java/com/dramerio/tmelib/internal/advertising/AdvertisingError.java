package com.dramerio.tmelib.internal.advertising;

/** The code and message of a load that the provider refused. */
public class AdvertisingError {
    private final int mCode;
    private final String mMessage;

    public AdvertisingError(int code, String message) {
        mCode = code;
        mMessage = message;
    }

    /**
     * An Amazon load failure gives code 0 here, though the SDK error holds 1.
     */
    public int getCode() {
        return mCode;
    }

    public String getMessage() {
        return mMessage;
    }
}
