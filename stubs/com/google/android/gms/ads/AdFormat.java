package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's ad format: the kind of ad a load is for (callers only pass it on).
 */
public final class AdFormat {
}
