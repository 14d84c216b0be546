package app.wearable.node;

/**
 * Every callback receives a fresh instance holding the status value read for its StatusType.
 */
public class NodeEvent {
    public int status;
}
