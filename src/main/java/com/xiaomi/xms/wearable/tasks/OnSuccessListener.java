/*
 * Callback receiving the typed result of a task that succeeded.
 */
package com.xiaomi.xms.wearable.tasks;

/**
 * Receives the result of a task that completed without an exception.
 */
public interface OnSuccessListener<T> {

    void onSuccess(T result);
}
