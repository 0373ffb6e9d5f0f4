/*
 * Records one non-empty event string. While holding the reporter's monitor, as UploadTask and
 * RegisterEventTask do, it inserts the string, appends it to pendingEvents and calls flush, which
 * may start a batch upload.
 */
package app.events;

import android.text.TextUtils;

public final class SaveEventTask implements Runnable {
    public final EventReporter eventReporter;
    public final String eventStr;

    public SaveEventTask(EventReporter eventReporter, String eventStr) {
        this.eventReporter = eventReporter;
        this.eventStr = eventStr;
    }

    @Override
    public final void run() {
        EventReporter reporter = this.eventReporter;
        String event = this.eventStr;
        synchronized (reporter) {
            // store the event, queue it and try to upload
            if (!TextUtils.isEmpty(event)) {
                EventDatabase database = reporter.database;
                long rowId;
                if (database != null) {
                    rowId = database.saveEvent(event);
                } else {
                    rowId = -1L;
                }
                // A -1 from a failed insert or a missing database becomes row id 0, so
                // deleteEvents later matches the row by its text.
                reporter.pendingEvents.add(new EventRecord(rowId == -1L ? 0L : rowId, event));
                reporter.flush();
            }
        }
    }
}
