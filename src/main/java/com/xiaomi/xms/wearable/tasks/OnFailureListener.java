/*
 * Callback receiving the exception that made a task fail.
 */
package com.xiaomi.xms.wearable.tasks;

/**
 * Receives the exception of a task that failed.
 */
public interface OnFailureListener {

    void onFailure(Exception e);
}
