/*
 * Ties a coroutine Job to a lifecycle: the job is cancelled with no cause on ON_DESTROY and
 * started on ON_PAUSE if it is not active, and all other events are ignored.
 */
package app.detail.cover;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlinx.coroutines.Job;

import kotlin.jvm.internal.Intrinsics;

public final class JobLifecycleObserver implements LifecycleEventObserver {

    public final Job job;

    public JobLifecycleObserver(Job job) {
        this.job = job;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        Job job = this.job;
        Intrinsics.checkNotNullParameter(job, "$job");
        switch (event) {
            case ON_DESTROY:
                job.cancel((java.util.concurrent.CancellationException) null);
                break;
            case ON_PAUSE:
                // isActive is also false for a finished or cancelled job, and start() has no
                // effect on those, so only a job that was created but not yet started actually
                // begins here.
                if (!job.isActive()) {
                    job.start();
                }
                break;
            default:
                break;
        }
    }
}
