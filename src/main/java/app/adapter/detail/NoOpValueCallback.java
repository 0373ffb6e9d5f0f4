/*
 * Web view value callback that ignores its result; it holds no state, so one shared INSTANCE
 * serves every caller.
 */
package app.adapter.detail;

import android.webkit.ValueCallback;

public final class NoOpValueCallback implements ValueCallback {
    /**
     * Shared because every call behaves the same.
     */
    public static final NoOpValueCallback INSTANCE = new NoOpValueCallback();

    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(Object value) {
        AdWebViewHolder.Companion companion = AdWebViewHolder.Companion;
    }
}
