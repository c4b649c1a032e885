// Stand-in for the VPN SDK's notification content of the VPN service: the app's NotificationConfig
// as it travels over Binder.
package com.anchorfree.vpnsdk.reconnect;

import android.os.Parcel;
import android.os.Parcelable;

import com.anchorfree.sdk.NotificationConfig;

public class NotificationData implements Parcelable {
    public static final Creator<NotificationData> CREATOR = new Creator<NotificationData>() {
        @Override
        public NotificationData createFromParcel(Parcel source) {
            NotificationConfig config = new NotificationConfig();
            config.channelId = source.readString();
            config.smallIconId = source.readInt();
            config.title = source.readString();
            config.connectingTitle = source.readString();
            config.connectingMessage = source.readString();
            config.connectedTitle = source.readString();
            config.connectedMessage = source.readString();
            return new NotificationData(config);
        }

        @Override
        public NotificationData[] newArray(int size) {
            return new NotificationData[size];
        }
    };

    public final NotificationConfig config;

    public NotificationData(NotificationConfig config) {
        this.config = config;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(config.channelId);
        dest.writeInt(config.smallIconId);
        dest.writeString(config.title);
        dest.writeString(config.connectingTitle);
        dest.writeString(config.connectingMessage);
        dest.writeString(config.connectedTitle);
        dest.writeString(config.connectedMessage);
    }
}
