/*
 * Adapts a no-argument Kotlin callback to a Play services Task continuation: then() runs onEnd
 * whatever the task's outcome, because the task is never inspected, and returns Unit.
 */
package app.detail.cover;

import kotlin.jvm.internal.Intrinsics;

public final class OnEndCallback implements com.google.android.gms.tasks.Continuation {

    public final kotlin.jvm.functions.Function0 onEnd;

    public OnEndCallback(kotlin.jvm.functions.Function0 onEnd) {
        this.onEnd = onEnd;
    }

    @Override
    public final Object then(com.google.android.gms.tasks.Task task) {
        kotlin.jvm.functions.Function0 onEnd = this.onEnd;
        Intrinsics.checkNotNullParameter(onEnd, "$onEnd");
        onEnd.invoke();
        return kotlin.Unit.INSTANCE;
    }
}
