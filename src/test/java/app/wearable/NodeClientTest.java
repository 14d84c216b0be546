/*
 * Checks the binder path into NodeClient.DataListener. Two status events of different StatusType
 * codes are sent through transact. Only the event whose code matches a key in statusCallbacks
 * reaches a callback, carrying its peer, type and charging status.
 */
package app.wearable;

import static org.junit.Assert.*;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import app.wearable.node.StatusType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NodeClientTest {

    @Test
    public void statusByBinderReachesTheCallbackOfItsType() throws Exception {
        NodeClient client = new NodeClient();
        List<String> got = new ArrayList<>();
        client.statusCallbacks.put(2, (peer, type, event) -> got.add(peer + ":" + type.type + ":" + event.status));
        IBinder binder = new NodeClient.DataListener(client);
        for (StatusType t : new StatusType[]{StatusType.CHARGING, StatusType.WEARING}) {
            Parcel data = Parcel.obtain(), reply = Parcel.obtain();
            // The parcel layout follows: token, peer string, presence int, StatusType fields,
            // presence int, then Bundle. The presence ints mark both objects as non-null.
            data.writeInterfaceToken("com.xiaomi.xms.wearable.node.IDataListener");
            data.writeString("peer" + t.type);
            data.writeInt(1);
            t.writeToParcel(data, 0);
            data.writeInt(1);
            Bundle status = new Bundle();
            status.putInt("charging_status", 1);
            status.writeToParcel(data, 0);
            // Rewinds the parcel so the stub reads from the token onward rather than from the end
            // of the writes.
            data.setDataPosition(0);
            assertTrue(binder.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0));
            reply.setDataPosition(0);
            // readException throws if the stub wrote an exception header, so a failure inside the
            // listener fails the test here.
            reply.readException();
        }
        // The callback sits under key 2 only, so only the event with type code 2 is recorded, as
        // peer2:2:1. The other type adds nothing.
        assertEquals(Arrays.asList("peer2:2:1"), got);
    }
}
