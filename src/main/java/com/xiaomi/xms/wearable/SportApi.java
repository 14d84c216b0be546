/*
 * Gives apps one object for driving a sport session on the service: start, pause, resume, restart
 * and finish a sport, query the device, and register callbacks. Every method wraps its arguments,
 * together with the shared connection, in a task object. RemoteCalls.runRemoteCall runs that task
 * and returns a Task right away. Results and failures arrive through the Task's listeners.
 * Connection listeners are kept on the connection itself, not on this object.
 */
package com.xiaomi.xms.wearable;

import android.content.Context;

import app.sport.xms.bridge.ApiClientHolder;
import app.sport.xms.bridge.QueryConnectedTask;
import app.sport.xms.bridge.QueryDeviceInfoTask;
import app.sport.xms.bridge.QueryDeviceNameTask;
import app.sport.xms.bridge.QuerySportingTask;
import app.sport.xms.bridge.QuerySupportedTask;
import app.sport.xms.bridge.QueryWearingTask;
import app.sport.xms.bridge.RegisterDataChangedListenerTask;
import app.sport.xms.bridge.RegisterDeviceConnectedListenerTask;
import app.sport.xms.bridge.RegisterDeviceModeListenerTask;
import app.sport.xms.bridge.RegisterDorroriaMemberListenerTask;
import app.sport.xms.bridge.RegisterSensorDataListenerTask;
import app.sport.xms.bridge.RegisterSportStateListenerTask;
import app.sport.xms.bridge.RegisterSportingListenerTask;
import app.sport.xms.bridge.RegisterUserInfoListenerTask;
import app.sport.xms.bridge.ReleaseTask;
import app.sport.xms.bridge.ResetTask;
import app.sport.xms.bridge.SendFinishDataTask;
import app.sport.xms.bridge.SendIntTask;
import app.sport.xms.bridge.SendKeyValueTask;
import app.sport.xms.bridge.SendRequestTask;
import app.sport.xms.bridge.SetDeviceModeTask;
import app.sport.xms.bridge.SetIntValueTask;
import app.sport.xms.bridge.SetStringIntTask;
import app.sport.xms.bridge.SportXmsServiceConnection;
import app.wearable.task.RemoteCalls;

import com.xiaomi.fitness.sport_xms.data.DeviceInfo;
import com.xiaomi.fitness.sport_xms.data.SportXmsFinishData;
import com.xiaomi.fitness.sport_xms.data.SportXmsRequestData;
import com.xiaomi.fitness.sport_xms.listener.IRemoteAidongMemberListener;
import com.xiaomi.fitness.sport_xms.listener.IRemoteDeviceConnectedListener;
import com.xiaomi.fitness.sport_xms.listener.IRemoteDeviceModeListener;
import com.xiaomi.fitness.sport_xms.listener.IRemoteIsDeviceSportingListener;
import com.xiaomi.fitness.sport_xms.listener.IRemoteSportXmsDataChangedListener;
import com.xiaomi.fitness.sport_xms.listener.IRemoteSportXmsSensorDataChangedListener;
import com.xiaomi.fitness.sport_xms.listener.IRemoteSportXmsStateChangedListener;
import com.xiaomi.fitness.sport_xms.listener.IRemoteUserInfoListener;
import com.xiaomi.xms.wearable.service.OnServiceConnectionListener;
import com.xiaomi.xms.wearable.tasks.Task;

/**
 * Entry point to the sport service: each call runs its task on the background pool and returns
 * the task at once. Creating it starts the shared ApiClient and binds the sport service.
 */
public class SportApi extends ApiClientHolder {

    /**
     * Passed into every task, so all calls from this object go through the same service connection
     * and its listener list.
     */
    public final SportXmsServiceConnection connection;

    public SportApi(Context context) {
        super(context);
        // Runs after super(context), which Java requires first, so the ApiClientHolder setup is
        // done before the connection is fetched.
        connection = SportXmsServiceConnection.getInstance(context);
    }

    public void registerServiceConnectionListener(OnServiceConnectionListener listener) {
        // Adds straight to the connection's list. Callers pair it with
        // unregisterServiceConnectionListener, since nothing here removes the listener on its own.
        connection.listeners.add(listener);
    }

    public void unregisterServiceConnectionListener(OnServiceConnectionListener listener) {
        // Removes from the same shared list that registerServiceConnectionListener added to.
        connection.listeners.remove(listener);
    }

    public Task<Integer> startSport(String key, SportXmsRequestData request) {
        // Returns before the service answers. The Integer result, or the failure, comes through
        // the Task's success or failure listener.
        return RemoteCalls.runRemoteCall(new SendRequestTask(connection, key, request));
    }

    public Task<Object> pauseSport(String key, int code) {
        // The key and code are handed to the task unchanged. SportApi checks neither.
        return RemoteCalls.runRemoteCall(new SetStringIntTask(connection, key, code));
    }

    public Task<Object> resumeSport(String key, int code) {
        return RemoteCalls.runRemoteCall(new SendIntTask(connection, key, code));
    }

    public Task<Object> restartSport(String key, int code) {
        return RemoteCalls.runRemoteCall(new SendKeyValueTask(connection, key, code));
    }

    public Task<Object> finishSport(String key, SportXmsFinishData finishData) {
        return RemoteCalls.runRemoteCall(new SendFinishDataTask(connection, key, finishData));
    }

    /**
     * Unlike the other state calls, this one takes no key. The task gets only the connection.
     */
    public Task<Object> abnormalChangeSportStateToFinish() {
        return RemoteCalls.runRemoteCall(new ResetTask(connection));
    }

    public Task<Object> shake(int mode) {
        return RemoteCalls.runRemoteCall(new SetIntValueTask(connection, mode));
    }

    /**
     * Query methods like this one take no arguments. The value comes back as the Task result, not
     * through a listener.
     */
    public Task<DeviceInfo> getDeviceInfo() {
        return RemoteCalls.runRemoteCall(new QueryDeviceInfoTask(connection));
    }

    public Task<String> getDeviceBattery() {
        return RemoteCalls.runRemoteCall(new QueryDeviceNameTask(connection));
    }

    public Task<Boolean> isDeviceConnected() {
        return RemoteCalls.runRemoteCall(new QuerySportingTask(connection));
    }

    public Task<Boolean> hasOngoingSport() {
        return RemoteCalls.runRemoteCall(new QueryConnectedTask(connection));
    }

    public Task<Boolean> isOpenPaidFeatures() {
        return RemoteCalls.runRemoteCall(new QuerySupportedTask(connection));
    }

    public Task<Boolean> isSupportSomatosensoryGame() {
        return RemoteCalls.runRemoteCall(new QueryWearingTask(connection));
    }

    /**
     * Hands the listener to the task and also returns a Task<Boolean>.
     * RegisterSportingListenerTask decides which of the two carries the answer.
     */
    public Task<Boolean> isDeviceSporting(IRemoteIsDeviceSportingListener listener) {
        return RemoteCalls.runRemoteCall(new RegisterSportingListenerTask(connection, listener));
    }

    public Task<Object> getDorroriaMemberExpireTimestamp(IRemoteAidongMemberListener listener) {
        return RemoteCalls.runRemoteCall(new RegisterDorroriaMemberListenerTask(connection, listener));
    }

    public Task<Object> getCurDeviceMode(IRemoteDeviceModeListener listener) {
        return RemoteCalls.runRemoteCall(new RegisterDeviceModeListenerTask(connection, listener));
    }

    /**
     * The mode and the listener are both given to the task. The listener is the same type that
     * getCurDeviceMode takes.
     */
    public Task<Object> switchCurDeviceMode(int mode, IRemoteDeviceModeListener listener) {
        return RemoteCalls.runRemoteCall(new SetDeviceModeTask(connection, mode, listener));
    }

    public Task<Object> goToDorroriaCoursePaymentPage() {
        return RemoteCalls.runRemoteCall(new ReleaseTask(connection));
    }

    public Task<Object> setDeviceConnectedListener(IRemoteDeviceConnectedListener listener) {
        return RemoteCalls.runRemoteCall(new RegisterDeviceConnectedListenerTask(connection, listener));
    }

    /**
     * Takes a Stub rather than the bare interface, so the task always receives a local Binder that
     * the service can call back through.
     */
    public Task<Object> setSportStateChangedListener(IRemoteSportXmsStateChangedListener.Stub listener) {
        return RemoteCalls.runRemoteCall(new RegisterSportStateListenerTask(connection, listener));
    }

    public Task<Object> setSportXmsSensorDataChangedListener(IRemoteSportXmsSensorDataChangedListener.Stub listener) {
        return RemoteCalls.runRemoteCall(new RegisterSensorDataListenerTask(connection, listener));
    }

    /**
     * Registering is itself a remote call. The returned Task reports whether registration went
     * through, while readings arrive later through the Stub.
     */
    public Task<Object> setSportXmsDataChangedListener(IRemoteSportXmsDataChangedListener.Stub listener) {
        return RemoteCalls.runRemoteCall(new RegisterDataChangedListenerTask(connection, listener));
    }

    /**
     * Unlike the three setters above, this takes the plain interface type, not a Stub.
     */
    public Task<Object> setXiaomiUserInfoListener(IRemoteUserInfoListener listener) {
        return RemoteCalls.runRemoteCall(new RegisterUserInfoListenerTask(connection, listener));
    }
}
