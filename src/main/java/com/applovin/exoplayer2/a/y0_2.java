/*
 * Holds two values for three roles. It can run as a sync section that records an iterable through
 * an upload runner's store, or as either form of listener-set event forwarding to a_2 helpers.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.an_2;
import com.applovin.exoplayer2.h.m_2;
import com.applovin.exoplayer2.l.p_2;

import scheduling.UploadRunner;

public final class y0_2 implements p_2.b_2, p_2.a_2, sync.SyncGuard.Section {
    public final Object c;
    public final Object d;

    public y0_2(Object first, Object second) {
        c = first;
        d = second;
    }

    @Override
    public final Object execute() {
        UploadRunner runner = (UploadRunner) this.c;
        Iterable items = (Iterable) d;
        runner.store.recordAll(items);
        // The section produces no value, so it returns null.
        return null;
    }

    @Override
    public final void invoke(Object listener) {
        a_2.h0((b_2.a_2) c, (m_2) d, (b_2) listener);
    }

    @Override
    public final void invoke(Object listener, com.applovin.exoplayer2.l.m_2 flags) {
        // c and d are cast to different types here than in the one-argument invoke.
        a_2.M((a_2) c, (an_2) d, (b_2) listener, flags);
    }
}
