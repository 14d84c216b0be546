/*
 * Keeps one DataCallback per status type; a DataListener reaches that map through the NodeClient
 * it was built with.
 */
package app.wearable;

import android.util.ArrayMap;

import app.wearable.node.DataCallback;
import app.wearable.node.IDataListener;

/**
 * Holds the DataCallbacks registered per StatusType.type; its DataListener dispatches the status
 * changes that arrive by binder to them.
 */
public class NodeClient {
    /**
     * An ArrayMap holds one callback per key, so a second put for the same type replaces the
     * first.
     */
    public final ArrayMap<Integer, DataCallback> statusCallbacks = new ArrayMap<>();

    public static class DataListener extends IDataListener.Stub {
        public final NodeClient owner;

        public DataListener(NodeClient owner) {
            this.owner = owner;
        }
    }
}
