/*
 * Declares the ad loader calls that AdLoaderStub decodes from incoming transactions, one method
 * for each transaction code.
 */
package app.ads.client;

import android.os.IInterface;

/**
 * Ad loader binder interface.
 */
public interface AdLoaderInterface extends IInterface {

    void loadAd(AdRequestParcel adRequest);

    String getAdapterClassName();

    boolean isLoading();

    String getResponseId();

    void loadAdWithCount(AdRequestParcel adRequest, int count);

}
