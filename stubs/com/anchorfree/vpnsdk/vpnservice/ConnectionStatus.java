// Stand-in for the VPN SDK's connection status: the servers the tunnel has connected to, in order.
package com.anchorfree.vpnsdk.vpnservice;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

public class ConnectionStatus implements Parcelable {
    public static final Creator<ConnectionStatus> CREATOR = new Creator<ConnectionStatus>() {
        @Override
        public ConnectionStatus createFromParcel(Parcel source) {
            return new ConnectionStatus(source.createStringArrayList());
        }

        @Override
        public ConnectionStatus[] newArray(int size) {
            return new ConnectionStatus[size];
        }
    };

    public final List<String> servers;

    public ConnectionStatus(List<String> servers) {
        this.servers = servers;
    }

    /** What changed from this status to end: the servers connected to in between. */
    public ConnectionStatus compare(ConnectionStatus end) {
        return new ConnectionStatus(new ArrayList<>(end.servers.subList(servers.size(), end.servers.size())));
    }

    public JSONArray toJson() {
        return new JSONArray(servers);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(servers);
    }
}
