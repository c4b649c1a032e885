// Stand-in for the VPN SDK's credentials of a connected session: its server, the server's country,
// the transport's parameters and the connection's tracking data.
package com.anchorfree.vpnsdk.vpnservice.credentials;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class Credentials implements Parcelable {
    public static final Creator<Credentials> CREATOR = new Creator<Credentials>() {
        @Override
        public Credentials createFromParcel(Parcel source) {
            return new Credentials(source.readString(), source.readString(), source.readBundle(), source.readBundle());
        }

        @Override
        public Credentials[] newArray(int size) {
            return new Credentials[size];
        }
    };

    public final String country;
    public final String server;
    public final Bundle vpnParams;
    public final Bundle trackingData;

    public Credentials(String country, String server, Bundle vpnParams, Bundle trackingData) {
        this.country = country;
        this.server = server;
        this.vpnParams = vpnParams;
        this.trackingData = trackingData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(country);
        dest.writeString(server);
        dest.writeBundle(vpnParams);
        dest.writeBundle(trackingData);
    }
}
