package app.ads.client;

import android.os.IInterface;

import app.wrapper.ObjectWrapper;

import com.google.android.gms.internal.ads.bm;
import com.google.android.gms.internal.ads.hk;

import java.util.List;

/**
 * Mobile ads setting manager service interface.
 */
public interface SettingManagerInterface extends IInterface {

    /**
     * Transaction codes are assigned in SettingManagerStub.U3, not by the order of these
     * declarations.
     */
    void setAppVolume(float f);

    void setPluginName(String str);

    void setAppId(String str);

    void setInspectorClosedListener(AdInspectorClosedListener adInspectorClosedListener);

    void setAppMuted(boolean z);

    /**
     * The wrapper comes first here, though the wire carries the string first.
     */
    void initializeWithContext(ObjectWrapper objectWrapper, String str);

    float getAppVolume();

    void initialize();

    void setCoppa(boolean z);

    List getInitializationStatuses();

    String getVersionString();

    void openInspector();

    void setUserId(String str);

    /**
     * The callback may be null when the caller sends a null binder.
     */
    void initializeWithCallback(hk adCompleteCallback);

    void setRequestConfiguration(AdLoaderOptionsParcel adLoaderOptionsParcel);

    void setAdInspectorListener(bm adInspectorListener);

    boolean isAppMuted();

    void openAdInspector(ObjectWrapper objectWrapper, String str);
}
