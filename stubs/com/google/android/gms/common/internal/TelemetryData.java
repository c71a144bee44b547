package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Stand-in for the Play services telemetry data (TelemetryData): a config version and the logged
 * method calls, sent to the service as a parcel.
 */
public final class TelemetryData implements Parcelable {

    public final int telemetryConfigVersion;
    public final List<String> methodInvocations;

    public TelemetryData(int version, List<String> calls) {
        this.telemetryConfigVersion = version;
        this.methodInvocations = calls;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(telemetryConfigVersion);
        dest.writeStringList(methodInvocations);
    }

    public static final Creator<TelemetryData> CREATOR = new Creator<TelemetryData>() {
        @Override
        public TelemetryData createFromParcel(Parcel source) {
            int version = source.readInt();
            return new TelemetryData(version, source.createStringArrayList());
        }

        @Override
        public TelemetryData[] newArray(int size) {
            return new TelemetryData[size];
        }
    };
}
