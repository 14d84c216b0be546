// Stand-in for the health app's sport service with its band, which can't run here: a Binder that
// answers the transactions ISportXmsApi.Stub.Proxy sends, keeps the band's state in plain fields
// and calls the registered listeners back through their binders, once a second while a sport runs.
package sport.launch;

import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.xiaomi.fitness.sport_xms.data.DeviceInfo;
import com.xiaomi.fitness.sport_xms.data.PhoneData;
import com.xiaomi.fitness.sport_xms.data.SportXmsFinishData;
import com.xiaomi.fitness.sport_xms.data.SportXmsRequestData;
import com.xiaomi.fitness.sport_xms.data.UserInfo;
import com.xiaomi.fitness.sport_xms.data.WearSensorData;
import com.xiaomi.fitness.sport_xms.listener.IRemoteAidongMemberListener;
import com.xiaomi.fitness.sport_xms.listener.IRemoteDeviceConnectedListener;
import com.xiaomi.fitness.sport_xms.listener.IRemoteDeviceModeListener;
import com.xiaomi.fitness.sport_xms.listener.IRemoteIsDeviceSportingListener;
import com.xiaomi.fitness.sport_xms.listener.IRemoteSportXmsDataChangedListener;
import com.xiaomi.fitness.sport_xms.listener.IRemoteSportXmsSensorDataChangedListener;
import com.xiaomi.fitness.sport_xms.listener.IRemoteSportXmsStateChangedListener;
import com.xiaomi.fitness.sport_xms.listener.IRemoteUserInfoListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SportServiceStandIn extends Binder {
    static final String TOKEN = "com.xiaomi.fitness.sport_xms.launch.ISportXmsApi";
    public static final int NONE = 0, RUNNING = 1, PAUSED = 2;
    /** The band knows the device modes 0 to MODES - 1. */
    public static final int MODES = 3;

    public volatile boolean connected = true;
    public volatile boolean supportsGame = true;
    public volatile int battery = 85;
    public volatile DeviceInfo device = new DeviceInfo("Band 1", "band-1", "B1-0001");
    public volatile UserInfo account = new UserInfo("Player", "http://localhost/player.png");
    /** Unpaid: paid features closed, no membership (0). */
    public volatile boolean paidFeaturesOpen;
    public volatile long memberExpireTime;
    public volatile int mode;
    public volatile int state = NONE;
    /** Seconds the current sport has run. */
    public volatile int seconds;
    public volatile SportXmsRequestData request;
    public volatile SportXmsFinishData finish;
    public volatile boolean abnormal;
    public final List<Integer> shakes = new CopyOnWriteArrayList<>();
    public volatile int paymentPageOpens;
    /** The listener binder each register transaction handed in, by its code. */
    public final IBinder[] listeners = new IBinder[24];

    private final Binder nowhere = new Binder();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::tick;

    @Override
    protected synchronized boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code < 1 || code > 23) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(TOKEN);
        if (reply != null) {
            reply.writeNoException();
        }
        switch (code) {
            case 1: // requestSport: a sport starts with that request
                data.readString();
                request = data.readInt() != 0 ? SportXmsRequestData.CREATOR.createFromParcel(data) : request;
                run(0);
                started();
                break;
            case 2: // startSport: resume
                data.readString();
                data.readInt();
                if (state == PAUSED) {
                    run(seconds);
                    started();
                }
                break;
            case 3: // stopSport: pause
                data.readString();
                data.readInt();
                if (state == RUNNING) {
                    setState(PAUSED);
                    stateListener().onSportPaused(sportType());
                }
                break;
            case 4: // finishSport with that data
                data.readString();
                finish = data.readInt() != 0 ? SportXmsFinishData.CREATOR.createFromParcel(data) : null;
                abnormal = false;
                setState(NONE);
                stateListener().onSportFinished(sportType(), false);
                break;
            case 5: // updateSport: restart
                data.readString();
                data.readInt();
                if (state != NONE) {
                    run(0);
                    stateListener().onSportRestarted(sportType());
                }
                break;
            case 6: // release: abnormal finish
                abnormal = true;
                setState(NONE);
                stateListener().onSportFinished(sportType(), true);
                break;
            case 11: // isSportStarted: started or paused
                reply.writeInt(state != NONE ? 1 : 0);
                break;
            case 13: // setSportMode: shake at that level
                shakes.add(data.readInt());
                break;
            case 14: // getDeviceId: the battery level, as text
                reply.writeString(String.valueOf(battery));
                break;
            case 15:
                reply.writeInt(connected ? 1 : 0);
                break;
            case 16: // isDeviceSporting: the band supports the motion game
                reply.writeInt(supportsGame ? 1 : 0);
                break;
            case 18: // disconnect: opens the course payment page
                paymentPageOpens++;
                break;
            case 20: // isDorroriaMode: paid features open
                reply.writeInt(paidFeaturesOpen ? 1 : 0);
                break;
            case 22: { // switch the device mode, answer the listener
                int wanted = data.readInt();
                IRemoteDeviceModeListener l = new IRemoteDeviceModeListener.Stub.Proxy(or(data.readStrongBinder()));
                if (wanted >= 0 && wanted < MODES) {
                    mode = wanted;
                    l.onSuccess(mode);
                } else {
                    l.onError(mode);
                }
                break;
            }
            case 23:
                DeviceInfo d = device;
                reply.writeInt(d != null ? 1 : 0);
                if (d != null) {
                    d.writeToParcel(reply, 0);
                }
                break;
            default: // 7-10, 12, 17, 19, 21: register a listener
                IBinder b = or(data.readStrongBinder());
                listeners[code] = b;
                if (code == 10) {
                    new IRemoteUserInfoListener.Stub.Proxy(b).onUserInfoCallback(account);
                } else if (code == 17) {
                    new IRemoteIsDeviceSportingListener.Stub.Proxy(b).deviceSportStateCallback(state == RUNNING);
                } else if (code == 19 && memberExpireTime > 0) {
                    new IRemoteAidongMemberListener.Stub.Proxy(b).onSuccess(memberExpireTime);
                } else if (code == 19) {
                    new IRemoteAidongMemberListener.Stub.Proxy(b).onError();
                } else if (code == 21) {
                    new IRemoteDeviceModeListener.Stub.Proxy(b).onSuccess(mode);
                }
        }
        return true;
    }

    /** Plays the band connecting or dropping off, and tells the connection listener. */
    public synchronized void setConnected(boolean on) throws RemoteException {
        connected = on;
        IRemoteDeviceConnectedListener l = new IRemoteDeviceConnectedListener.Stub.Proxy(listener(12));
        if (on) {
            l.onConnectSuccess(device.getDid());
        } else {
            l.onDisconnect(device.getDid());
        }
    }

    private void run(int from) {
        seconds = from;
        setState(RUNNING);
        handler.postDelayed(tick, 1000);
    }

    /** Tells the sport type, the course, the seconds run and the device mode. */
    private void started() throws RemoteException {
        stateListener().onSportStarted(sportType(), request != null ? request.getCourseId() : 0, seconds, mode);
    }

    private void setState(int to) {
        state = to;
        handler.removeCallbacks(tick);
    }

    /** Once a second of sport: duration, calories and heart rate, and six-axis values. */
    private synchronized void tick() {
        if (state != RUNNING) {
            return;
        }
        float t = ++seconds;
        try {
            new IRemoteSportXmsDataChangedListener.Stub.Proxy(listener(8))
                    .onPhoneDataChanged(new PhoneData(seconds, seconds * 15 / 100f, Math.min(150, 80 + seconds)));
            new IRemoteSportXmsSensorDataChangedListener.Stub.Proxy(listener(9)).onSportXmsSensorDataChanged(new WearSensorData(
                    (float) Math.sin(t), (float) Math.cos(t), 9.8f, (float) Math.cos(t) * 2, -(float) Math.sin(t) * 2, 0f));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        handler.postDelayed(tick, 1000);
    }

    private IRemoteSportXmsStateChangedListener stateListener() {
        return new IRemoteSportXmsStateChangedListener.Stub.Proxy(listener(7));
    }

    private int sportType() {
        return request != null ? request.getSportType() : 0;
    }

    /** A listener not registered is a binder that answers nothing. */
    private IBinder listener(int code) {
        return or(listeners[code]);
    }

    private IBinder or(IBinder b) {
        return b != null ? b : nowhere;
    }
}
