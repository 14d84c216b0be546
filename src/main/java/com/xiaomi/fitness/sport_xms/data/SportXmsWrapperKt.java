/*
 * Static helpers that wrap Serializable values in SportXmsWrapper and unwrap them again, one at a
 * time or as lists. A null input gives a null result throughout. The list helpers call the
 * single-value ones on each element.
 */
package com.xiaomi.fitness.sport_xms.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SportXmsWrapperKt {
    public static final <T> T asData(SportXmsWrapper sportXmsWrapper) {
        if (sportXmsWrapper == null) {
            return null;
        }
        // This cast is unchecked, so a wrong T fails only later, with ClassCastException where the
        // caller uses the value.
        return (T) sportXmsWrapper.getData();
    }

    public static final SportXmsWrapper wrap(Serializable serializable) {
        if (serializable == null) {
            // A null value gives null, not a wrapper that holds null.
            return null;
        }
        return new SportXmsWrapper(serializable);
    }

    public static final List<SportXmsWrapper> wrapList(List<? extends Serializable> lst) {
        if (lst == null) {
            return null;
        }
        ArrayList linkList = new ArrayList();
        Iterator<? extends Serializable> it = lst.iterator();
        while (it.hasNext()) {
            // Elements keep their order and count, and a null element becomes a null entry.
            linkList.add(wrap(it.next()));
        }
        return linkList;
    }

    /**
     * Null elements stay null entries, as wrapList makes them.
     */
    public static final <T> List<T> asData(List<SportXmsWrapper> list) {
        if (list == null) {
            return null;
        }
        ArrayList linkList = new ArrayList();
        Iterator<SportXmsWrapper> it = list.iterator();
        while (it.hasNext()) {
            // Overload resolution picks the single-wrapper asData here, because each element is a
            // SportXmsWrapper.
            linkList.add(asData(it.next()));
        }
        return linkList;
    }
}
