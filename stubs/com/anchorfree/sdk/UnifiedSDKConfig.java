// Stand-in for the VPN SDK's configuration (the stand-in needs no settings from it).
package com.anchorfree.sdk;

import f.b.f.c6;

public class UnifiedSDKConfig {
    public static c6 newBuilder() {
        return new c6();
    }
}
