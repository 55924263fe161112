/*
 * Carries the full set of ad request settings as a parcelable with final fields. The constructor
 * sets every field once and swaps null for an empty container in three of them. equals and
 * hashCode both work over the same 24 fields. writeToParcel emits all 25 fields as numbered
 * entries between a header that ParcelWriter opens and then finishes.
 */
package app.ads.client;

import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelWriter;

import com.google.android.gms.internal.ads.tr0;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Parcelable holding ad request data.
 */
public final class AdRequestParcel extends app.parcel.AbstractParcelable {

    /**
     * New instances are built from incoming parcels through this creator. SingleIntParcelable uses
     * the same a_2 class, but with 18 instead of 24.
     */
    public static final Parcelable.Creator<AdRequestParcel> CREATOR =
            new android.support.v4.media.a_2(24);

    public final Bundle extras;

    public final int versionCode;

    public final int requestType;

    public final List keywordList;

    public final int ageRating;

    public final String contentUrl;

    public final AdSizeParcel adSize;

    public final Location location;

    public final Bundle pluginExtras;

    /**
     * May be null, unlike extras and pluginExtras, because the constructor stores whatever it is
     * given. The same holds for keywordList and testDevices.
     */
    public final Bundle mediationExtras;

    public final List testDevices;

    public final String adUnitId;

    /**
     * Left out of both equals and hashCode, so two requests that differ only in adOptions compare
     * equal and hash alike.
     */
    public final AdOptionsParcel adOptions;

    public final int orientation;

    public final String customData;

    /**
     * Never null after construction, because a null argument is replaced with an empty ArrayList.
     */
    public final List allowedClasses;

    public final int rating;

    public final String requestAgent;

    public final long timestamp;

    public final String publisherId;

    public final String categoryId;

    public final boolean manualImpressions;

    public final boolean testMode;

    public final boolean forceOnScreen;

    public final int tagForUnder;

    /* constructor */

    public AdRequestParcel(int versionCode, long timestamp, Bundle extras,
                           int requestType, List keywordList, boolean manualImpressions,
                           int ageRating, boolean testMode, String contentUrl,
                           AdSizeParcel adSizeParcel, Location location, String publisherId,
                           Bundle pluginExtras, Bundle mediationExtras, List testDevices,
                           String categoryId, String adUnitId, boolean forceOnScreen,
                           AdOptionsParcel adOptionsParcel, int orientation, String customData,
                           List allowedClasses, int rating, String requestAgent, int tagForUnder) {
        // The parameters follow the wire order of writeToParcel, from versionCode as field 1 to
        // tagForUnder as field 25, not the order the fields are declared in. Lists and Bundles are
        // kept by reference, not copied.
        this.versionCode = versionCode;
        this.timestamp = timestamp;
        // A null extras, pluginExtras or allowedClasses becomes an empty container here, so code
        // that reads those three fields needs no null check. All other references are stored
        // exactly as passed.
        this.extras = extras == null ? new Bundle() : extras;
        this.requestType = requestType;
        this.keywordList = keywordList;
        this.manualImpressions = manualImpressions;
        this.ageRating = ageRating;
        this.testMode = testMode;
        this.contentUrl = contentUrl;
        this.adSize = adSizeParcel;
        this.location = location;
        this.publisherId = publisherId;
        this.pluginExtras = pluginExtras == null ? new Bundle() : pluginExtras;
        this.mediationExtras = mediationExtras;
        this.testDevices = testDevices;
        this.categoryId = categoryId;
        this.adUnitId = adUnitId;
        this.forceOnScreen = forceOnScreen;
        this.adOptions = adOptionsParcel;
        this.orientation = orientation;
        this.customData = customData;
        this.allowedClasses = allowedClasses == null ? new ArrayList() : allowedClasses;
        this.rating = rating;
        this.requestAgent = requestAgent;
        this.tagForUnder = tagForUnder;
    }

    /* method overrides to implement Parcelable interface */

    @Override
    public final boolean equals(Object obj) {
        // The type pattern makes null, and any object of another type, return false right away.
        if (!(obj instanceof AdRequestParcel other)) {
            return false;
        } else {
            // Bundles are compared with tr0.U and other objects with ParcelWriter.equal, while
            // primitives use ==. The && chain stops at the first field that differs.
            return this.versionCode == other.versionCode
                    && this.timestamp == other.timestamp
                    && tr0.U(this.extras, other.extras)
                    && this.requestType == other.requestType
                    && ParcelWriter.equal(this.keywordList, other.keywordList)
                    && this.manualImpressions == other.manualImpressions
                    && this.ageRating == other.ageRating
                    && this.testMode == other.testMode
                    && ParcelWriter.equal(this.contentUrl, other.contentUrl)
                    && ParcelWriter.equal(this.adSize, other.adSize)
                    && ParcelWriter.equal(this.location, other.location)
                    && ParcelWriter.equal(this.publisherId, other.publisherId)
                    && tr0.U(this.pluginExtras, other.pluginExtras)
                    && tr0.U(this.mediationExtras, other.mediationExtras)
                    && ParcelWriter.equal(this.testDevices, other.testDevices)
                    && ParcelWriter.equal(this.categoryId, other.categoryId)
                    && ParcelWriter.equal(this.adUnitId, other.adUnitId)
                    && this.forceOnScreen == other.forceOnScreen
                    && this.orientation == other.orientation
                    && ParcelWriter.equal(this.customData, other.customData)
                    && ParcelWriter.equal(this.allowedClasses, other.allowedClasses)
                    && this.rating == other.rating
                    && ParcelWriter.equal(this.requestAgent, other.requestAgent)
                    && this.tagForUnder == other.tagForUnder;
        }
    }

    @Override
    public final int hashCode() {
        // Lists the same 24 fields that equals compares, in the same order, with the primitives
        // autoboxed into the array. A field added to one of the two methods must also be added to
        // the other.
        return Arrays.hashCode(new Object[]{
                versionCode,
                timestamp,
                extras,
                requestType,
                keywordList,
                manualImpressions,
                ageRating,
                testMode,
                contentUrl,
                adSize,
                location,
                publisherId,
                pluginExtras,
                mediationExtras,
                testDevices,
                categoryId,
                adUnitId,
                forceOnScreen,
                orientation,
                customData,
                allowedClasses,
                rating,
                requestAgent,
                tagForUnder
        });
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {

        // The int returned here is handed to finishObjectHeader at the end, so every field write
        // must sit between these two calls.
        int header = ParcelWriter.beginObjectHeader(parcel, 20293);

        // Primitive fields are written by hand: first writeFieldHeader with the field number and
        // 4, or 8 for the long timestamp, and then the raw value.
        ParcelWriter.writeFieldHeader(parcel, 1, 4);
        parcel.writeInt(versionCode);

        ParcelWriter.writeFieldHeader(parcel, 2, 8);
        parcel.writeLong(timestamp);

        // Object fields go through ParcelWriter helpers that take the field number directly. The
        // numbers run from 1 to 25 with no gaps or repeats and follow the constructor's parameter
        // order.
        ParcelWriter.writeBundle(parcel, 3, extras);
        ParcelWriter.writeFieldHeader(parcel, 4, 4);
        parcel.writeInt(requestType);

        ParcelWriter.writeList(parcel, 5, keywordList);
        ParcelWriter.writeFieldHeader(parcel, 6, 4);
        // Booleans are sent as ints, 1 for true and 0 for false.
        parcel.writeInt(manualImpressions ? 1 : 0);

        ParcelWriter.writeFieldHeader(parcel, 7, 4);
        parcel.writeInt(ageRating);

        ParcelWriter.writeFieldHeader(parcel, 8, 4);
        parcel.writeInt(testMode ? 1 : 0);

        ParcelWriter.writeString(parcel, 9, contentUrl);
        // The flags argument is passed through to nested parcelables unchanged.
        ParcelWriter.writeParcelable(parcel, 10, adSize, flags);
        ParcelWriter.writeParcelable(parcel, 11, location, flags);
        ParcelWriter.writeString(parcel, 12, publisherId);
        ParcelWriter.writeBundle(parcel, 13, pluginExtras);
        ParcelWriter.writeBundle(parcel, 14, mediationExtras);
        ParcelWriter.writeList(parcel, 15, testDevices);
        ParcelWriter.writeString(parcel, 16, categoryId);
        ParcelWriter.writeString(parcel, 17, adUnitId);

        ParcelWriter.writeFieldHeader(parcel, 18, 4);
        parcel.writeInt(forceOnScreen ? 1 : 0);

        // adOptions is written as field 19 even though equals and hashCode ignore it.
        ParcelWriter.writeParcelable(parcel, 19, adOptions, flags);
        ParcelWriter.writeFieldHeader(parcel, 20, 4);
        parcel.writeInt(orientation);

        ParcelWriter.writeString(parcel, 21, customData);
        ParcelWriter.writeList(parcel, 22, allowedClasses);
        ParcelWriter.writeFieldHeader(parcel, 23, 4);
        parcel.writeInt(rating);

        ParcelWriter.writeString(parcel, 24, requestAgent);
        ParcelWriter.writeFieldHeader(parcel, 25, 4);
        parcel.writeInt(tagForUnder);

        ParcelWriter.finishObjectHeader(parcel, header);
    }
}
