/*
 * A stateless adapter. It routes an extractor factory, a bundle deserializer and a flagged
 * listener event straight to static helpers.
 */
package com.applovin.exoplayer2.a;

import android.os.Bundle;

import com.applovin.exoplayer2.an_2;
import com.applovin.exoplayer2.e.e.d_2;
import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.l_2;
import com.applovin.exoplayer2.g_2;
import com.applovin.exoplayer2.l.m_2;
import com.applovin.exoplayer2.l.p_2;

public final class x0_2 implements p_2.b_2, g_2.a_2, l_2 {
    /**
     * The class has no fields, so these three shared instances behave identically and differ only
     * in identity.
     */
    public static final x0_2 c = new x0_2();
    public static final x0_2 d = new x0_2();
    public static final x0_2 e = new x0_2();

    @Override
    public final h_2[] createExtractors_2() {
        return d_2.i();
    }

    @Override
    public final g_2 fromBundle_2(Bundle bundle) {
        return an_2.e_2.b(bundle);
    }

    @Override
    public final void invoke(Object listener, m_2 flags) {
        a_2.i0((b_2) listener, flags);
    }
}
