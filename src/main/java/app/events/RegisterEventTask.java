/*
 * Sends one register event right away: while holding the reporter's monitor it saves the string,
 * then, if service is set and the network is up, uploads it as its own one-element queue. The
 * callbacks tell that queue apart from the batch queue. Empty strings and other events are ignored
 * here, and the event is not added to pendingEvents.
 */
package app.events;

import android.text.TextUtils;

import appcore.AppConfigHolder;
import network.NetworkUtils;

import java.util.concurrent.ConcurrentLinkedQueue;

public final class RegisterEventTask implements Runnable {
    public final EventReporter eventReporter;
    public final String eventStr;

    public RegisterEventTask(EventReporter eventReporter, String eventStr) {
        this.eventReporter = eventReporter;
        this.eventStr = eventStr;
    }

    @Override
    public final void run() {
        EventReporter reporter = this.eventReporter;
        String event = this.eventStr;
        synchronized (reporter) {
            // register events are stored and sent right away, not queued
            if (!TextUtils.isEmpty(event) && event.contains("register")) {
                EventDatabase database = reporter.database;
                long rowId = -1;
                if (database != null) {
                    database.saveEvent(event);
                    // The row id becomes 0 whatever saveEvent returns, so a later delete matches
                    // the row by its event text.
                    rowId = 0;
                }
                EventRecord registerEvent = new EventRecord(rowId == -1 ? 0 : rowId, event);
                boolean networkConnect = reporter.service != null ? NetworkUtils.isNetworkAvailable(AppConfigHolder.getInstance().getContext()) : false;
                if (networkConnect) {
                    try {
                        ConcurrentLinkedQueue<EventRecord> registerEventQueue = new ConcurrentLinkedQueue<>();
                        registerEventQueue.add(registerEvent);
                        // When upload returns false, the event stays only in the database until
                        // UploadTask's next merge loads it.
                        reporter.upload(registerEventQueue);
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
            }
        }
    }
}
