// Stand-in for the Google Mobile Ads SDK's ad request builder (AdRequest.Builder): an empty holder.
package app.clicklistener;

public final class RequestOptions {

    public RequestOptions(int id) {
    }
}
