/*
 * Empty marker types: EventReporter implements ReportCallback, and its service field holds a
 * ReportHost.
 */
package app.events;

public interface ReportHost {

    public static interface ReportCallback {
    }

}
