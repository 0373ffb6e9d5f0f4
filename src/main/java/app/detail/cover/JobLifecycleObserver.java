package app.detail.cover;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import ap.h1_2;

import za.ul_2;

public final class JobLifecycleObserver implements LifecycleEventObserver {

    public final h1_2 job;

    public JobLifecycleObserver(h1_2 job) {
        this.job = job;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        h1_2 job = this.job;
        ul_2.g(job, "$job");
        // On destroy the job gets a(null). On pause it is started only if not already active, so
        // repeated pauses never start it twice. Other events are ignored.
        switch (event) {
            case ON_DESTROY:
                job.a(null);
                break;
            case ON_PAUSE:
                if (!job.isActive()) {
                    job.start();
                }
                break;
            default:
                break;
        }
    }
}
