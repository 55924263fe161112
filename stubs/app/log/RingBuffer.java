// Stand-in for a crash-log store internal: the ring-buffer file (QueueFile) a RingBufferInputStream reads.
package app.log;

import java.io.IOException;
import java.io.RandomAccessFile;

public class RingBuffer {
    public RandomAccessFile raf;

    public int wrapPosition(int position) {
        return position;
    }

    public void ringRead(int position, int offset, int len, byte[] buffer) throws IOException {
    }
}
