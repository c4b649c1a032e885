// Stand-in for the VPN SDK's notification content of the VPN service.
package com.anchorfree.vpnsdk.reconnect;

import android.os.Parcel;
import android.os.Parcelable;

public class NotificationData implements Parcelable {
    public static final Creator<NotificationData> CREATOR = new Creator<NotificationData>() {
        @Override
        public NotificationData createFromParcel(Parcel source) {
            return new NotificationData(source.readString(), source.readString(), source.readString(), source.readInt());
        }

        @Override
        public NotificationData[] newArray(int size) {
            return new NotificationData[size];
        }
    };

    public final String channelId;
    public final String title;
    public final String text;
    public final int smallIconId;

    public NotificationData(String channelId, String title, String text, int smallIconId) {
        this.channelId = channelId;
        this.title = title;
        this.text = text;
        this.smallIconId = smallIconId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channelId);
        dest.writeString(title);
        dest.writeString(text);
        dest.writeInt(smallIconId);
    }
}
