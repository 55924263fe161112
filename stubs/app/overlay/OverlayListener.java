// Stand-in for a Google Mobile Ads SDK internal: the ad overlay listener.
package app.overlay;

public interface OverlayListener {
}
