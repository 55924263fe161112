/*
 * Lists the setting operations that SettingManagerStub forwards incoming transactions to, each
 * bound to one transaction code there. Implementations supply the behavior.
 */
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

    void setAppVolume(float volume);

    void setPluginName(String pluginName);

    void setAppId(String appId);

    void setInspectorClosedListener(AdInspectorClosedListener adInspectorClosedListener);

    void setAppMuted(boolean muted);

    /**
     * The parameters come in the reverse of their wire order, since transaction 6 reads appConfig
     * before the wrapper.
     */
    void initializeWithContext(ObjectWrapper objectWrapper, String appConfig);

    float getAppVolume();

    void initialize();

    void setCoppa(boolean coppa);

    List getInitializationStatuses();

    String getVersionString();

    void openInspector();

    void setUserId(String userId);

    /**
     * Gets null when the caller sent a null binder.
     */
    void initializeWithCallback(hk adCompleteCallback);

    void setRequestConfiguration(AdLoaderOptionsParcel adLoaderOptionsParcel);

    void setAdInspectorListener(bm adInspectorListener);

    boolean isAppMuted();

    void openAdInspector(ObjectWrapper objectWrapper, String debugString);
}
