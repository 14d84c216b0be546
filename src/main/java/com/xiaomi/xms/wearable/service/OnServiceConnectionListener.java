/*
 * Callback told by the connection when the sport service binds or is lost.
 */
package com.xiaomi.xms.wearable.service;

/**
 * Told by SportXmsServiceConnection when the sport service is bound or lost.
 */
public interface OnServiceConnectionListener {

    void onServiceConnected();

    void onServiceDisconnected();
}
