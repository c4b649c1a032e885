// Stand-in for the Google Mobile Ads SDK (play-services-ads 19.x API): no network, plain test ads.
package com.google.android.gms.ads;

/**
 * Has no code, message or domain in this stub, unlike the real class.
 */
public class AdError {
}
