package app.detail.cover;

import za.ul_2;

public final class OnEndCallback implements e6.c_2 {

    public final qo.a_2 onEnd;

    public OnEndCallback(qo.a_2 onEnd) {
        this.onEnd = onEnd;
    }

    /**
     * The task is not inspected, so every call runs onEnd once, whatever the task's state.
     */
    @Override
    public final Object a(e6.h_2 task) {
        qo.a_2 onEnd = this.onEnd;
        ul_2.g(onEnd, "$onEnd");
        onEnd.c();
        return eo.k_2.a;
    }
}
