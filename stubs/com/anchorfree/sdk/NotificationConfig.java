// Stand-in for the VPN SDK's notification settings of the VPN service. The stand-in service shows
// its notification from NotificationData, so the settings are taken and not kept.
package com.anchorfree.sdk;

public class NotificationConfig {

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        public Builder title(String title) {
            return this;
        }

        public Builder inConnecting(String title, String message) {
            return this;
        }

        public Builder inConnected(String title, String message) {
            return this;
        }

        public Builder smallIconId(int smallIconId) {
            return this;
        }

        public Builder channelId(String channelId) {
            return this;
        }

        public NotificationConfig build() {
            return new NotificationConfig();
        }
    }
}
