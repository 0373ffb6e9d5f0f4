/*
 * Carries two untyped values and a selector for two callback roles. As a listener-set event, it
 * hands the values and the listener to one of two static handlers. As a task continuation, it
 * reads the values as a Context and an Intent.
 */
package com.applovin.exoplayer2.a;

import android.content.Context;
import android.content.Intent;

import com.applovin.exoplayer2.a0_2;
import com.applovin.exoplayer2.c.e_2;
import com.applovin.exoplayer2.l.p_2;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import messaging.ServiceConnector;

public final class q0_2 implements p_2.a_2, ListenerSet.Event, Continuation {
    // Selects which callback body invoke() runs.
    public final int c;
    /**
     * What d and e hold depends on which interface method the instance is registered for.
     */
    public final Object d;
    public final Object e;

    @Override
    public final Object then(Task task) {
        Context context = (Context) this.d;
        Intent intent = (Intent) this.e;
        // The intent is bound through ServiceConnector only when PlatformVersion.a() is true and
        // the result is 402. That bound task, continued with a0_2.i on TaskExecutors.DEFAULT, is
        // returned instead; otherwise the incoming task passes through unchanged. getResult()
        // throws if the task did not succeed.
        return PlatformVersion.a() && ((Integer) task.getResult()).intValue() == 402
                ? ServiceConnector.bind(context, intent).continueWith(executors.TaskExecutors.DEFAULT, a0_2.i) : task;
    }

    public q0_2(Object first, Object second, int kind) {
        c = kind;
        d = first;
        e = second;
    }

    @Override
    public final void invoke(Object listener) {
        // Only kind 0 reaches a_2.j0; every other value, not just 1, goes to AnalyticsCollector.r.
        switch (c) {
            case 0:
                a_2.j0((b_2.a_2) d, (e_2) e, (b_2) listener);
                return;
            default:
                AnalyticsCollector.r((AnalyticsListener.EventTime) d, (PlaybackParameters) e, (AnalyticsListener) listener);
                return;
        }
    }
}
