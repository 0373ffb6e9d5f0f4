/*
 * Carries two values for two callbacks. As a listener-set event it passes them with the listener
 * to a_2.T; as a task completion listener it passes them with the task to
 * IntentDispatcher.onDispatched.
 */
package com.applovin.exoplayer2.a;

import android.content.Intent;

import com.applovin.exoplayer2.l.p_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import messaging.IntentDispatcher;

public final class s0_2 implements p_2.a_2, OnCompleteListener {
    public final Object c;
    public final Object d;

    public s0_2(Object first, Object second) {
        c = first;
        d = second;
    }

    @Override
    public final void invoke(Object listener) {
        a_2.T((b_2.a_2) c, (Exception) d, (b_2) listener);
    }

    @Override
    public final void onComplete(Task task) {
        IntentDispatcher.onDispatched((IntentDispatcher) c, (Intent) d, task);
    }
}
