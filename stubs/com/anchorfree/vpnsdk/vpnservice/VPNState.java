// Stand-in for the VPN SDK's tunnel state; it travels over Binder as its ordinal.
package com.anchorfree.vpnsdk.vpnservice;

import android.os.Parcel;
import android.os.Parcelable;

public enum VPNState implements Parcelable {
    IDLE,
    CONNECTING_VPN,
    CONNECTED,
    PAUSED,
    DISCONNECTING,
    CONNECTING_PERMISSIONS;

    public static final Creator<VPNState> CREATOR = new Creator<VPNState>() {
        @Override
        public VPNState createFromParcel(Parcel source) {
            return values()[source.readInt()];
        }

        @Override
        public VPNState[] newArray(int size) {
            return new VPNState[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinal());
    }
}
