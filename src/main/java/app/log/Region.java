/*
 * Immutable position-and-length pair marking a record inside the ring buffer file; EMPTY is the
 * zero region.
 */
package app.log;

import helpers.AppHelpers;

public final class Region {
    public static final Region EMPTY = new Region(0, 0);

    public final int length;

    public final int position;

    public Region(int position, int length) {
        this.position = position;
        this.length = length;
    }

    /**
     * Built from the class name, position and length, for example Region[position = 8, length =
     * 20].
     */
    @Override
    public final String toString() {
        return AppHelpers.concat(new StringBuilder().append(Region.class.getSimpleName()).append("[position = ").append(position)
                .append(", length = "), length, "]");
    }
}
