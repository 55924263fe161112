// Stand-in for the Google Mobile Ads SDK's ad request (AdRequest): a holder of its builder's options.
package adsdk;

import app.clicklistener.RequestOptions;

public final class RequestData {
    public final RequestConfig config = new RequestConfig();

    public RequestData(RequestOptions options) {
    }
}
