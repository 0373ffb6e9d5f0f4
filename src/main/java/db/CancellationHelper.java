package db;

import android.os.CancellationSignal;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

/**
 * Binds the last long argument of a Room query and hands back a fresh cancellation signal for it,
 * the two steps every suspending DAO read takes before it runs.
 */
public final class CancellationHelper {
    private CancellationHelper() {
    }

    public static CancellationSignal bind(RoomSQLiteQuery query, int index, long value) {
        query.bindLong(index, value);
        return DBUtil.createCancellationSignal();
    }
}
