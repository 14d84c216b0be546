/*
 * Asynchronous result of a service call. Callers either poll the state and outcome, or attach
 * success and failure callbacks, optionally run on a given Executor.
 */
package com.xiaomi.xms.wearable.tasks;

import java.util.concurrent.Executor;

/**
 * Result of an asynchronous call to a service; app.wearable.task.TaskImpl implements it.
 */
public abstract class Task<TResult> {

    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    public abstract boolean isCanceled();

    public abstract TResult getResult();

    public abstract <X extends Throwable> TResult getResult(Class<X> tClass) throws X;

    public abstract Exception getException();

    /**
     * Each add method returns a Task<TResult>, so callers can chain success and failure listeners.
     */
    public abstract Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> onSuccessListener);

    public abstract Task<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<? super TResult> onSuccessListener);

    public abstract Task<TResult> addOnFailureListener(OnFailureListener listener);

    public abstract Task<TResult> addOnFailureListener(Executor executor, OnFailureListener listener);
}
