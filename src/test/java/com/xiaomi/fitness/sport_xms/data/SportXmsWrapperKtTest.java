/*
 * Checks that wrap, wrapList and asData carry single values and lists through a Parcel and turn
 * null into null.
 */
package com.xiaomi.fitness.sport_xms.data;

import static com.xiaomi.fitness.sport_xms.data.SportXmsWrapperKt.*;
import static org.junit.Assert.*;

import android.os.Parcel;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SportXmsWrapperKtTest {

    @Test
    public void valuesAndListsRoundTripThroughParcel() {
        Parcel p = Parcel.obtain();
        wrap(7).writeToParcel(p, 0);
        p.writeTypedList(wrapList(Arrays.asList("a", null, 3L)));
        // Rewinds so the value and then the list are read back in the order they were written.
        p.setDataPosition(0);
        Integer value = asData(SportXmsWrapper.CREATOR.createFromParcel(p));
        List<Object> list = asData(p.createTypedArrayList(SportXmsWrapper.CREATOR));
        assertEquals(Integer.valueOf(7), value);
        // The null element and the Long both survive the round trip.
        assertEquals(Arrays.asList("a", null, 3L), list);
        assertNull(wrap(null));
        assertNull(wrapList(null));
        assertNull(asData((SportXmsWrapper) null));
        assertNull(asData((List<SportXmsWrapper>) null));
    }
}
