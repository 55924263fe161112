/*
 * Sorts strings by where they appear in ValueLists.orderedValues, through one shared instance that
 * holds no state.
 */
package app.ads.client;

import app.config.ValueLists;

import java.util.Comparator;
import java.util.List;

/**
 * Orders strings by their position in {@link ValueLists#orderedValues}.
 */
public final class StringOrderComparator implements Comparator {

    public static final StringOrderComparator INSTANCE = new StringOrderComparator();

    @Override
    public final int compare(Object obj1, Object obj2) {
        // A string missing from the list gets index -1 and sorts before every listed one. With the
        // list [a, b, c], compare(c, a) is 2 - 0 = 2, which puts c after a. Non-String arguments
        // throw ClassCastException.
        int indexString1 = ValueLists.orderedValues.indexOf((String) obj1);
        int indexString2 = ValueLists.orderedValues.indexOf((String) obj2);
        return indexString1 - indexString2;
    }
}
