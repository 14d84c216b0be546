/*
 * Holds no state or methods; RemoteCalls passes its single shared instance into each TaskRunnable.
 */
package app.wearable.task;

public class SyncDispatcher {
}
