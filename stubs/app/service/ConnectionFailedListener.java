// Stand-in for the Google Play services client connection-failed listener.
package app.service;

public interface ConnectionFailedListener {
}
