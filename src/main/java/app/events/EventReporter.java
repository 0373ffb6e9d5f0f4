/*
 * Keeps analytics event strings in EventDatabase and posts them in batches. flush copies up to
 * batchSize records from pendingEvents into inFlightEvents and calls upload, which sends them
 * asynchronously; onUploadSucceeded then deletes the sent rows and flushes again, while
 * onUploadFailed leaves the records in flight for a retry. The uploading flag allows one batch out
 * at a time. init has to run first to set database and service, and UploadTask merges the stored
 * rows ahead of the queue in memory and trims the queue to maxCachedEvents.
 */
package app.events;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.optimobi.ads.admanager.log.AdLog;

import adreport.HttpUtil;
import adreport.RequestSigner;

import appcore.AppConfigHolder;
import app.log.Logger;
import network.NetworkUtils;
import ads.config.ReportCallbackImpl;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public final class EventReporter implements ReportHost.ReportCallback {
    /**
     * 120000 ms is two minutes; after that long since lastUploadTime, flush sends a batch even
     * when it is smaller than batchSize.
     */
    public static final long UPLOAD_INTERVAL_TIME = 120000;

    public ReportHost service;
    public EventDatabase database;

    /**
     * The JVM initializes this holder on first access, so defaultInstance is created lazily and
     * only once.
     */
    public static final class ReporterHolder {
        public static final EventReporter defaultInstance = new EventReporter();
    }

    /**
     * Set by the compareAndSet in flush and kept true while a batch is outstanding; it is cleared
     * by the failure paths in flush, by onUploadFailed for batches, and by onUploadSucceeded.
     */
    public final AtomicBoolean uploading = new AtomicBoolean(false);
    public int batchSize = 5;
    public int maxCachedEvents = 3000;
    public long lastUploadTime = 0L;

    // in-flight 正在上报 & pending 等待上报 事件
    public final ConcurrentLinkedQueue<EventRecord> pendingEvents = new ConcurrentLinkedQueue<>();
    public final ConcurrentLinkedQueue<EventRecord> inFlightEvents = new ConcurrentLinkedQueue<>();

    /**
     * Opens the shared database at most once per reporter; an exception from opening it or from
     * CREATE TABLE is ignored, and database is assigned anyway.
     */
    public final void init(final Context context) {
        if (database == null) {
            EventDatabase eventDatabase;
            synchronized (EventDatabase.class) {
                if (EventDatabase.instance == null) {
                    EventDatabase.instance = new EventDatabase(context);
                }
                eventDatabase = EventDatabase.instance;
            }
            try {
                eventDatabase.getWritableDatabase();
                eventDatabase.db.execSQL(String.format("CREATE TABLE IF NOT EXISTS %s (_id INTEGER PRIMARY KEY AUTOINCREMENT,%s)",
                        "events", "event"));
            } catch (Exception e) {
            }
            database = eventDatabase;
        }
        // Batches go to the address AppConfigHolder names; without one the events stay queued.
        if (!TextUtils.isEmpty(AppConfigHolder.getInstance().reportUrl)) {
            service = AppConfigHolder.getInstance();
        }
        // merge stored events into the pending queue in the background
        EventExecutor.execute(new UploadTask());
    }

    /**
     * Example with batchSize 5: 3 pending events and a last upload 60 s ago return at once; 5
     * pending, or 3 pending after 120 s, go on if service is set and the network is up.
     */
    public final void flush() {
        // upload only when a full batch is waiting or the interval has passed, and the network is available
        if (!(pendingEvents.size() >= batchSize || System.currentTimeMillis() - lastUploadTime >= UPLOAD_INTERVAL_TIME) ||
                (service != null ? !NetworkUtils.isNetworkAvailable(AppConfigHolder.getInstance().getContext()) : true)) {
            return;
        }
        try {
            if (pendingEvents.isEmpty()) {
                return;
            }
            if (!uploading.compareAndSet(false, true)) {
                return; // NOTE: 保证上报过程中只有1个线程在运行（没获取到锁的其他线程，直接return）
            }
            // Example: batchSize 5 with 2 records still in flight gives outFly 3. contains
            // compares by reference, since EventRecord does not override equals. Records are
            // copied here, not moved.
            int outFly = batchSize - inFlightEvents.size();
            if (outFly > 0) {
                // NOTE: 将“pendingEvents”[待上报] 中的[outFly个]事件拷贝到“inFlightEvents”[正在上报]中
                for (Iterator<EventRecord> it = pendingEvents.iterator(); it.hasNext() && outFly > 0;) {
                    EventRecord next = it.next();
                    if (!inFlightEvents.contains(next)) {
                        inFlightEvents.add(next);
                        outFly--;
                    }
                }
            }
            // Stamped before sending, so a failed attempt also restarts the interval.
            lastUploadTime = System.currentTimeMillis();
            if (inFlightEvents.isEmpty()) {
                uploading.set(false);
                return;
            }
            // A true result only means HttpUtil took the request. The records leave pendingEvents
            // now but stay in inFlightEvents and in the database, with uploading still set, until
            // the success callback runs.
            if (upload(inFlightEvents)) {
                pendingEvents.removeAll(inFlightEvents);
                Logger.debug("uploadEvents #### remove reportEvents, left events: " + pendingEvents.size());
            } else {
                uploading.set(false);
            }
        } catch (Exception e) {
            uploading.set(false);
        }
    }

    /**
     * Holding the reporter's monitor stops SaveEventTask and RegisterEventTask, which lock the
     * same object, from adding events during the merge.
     */
    public final class UploadTask implements Runnable {
        @Override
        public final void run() {
            if (database == null) {
                return;
            }
            synchronized (EventReporter.this) {
                // stored events go before the ones queued in memory
                List<EventRecord> list = database.loadEvents();
                ConcurrentLinkedQueue<EventRecord> queue = new ConcurrentLinkedQueue<>(pendingEvents);
                pendingEvents.clear();
                pendingEvents.addAll(list);
                pendingEvents.addAll(queue);

                if (pendingEvents.size() > maxCachedEvents) {
                    // drop the oldest events above the cap; removed non-register events are also deleted from the database
                    int cullDiff = pendingEvents.size() - maxCachedEvents;

                    ConcurrentLinkedQueue<EventRecord> cachedEvents = new ConcurrentLinkedQueue<>();
                    int cursor = 0;
                    // Example: 3005 queued with a cap of 3000 gives cullDiff 5, and polling goes
                    // on until 5 non-register records are taken. Register records polled on the
                    // way also leave the queue but are not counted.
                    while (!pendingEvents.isEmpty() && cursor < cullDiff) {
                        EventRecord event = pendingEvents.poll();
                        if (event == null || !event.eventName.contains("register")) {
                            cachedEvents.add(event);
                            cursor++;
                        }
                    }
                    
                    clearSavedEvents(cachedEvents);
                    cachedEvents.clear();
                }
            }
        }
    }

    // pendingEvents -> inFlightEvents(1batch size) -> upload -> onUploadSucceeded
    public final boolean upload(Collection<EventRecord> reportEvents) throws Exception {
        if (service != null) {
            JsonArray jsonArray = new JsonArray();
            String reportJsonData = null;
            try {
                for (EventRecord evt : reportEvents) {
                    if (evt != null && !TextUtils.isEmpty(evt.eventName)) {
                        jsonArray.add(JsonParser.parseString(evt.eventName).getAsJsonObject());
                    }
                }
                RequestSigner signer = new RequestSigner();
                reportJsonData = signer.buildRequest(jsonArray);

                AdLog.d("report", "开始上报: " + reportJsonData);

                // result arrives in onUploadSucceeded/onUploadFailed
                HttpUtil.postJson(reportJsonData,
                        AppConfigHolder.getInstance().reportUrl,
                        new ReportCallbackImpl(this, reportEvents));
            } catch (Exception e) {
                reportJsonData = null;
            }

            if (reportJsonData != null) {
                return true;
            }
        }

        return false;
    }

    /**
     * A lone register upload, meaning a collection other than inFlightEvents (compared by
     * reference), is queued into pendingEvents and leaves uploading alone; any other failure frees
     * uploading, so the next flush retries the same in-flight records.
     */
    public final void onUploadFailed(Collection<EventRecord> reportEvents, Exception errMsg) {

        if (reportEvents != null && reportEvents.size() == 1 && !reportEvents.equals(inFlightEvents)) {
            Iterator<EventRecord> i = reportEvents.iterator(); // 注册事件上报失败触发
            if (i.hasNext()) {
                EventRecord rec = i.next();
                if (rec != null && rec.eventName.contains("register")) {
                    this.pendingEvents.addAll(reportEvents);

                    return;
                }
            }
        }
        uploading.set(false);
    }

    /**
     * For a lone register upload, only that event's row is deleted and inFlightEvents is left as
     * it is. For a batch, uploading is released before flush, because otherwise flush would stop
     * at its compareAndSet.
     */
    public final void onUploadSucceeded(Collection<EventRecord> reportEvents) {

        if (reportEvents != null && reportEvents.size() == 1 && !reportEvents.equals(inFlightEvents)) {
            Iterator<EventRecord> i = reportEvents.iterator(); // 注册事件上报成功而触发
            if (i.hasNext()) {
                EventRecord rec = i.next();
                if (rec != null && rec.eventName.contains("register")) {
                    clearSavedEvents(reportEvents);
                    flush();

                    return;
                }
            }
        }

        clearSavedEvents(inFlightEvents);
        inFlightEvents.clear();

        uploading.set(false);
        flush();
    }

    /**
     * Does nothing for null or empty input or before init; any database error is swallowed.
     */
    public final void clearSavedEvents(Collection<EventRecord> reportEvents) {
        try {
            if (reportEvents != null && !reportEvents.isEmpty()) {
                if (database != null) {
                    database.deleteEvents(reportEvents); // NOTE 清除本地存储的指定事件
                }
            }
        } catch (Throwable th) {

        }
    }
}
