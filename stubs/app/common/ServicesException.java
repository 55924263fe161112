// Stand-in for the Google Play services "not available" exception.
package app.common;

public class ServicesException extends Exception {
}
