/*
 * Keeps one binding to a sport XMS service in another package and exposes it as api, a dynamic
 * proxy over ISportXmsApi. A call on api starts a bind when nothing is bound or pending, queues
 * itself as a PendingCall while a bind is pending, and otherwise invokes the bound service
 * directly. onServiceConnected sets service, notifies listeners and replays the queue in order;
 * onServiceDisconnected clears service and drops the queue, so the next api call binds again.
 */
package app.sport.xms.bridge;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import sport.launch.ISportXmsApi;

import com.xiaomi.xms.wearable.service.OnServiceConnectionListener;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Binds the sport XMS service of the health app and forwards calls to it.
 */
public class SportXmsServiceConnection {
  /**
   * Holds a method and arguments captured by the api proxy so onServiceConnected can invoke them
   * reflectively on the service.
   */
  public static class PendingCall {
    public final Method method;
    public final Object[] args;
    public PendingCall(Method method, Object[] args) {
      this.method = method;
      this.args = args;
    }
  }

  public static SportXmsServiceConnection INSTANCE;

  public final Context appContext;
  /**
   * Null until onServiceConnected and again after a disconnect; volatile so proxy calls on other
   * threads see the change.
   */
  public volatile ISportXmsApi service;
  /** proxy to the service that binds on demand and queues calls while binding */
  public final ISportXmsApi api;
  /** calls queued while the service is binding */
  public final LinkedList<PendingCall> pendingCalls = new LinkedList<>();
  public final List<OnServiceConnectionListener> listeners = new ArrayList<>();
  /** callbacks of the service binding */
  public final ServiceConnection connection = new ServiceConnection() {
    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
      ISportXmsApi connected;
      if (iBinder == null) {
        connected = null;
      } else {
        IInterface local = iBinder.queryLocalInterface("com.xiaomi.fitness.sport_xms.launch.ISportXmsApi");
        // A service in the same process returns its own object from queryLocalInterface; otherwise
        // the binder is wrapped in a Proxy that marshals calls.
        connected = local instanceof ISportXmsApi ? (ISportXmsApi) local : new ISportXmsApi.Stub.Proxy(iBinder);
      }
      service = connected;
      binding = false;
      for (OnServiceConnectionListener l : listeners) {
        l.onServiceConnected();
      }
      // service is assigned before this lock is taken, so a proxy call that rechecks under the
      // lock goes direct; replay failures are printed and skipped, and replay results are dropped.
      synchronized (pendingCalls) {
        for (PendingCall it : pendingCalls) {
          try {
            it.method.invoke(service, it.args);
          } catch (IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
          }
        }
        pendingCalls.clear();
      }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
      service = null;
      binding = false;
      synchronized (pendingCalls) {
        // Queued calls are discarded, not kept for a later connection.
        pendingCalls.clear();
      }
      for (OnServiceConnectionListener l : listeners) {
        l.onServiceDisconnected();
      }
    }

    @Override
    public void onBindingDied(ComponentName name) {
      // reconnect
      bind();
    }
  };
  /** true while a bind request is in progress */
  public boolean binding;

  /**
   * Creates the instance on the first call under the class lock; later calls return it and ignore
   * their context.
   */
  static public SportXmsServiceConnection getInstance(Context context) {
    synchronized (SportXmsServiceConnection.class) {
      if (INSTANCE == null) {
        INSTANCE = new SportXmsServiceConnection(context);
      }
      return INSTANCE;
    }
  }

  public SportXmsServiceConnection(Context context) {
    appContext = context.getApplicationContext();
    bind();
    final InvocationHandler invocationHandler = new InvocationHandler() {
      @Override
      public Object invoke(Object proxy, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
        if (service == null && !binding) {
          SportXmsServiceConnection.this.bind();
        }
        if (service == null && binding) {
          synchronized (pendingCalls) {
            // Checked again under the lock that the connect callback drains the queue under.
            if (service == null) {
              pendingCalls.addLast(new PendingCall(method, args));
              return null;
            }
          }
        }
        // Returns null when no bind could start; queued calls above also return null, so their
        // real results never reach the caller.
        return service != null ? method.invoke(service, args) : null;
      }
    };
    api = (ISportXmsApi) Proxy.newProxyInstance(ISportXmsApi.class.getClassLoader(), new Class[]{ISportXmsApi.class}, invocationHandler);
  }

  public void bind() {
    if (service == null && !binding) {
      Intent i = new Intent();
      i.setAction("com.xiaomi.fitness.SPORT_XMS_SERVICE");
      i.setPackage("com.mi.health");
      // Falls back to the second package when the first resolves no service for the action.
      if (appContext.getPackageManager().resolveService(i, 0) == null) {
        i.setPackage("com.xiaomi.wearable");
      }
      // bindService returns false when it cannot bind; binding then stays false so the next api
      // call tries again.
      binding = appContext.bindService(i, connection, Context.BIND_AUTO_CREATE);
    }
  }

}
