/*
 * Decodes incoming transactions by their numeric code and forwards each one to the matching
 * AdLoaderInterface method, which a concrete subclass supplies. Codes 1 and 5 only start a load
 * and send back an empty success reply. Codes 2 to 4 are queries: they write the success header
 * and then the result. Any other code returns false.
 */
package app.ads.client;

import android.os.Parcel;

import com.google.android.gms.internal.ads.xa;
import com.google.android.gms.internal.ads.ya;

/**
 * Binder stub dispatching ad loader transactions to {@link AdLoaderInterface}.
 */
public abstract class AdLoaderStub extends xa implements AdLoaderInterface {


    /* constructor */

    public AdLoaderStub() {
        super("com.google.android.gms.ads.internal.client.IAdLoader");
    }


    /* transaction related code */

    @Override
    public final boolean U3(int transactionCode, Parcel data, Parcel reply) {
        switch (transactionCode) {
            case 1: {
                AdRequestParcel adRequest = (AdRequestParcel) ya.a(data, AdRequestParcel.CREATOR);
                ya.b(data);

                loadAd(adRequest);
                break;
            }
            case 2: {
                String adapterClassName = getAdapterClassName();
                // The no-exception header goes before the result because the reading side calls
                // readException before it reads any value.
                reply.writeNoException();
                reply.writeString(adapterClassName);
                return true;
            }
            case 3: {
                boolean isLoading = isLoading();
                reply.writeNoException();
                ClassLoader classLoader = ya.a;
                reply.writeInt(isLoading ? 1 : 0);
                return true;
            }
            case 4: {
                String responseId = getResponseId();
                reply.writeNoException();
                reply.writeString(responseId);
                return true;
            }
            case 5: {
                AdRequestParcel adRequest = (AdRequestParcel) ya.a(data, AdRequestParcel.CREATOR);
                // The count comes after the request in the data, so the sending side must write
                // them in that order.
                int count = data.readInt();
                ya.b(data);

                loadAdWithCount(adRequest, count);
                break;
            }
            default: {
                // Returning false tells the caller that this code is not handled here, and nothing
                // is written to reply.
                return false;
            }
        }
        // Shared empty success reply for the two load codes, which break out of the switch instead
        // of returning.
        reply.writeNoException();
        return true;
    }


}
