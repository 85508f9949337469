/*
 * Generic base declaring final lookups that map a data index to a position.
 */
package app.recyclerview.position;

import java.util.List;

public abstract class ItemPositionFinder<T> {

    public final int getPosition(int dataPosition) {
        throw null;
    }

    public final int getPositionInList(List<T> data, int dataPosition) {
        throw null;
    }
}
