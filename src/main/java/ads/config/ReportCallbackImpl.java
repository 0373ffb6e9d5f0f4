package ads.config;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.Collection;

import app.events.EventRecord;
import app.events.EventReporter;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Hands the answer to one event upload back to the reporter: a 2xx answer deletes the sent
 * records, anything else keeps them for a later try.
 */
public final class ReportCallbackImpl implements Callback {
    public final EventReporter reporter;
    public final Collection<EventRecord> reportEvents;

    public ReportCallbackImpl(EventReporter reporter, Collection<EventRecord> reportEvents) {
        this.reporter = reporter;
        this.reportEvents = reportEvents;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        reporter.onUploadFailed(reportEvents, e);
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        try {
            if (response.isSuccessful()) {
                reporter.onUploadSucceeded(reportEvents);
            } else {
                reporter.onUploadFailed(reportEvents, new IOException("HTTP " + response.code()));
            }
        } finally {
            response.close();
        }
    }
}
