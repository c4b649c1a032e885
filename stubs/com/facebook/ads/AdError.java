// Stand-in for the Audience Network SDK (com.facebook.ads 6.x API): no network, plain test ads.
package com.facebook.ads;

/**
 * Has no error code or message in this stub, unlike the real class.
 */
public class AdError {
}
