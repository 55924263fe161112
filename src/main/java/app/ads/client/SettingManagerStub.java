/*
 * Decodes setting manager transactions with codes 1 to 18 and forwards each to the
 * SettingManagerInterface method that a subclass implements. Setter codes read their arguments in
 * a fixed order, call the method and, except for 18, share one empty success reply after the
 * switch. Getter codes write the success header and their result, then return at once. Codes 12
 * and 16 turn an incoming binder into a typed callback, reusing a local object when one exists.
 */
package app.ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import app.wrapper.ObjectWrapper;
import app.wrapper.ObjectWrapperStub;

import com.google.android.gms.internal.ads.am;
import com.google.android.gms.internal.ads.bm;
import com.google.android.gms.internal.ads.fk;
import com.google.android.gms.internal.ads.hk;
import com.google.android.gms.internal.ads.xa;
import com.google.android.gms.internal.ads.ya;

import java.util.List;

/**
 * Binder stub dispatching mobile ads setting manager transactions.
 */
public abstract class SettingManagerStub extends xa implements SettingManagerInterface {

    /* constructor */

    public SettingManagerStub() {
        super("com.google.android.gms.ads.internal.client.IMobileAdsSettingManager");
    }

    /* transaction related code */

    @Override
    public final boolean U3(int code, Parcel data, Parcel reply) {
        // Shared by cases 12 and 16, which store callbacks of different types here and then cast
        // back to the type each setter needs.
        IInterface callback;
        switch (code) {
            case 1: {
                openInspector();
                break;
            }
            case 2: {
                float appVolume = data.readFloat();
                ya.b(data);

                setAppVolume(appVolume);
                break;
            }
            case 3:
                String userId = data.readString();
                ya.b(data);

                setUserId(userId);
                break;
            case 4: {
                boolean muted = false;
                // Any nonzero int counts as true. For example, 2 gives muted true and 0 gives
                // false.
                int readInt = data.readInt();
                ClassLoader classLoader = ya.a;
                if (readInt != 0) {
                    muted = true;
                }
                ya.b(data);

                setAppMuted(muted);
                break;
            }
            case 5: {
                ObjectWrapper objectWrapper = ObjectWrapperStub.asInterface(data.readStrongBinder());
                // Case 5 reads the binder before the string, while case 6 reads the string first.
                // Each must match the order in which the caller wrote them.
                String debugString = data.readString();
                ya.b(data);

                openAdInspector(objectWrapper, debugString);
                break;
            }
            case 6: {
                String appConfig = data.readString();
                ObjectWrapper objectWrapper = ObjectWrapperStub.asInterface(data.readStrongBinder());
                ya.b(data);

                initializeWithContext(objectWrapper, appConfig);
                break;
            }
            case 7: {
                float appVolume = getAppVolume();
                // The success header is written first and then the float, matching the order in
                // which the caller reads them.
                reply.writeNoException();
                reply.writeFloat(appVolume);
                return true;
            }
            case 8: {
                boolean appMuted = isAppMuted();
                reply.writeNoException();
                ClassLoader classLoader = ya.a;
                reply.writeInt(appMuted ? 1 : 0);
                return true;
            }
            case 9: {
                String versionString = getVersionString();
                reply.writeNoException();
                reply.writeString(versionString);
                return true;
            }
            case 10:
                String appId = data.readString();
                ya.b(data);

                setAppId(appId);
                break;
            case 11:
                bm adInspectorListener = am.V3(data.readStrongBinder());
                ya.b(data);

                setAdInspectorListener(adInspectorListener);
                break;
            case 12:
                // A null binder gives a null callback, which is passed on unchanged.
                IBinder strongBinder = data.readStrongBinder();
                if (strongBinder == null) {
                    callback = null;
                } else {
                    // queryLocalInterface returns the object itself when the binder lives in this
                    // process under that name. Otherwise the raw binder is wrapped in a new fk
                    // with the same name.
                    IInterface queryLocalInterface =
                            strongBinder.queryLocalInterface("com.google.android.gms.ads.internal.initialization.IInitializationCallback");
                    if (queryLocalInterface instanceof hk) {
                        callback = (hk) queryLocalInterface;
                    } else {
                        callback = new fk(strongBinder, "com.google.android.gms.ads.internal.initialization.IInitializationCallback", 0);
                    }
                }
                ya.b(data);

                initializeWithCallback((hk) callback);
                break;
            case 13: {
                List initializationStatuses = getInitializationStatuses();
                reply.writeNoException();
                // writeTypedList writes each status through its own Parcelable form, after the
                // success header.
                reply.writeTypedList(initializationStatuses);
                return true;
            }
            case 14:
                AdLoaderOptionsParcel adLoaderOptionsParcel = (AdLoaderOptionsParcel) ya.a(data, AdLoaderOptionsParcel.CREATOR);
                ya.b(data);

                setRequestConfiguration(adLoaderOptionsParcel);
                break;
            case 15: {
                initialize();
                break;
            }
            case 16:
                IBinder strongBinder2 = data.readStrongBinder();
                if (strongBinder2 == null) {
                    callback = null;
                } else {
                    IInterface queryLocalInterface2 =
                            strongBinder2.queryLocalInterface("com.google.android.gms.ads.internal.client.IOnAdInspectorClosedListener");
                    if (queryLocalInterface2 instanceof AdInspectorClosedListener) {
                        callback = (AdInspectorClosedListener) queryLocalInterface2;
                    } else {
                        callback = new AdInspectorClosedListenerStub(strongBinder2,
                                "com.google.android.gms.ads.internal.client.IOnAdInspectorClosedListener", 0);
                    }
                }
                ya.b(data);

                setInspectorClosedListener((AdInspectorClosedListener) callback);
                break;
            case 17: {
                boolean coppa = false;
                // As in case 4, any nonzero int reads as true.
                int readInt = data.readInt();
                ClassLoader classLoader = ya.a;
                if (readInt != 0) {
                    coppa = true;
                }
                ya.b(data);

                setCoppa(coppa);
                break;
            }
            case 18: {
                String pluginName = data.readString();
                ya.b(data);

                setPluginName(pluginName);
                // Replies and returns here instead of breaking, with the same result as the shared
                // reply below.
                reply.writeNoException();
                return true;
            }
            default:
                // Unknown codes return false without writing anything to reply.
                return false;
        }
        // Shared success reply for every case that breaks out of the switch, including the
        // argument-free codes 1 and 15.
        reply.writeNoException();
        return true;
    }
}
