/*
 * Bundles a logger directory, an empty pending-ByteChunk slot and an unmarked live ByteChunk sized
 * 8192 when large, else 1024; the no-argument constructor leaves every field null or false.
 */
package app.buffer;

import app.files.AppDirectory;
import app.log.ByteChunk;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

public final class BufferHolder {
    public Object source;
    public Serializable pending;
    public boolean large;
    public Object buffer;

    public BufferHolder(final AppDirectory loggerDirectory,
                        final boolean largeFile) {
        source = loggerDirectory;
        pending = new AtomicReference<ByteChunk>(null);
        large = largeFile;
        ByteChunk live = new ByteChunk(largeFile ? 8192 : 1024);
        buffer = new AtomicMarkableReference<>(live, false);
    }

    public BufferHolder() {
    }
}
