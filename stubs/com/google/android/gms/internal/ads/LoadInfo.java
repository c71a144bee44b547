package com.google.android.gms.internal.ads;

/**
 * Stand-in for an obfuscated ads SDK type: the response info of a load.
 */
public final class LoadInfo {

    private final String requestId;

    public LoadInfo(String requestId) {
        this.requestId = requestId;
    }

    /** The id of the request this response belongs to. */
    public String getRequestId() {
        return requestId;
    }
}
