/*
 * Receives status-change transactions from another process over Binder and turns each one into a
 * DataCallback call. Stub.onTransact unmarshals a peer ID, a StatusType and a Bundle, then picks
 * the callback registered for that status type in the owning client's statusCallbacks map. It
 * fills a fresh NodeEvent from the Bundle key that matches the type before invoking the callback.
 * The caller must write the Parcel in exactly this order: the string, then a presence flag plus
 * the StatusType, then a presence flag plus the Bundle.
 */
package app.wearable.node;

import app.wearable.NodeClient;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.ArrayMap;

public interface IDataListener extends IInterface {

    public abstract static class Stub extends Binder implements IDataListener {

        /**
         * The same descriptor is written back for INTERFACE_TRANSACTION and checked by
         * enforceInterface, so it must match the descriptor the sending side writes.
         */
        private static final String DESCRIPTOR = "com.xiaomi.xms.wearable.node.IDataListener";

        public Stub() {
            // attachInterface registers this object under DESCRIPTOR, so queryLocalInterface in
            // the same process returns it directly.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;

                case FIRST_CALL_TRANSACTION: { //得到回调，分发给DataListener所属对象中注册的DataCallback
                    data.enforceInterface(DESCRIPTOR);
                    String peerId = data.readString();                  //移动端节点ID
                    StatusType dataType;                                //数据类型
                    // A nonzero int flag comes before each parcelled object, and zero means the
                    // object was sent as null.
                    if (0 != data.readInt()) {
                        dataType = StatusType.CREATOR.createFromParcel(data);
                    } else {
                        dataType = null;
                    }
                    Bundle nodeEventBundle = null;
                    if (0 != data.readInt()) {
                        nodeEventBundle = Bundle.CREATOR.createFromParcel(data);
                    }

                    // This cast works only when the stub is a NodeClient.DataListener; any other
                    // subclass fails here with ClassCastException.
                    NodeClient.DataListener listener = (NodeClient.DataListener) this;
                    ArrayMap<Integer, DataCallback> callbacks = listener.owner.statusCallbacks;
                    if (callbacks != null) {
                        // Callbacks are keyed by the integer type code, so a CONNECTION update
                        // (type 1) looks up key 1.
                        DataCallback callback = callbacks.get(dataType.type);
                        NodeEvent event = new NodeEvent();
                        int type = dataType.type;
                        // 读取对应类型的状态值
                        if (type == StatusType.CONNECTION.type) {
                            event.status = nodeEventBundle.getInt("connection_status", 0);
                        } else if (type == StatusType.CHARGING.type) {
                            event.status = nodeEventBundle.getInt("charging_status", 0);
                        } else if (type == StatusType.SLEEP.type) {
                            event.status = nodeEventBundle.getInt("sleep_status", 0);
                        } else if (type == StatusType.WEARING.type) {
                            event.status = nodeEventBundle.getInt("wearing_status", 0);
                        }
                        // If no callback is registered for this type, the update is dropped even
                        // though a NodeEvent was built.
                        if (callback != null) {
                            callback.onDataChanged(peerId, dataType, event);
                        }
                    }

                    // The reply reports success whether or not a callback ran.
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Codes other than the two handled above fall through to Binder's default
                    // handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }
    }

}
