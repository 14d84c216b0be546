package app.wearable.node;

/**
 * Receives status changes dispatched by IDataListener.Stub, selected by StatusType.type.
 */
public interface DataCallback {
    /**
     * 移动端数据同步回调。
     * @param peerId    当前移动端的节点ID
     * @param dataType  数据同步的类型
     * @param nodeEvent 移动端数据同步的具体信息
     */
    public void onDataChanged(String peerId, StatusType dataType, NodeEvent nodeEvent);
}
