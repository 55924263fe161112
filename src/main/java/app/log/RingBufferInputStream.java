/*
 * Streams the bytes of one Region out of a RingBuffer, starting four bytes past the region's
 * position and stopping after its length. Every read passes the position through wrapPosition, so
 * a record that crosses the end of the file continues from the wrapped offset. remaining counts
 * down to zero, after which both read methods return -1.
 */
package app.log;

import java.io.IOException;
import java.io.InputStream;

public final class RingBufferInputStream extends InputStream {

    public final RingBuffer file;

    public int position;

    public int remaining;

    public RingBufferInputStream(RingBuffer file, Region region) {
        this.file = file;
        position = file.wrapPosition(region.position + 4);
        remaining = region.length;
    }

    @Override
    public final int read() throws IOException {
        if (remaining == 0) {
            return -1;
        }
        RingBuffer file = this.file;
        file.raf.seek(position);

        int result = file.raf.read();
        position = file.wrapPosition(position + 1);
        remaining--;
        return result;
    }

    @Override
    public final int read(byte[] buffer, int offset, int len) throws IOException {
        if (buffer == null) {
            throw new NullPointerException("buffer");
        }
        // (offset | len) is negative when either value is negative, because the sign bit survives
        // the OR.
        if ((offset | len) < 0 || len > buffer.length - offset) {
            throw new ArrayIndexOutOfBoundsException();
        }
        if (remaining > 0) {
            // A request for 16 bytes with 10 remaining copies 10 bytes and returns 10, and the
            // next call returns -1.
            if (len > this.remaining) len = this.remaining;
            file.ringRead(position, offset, len, buffer);
            this.position = file.wrapPosition(position + len);
            this.remaining -= len;
            return len;

        }
        return -1;
    }
}
