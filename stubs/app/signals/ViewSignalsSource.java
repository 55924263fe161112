// Stand-in for a Google Mobile Ads SDK internal: the view signals source.
package app.signals;

public class ViewSignalsSource {
    public Object getViewSignals() {
        return null;
    }
}
