// Stand-in for the Google Play services client connection callbacks.
package app.service;

public interface ConnectionCallbacks {
}
