/*
 * Helpers that pass a message and throwable to zzcaa.zzh and then return a new RemoteException
 * carrying neither, plus an int-first variant of the append-copy-restart string helper.
 */
package app.interop;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzcaa;

public final class RemoteExceptionFactory {
    public static RemoteException logAndCreateRemoteException(String e, Throwable th) {
        zzcaa.zzh(e, th);
        // The returned exception is empty, so callers that rethrow it lose the original message
        // and cause.
        return new RemoteException();
    }

    public static StringBuilder buildAppendedMessage(StringBuilder sb, int i, String str, StringBuffer buffer, String str2) {
        sb.append(i);
        sb.append(str);
        buffer.append(sb.toString());
        return new StringBuilder().append(str2);
    }
}
