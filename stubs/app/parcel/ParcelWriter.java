// Stand-in for Google Play services SafeParcelWriter (and Objects.equal); writes nothing.
package app.parcel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;
import java.util.Objects;

public final class ParcelWriter {
    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /**
     * Writes no header and returns 0 in this stub, unlike SafeParcelWriter, which writes one and
     * returns the position that finishObjectHeader later completes.
     */
    public static int beginObjectHeader(Parcel parcel, int id) {
        return 0;
    }

    public static void writeFieldHeader(Parcel parcel, int id, int size) {
    }

    public static void writeBundle(Parcel parcel, int id, Bundle value) {
    }

    public static void writeList(Parcel parcel, int id, List value) {
    }

    public static void writeString(Parcel parcel, int id, String value) {
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags) {
    }

    public static void writeBinder(Parcel parcel, int id, IBinder value) {
    }

    public static void finishObjectHeader(Parcel parcel, int header) {
    }
}
