// Stand-in for the VPN SDK's app policy: the apps whose traffic the tunnel takes (none listed: all).
package com.anchorfree.vpnsdk.vpnservice.credentials;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AppPolicy implements Parcelable {
    public static final Creator<AppPolicy> CREATOR = new Creator<AppPolicy>() {
        @Override
        public AppPolicy createFromParcel(Parcel source) {
            return new AppPolicy(source.createStringArrayList());
        }

        @Override
        public AppPolicy[] newArray(int size) {
            return new AppPolicy[size];
        }
    };

    public final ArrayList<String> apps;

    public AppPolicy(ArrayList<String> apps) {
        this.apps = apps;
    }

    public static AppPolicy createDefault() {
        return new AppPolicy(new ArrayList<>());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(apps);
    }
}
