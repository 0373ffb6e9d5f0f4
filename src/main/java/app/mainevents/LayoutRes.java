/*
 * Names three int layout identifiers; dialog_loading and layout_base_toolbar are set in the static
 * initializer instead of inline.
 */
package app.mainevents;

public final class LayoutRes {

    public static final int activity_main = 2131558452;

    public static final int dialog_loading;
    public static final int layout_base_toolbar;

    static {
        dialog_loading = 2131558626;
        layout_base_toolbar = 2131558815;
    }
}
