/*
 * Parcelable that carries ad strings, an Intent, an OverlayListener and a full-screen flag. The
 * listener is wrapped in an ObjectWrapperStub binder when written and unwrapped in the
 * ten-argument constructor, which both shorter constructors call with fullScreen false.
 * writeToParcel writes each field under its own numeric id inside an object header that
 * finishObjectHeader closes.
 */
package app.overlay;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.AbstractParcelable;
import app.parcel.ParcelWriter;
import app.wrapper.ObjectWrapperStub;

public final class OverlayInfoParcel extends AbstractParcelable {
  public static final Parcelable.Creator<OverlayInfoParcel> CREATOR = new android.support.v4.media.a_2(29);
  
  public final String adId;

  
  public final String adUnit;
  
  public final String mediationName;
  
  public final String reportUrl;
  
  public final String trackingUrl;
  
  public final String adHtml;
  
  public final String adContent;
  
  public final Intent intent;
  
  public final OverlayListener listener;
  
  public final boolean fullScreen;


  public OverlayInfoParcel(Intent intent, OverlayListener listener) {
    // The seven strings stay null here; only the intent and listener are set.
    this(null, null, null, null, null, null, null, intent, new ObjectWrapperStub(listener), false);
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    // The ids 2 to 11 and their order form the written layout, so changing one changes what a
    // reader of this parcel gets.
    int header = ParcelWriter.beginObjectHeader(parcel, 20293);
    ParcelWriter.writeString(parcel, 2, this.adId);
    ParcelWriter.writeString(parcel, 3, this.adUnit);
    ParcelWriter.writeString(parcel, 4, this.mediationName);
    ParcelWriter.writeString(parcel, 5, this.reportUrl);
    ParcelWriter.writeString(parcel, 6, this.trackingUrl);
    ParcelWriter.writeString(parcel, 7, this.adHtml);
    ParcelWriter.writeString(parcel, 8, this.adContent);
    ParcelWriter.writeParcelable(parcel, 9, this.intent, flags);
    // the listener travels as a binder wrapper
    ParcelWriter.writeBinder(parcel, 10, new ObjectWrapperStub(listener));
    int fullScreenValue = 1;
    // The boolean goes out as a field header of size 4 followed by an int: true writes 1, false
    // writes 0.
    ParcelWriter.writeFieldHeader(parcel, 11, 4);
    if (true != this.fullScreen) fullScreenValue = 0;
    parcel.writeInt(fullScreenValue);
    ParcelWriter.finishObjectHeader(parcel, header);
  }

  public OverlayInfoParcel(String adId, String adUnit, String mediationName, String reportUrl, String trackingUrl, String adHtml, String adContent, Intent intent, IBinder listenerBinder, boolean isFullScreen) {
    this.adId = adId;
    this.adUnit = adUnit;
    this.mediationName = mediationName;
    this.reportUrl = reportUrl;
    this.trackingUrl = trackingUrl;
    this.adHtml = adHtml;
    this.adContent = adContent;
    this.intent = intent;
    // The listener passed in goes through a wrap and then an unwrap, via asInterface and unwrap,
    // before it is stored.
    this.listener = ((OverlayListener)ObjectWrapperStub.unwrap(ObjectWrapperStub.asInterface(listenerBinder)));
    this.fullScreen = isFullScreen;
  }

  public OverlayInfoParcel(String adId, String adUnit, String mediationName, String reportUrl, String trackingUrl, String adHtml, String adContent, OverlayListener listener) {
    this(adId, adUnit, mediationName, reportUrl, trackingUrl, adHtml, adContent, null, new ObjectWrapperStub(listener), false);
  }
}
