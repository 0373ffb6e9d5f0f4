package app.detail.cover;

import kotlin.jvm.internal.Intrinsics;

public final class OnEndCallback implements e6.c_2 {

    public final kotlin.jvm.functions.Function0 onEnd;

    public OnEndCallback(kotlin.jvm.functions.Function0 onEnd) {
        this.onEnd = onEnd;
    }

    /**
     * The task is not inspected, so every call runs onEnd once, whatever the task's state.
     */
    @Override
    public final Object a(e6.h_2 task) {
        kotlin.jvm.functions.Function0 onEnd = this.onEnd;
        Intrinsics.checkNotNullParameter(onEnd, "$onEnd");
        onEnd.invoke();
        return kotlin.Unit.INSTANCE;
    }
}
