package g4;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Stand-in for the Play services telemetry data: a config version and the logged method calls,
 * sent to the service as a parcel.
 */
public final class t_2 implements Parcelable {

    public final int a;
    public final List<String> b;

    public t_2(int version, List<String> calls) {
        this.a = version;
        this.b = calls;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(a);
        dest.writeStringList(b);
    }

    public static final Creator<t_2> CREATOR = new Creator<t_2>() {
        @Override
        public t_2 createFromParcel(Parcel source) {
            int version = source.readInt();
            return new t_2(version, source.createStringArrayList());
        }

        @Override
        public t_2[] newArray(int size) {
            return new t_2[size];
        }
    };
}
