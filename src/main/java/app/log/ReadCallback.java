/*
 * Callback handed a stream over one stored record and its length.
 */
package app.log;

import java.io.IOException;

public interface ReadCallback {
	void onRead(RingBufferInputStream in, int length) throws IOException ;
}
