// Stand-in for the VPN SDK's configuration builder.
package f.b.f;

import com.anchorfree.sdk.UnifiedSDKConfig;

public class c6 {
    public UnifiedSDKConfig a() {
        return new UnifiedSDKConfig();
    }
}
