package app.wearable.node;

/**
 * Has no fields. Every callback receives a fresh empty instance.
 */
public class NodeEvent {
}
