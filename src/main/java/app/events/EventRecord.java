/*
 * One queued event: its database row id, or 0 when unknown, and its JSON text.
 */
package app.events;

public final class EventRecord {
    public long rowId;
    public String eventName;


    public EventRecord(long rowId, String eventName) {
        this.rowId = rowId;
        this.eventName = eventName;
    }
}
