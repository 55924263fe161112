// Stand-in for a crash-log store internal: a fixed-size byte chunk of the keys store.
package app.log;

public class ByteChunk {
    public ByteChunk(int maxSize) {
    }
}
