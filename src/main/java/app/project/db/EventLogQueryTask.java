/*
 * Runs a Room query handed in by the caller and turns each result row into an EventEntity,
 * returning them as an ArrayList in cursor order. Column positions are looked up once by name
 * before the loop, then every row is read through them. The cursor and the query are single-use
 * here: call() closes and releases both when it finishes, so one instance serves one run.
 */
package app.project.db;

import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;
import app.entity.EventEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class EventLogQueryTask implements Callable {
    /**
     * Built and bound by the caller; call() releases it, so the task must not be run again
     * afterwards.
     */
    public final RoomSQLiteQuery _statement;
    public final EventDaoImpl dao;

    public EventLogQueryTask(EventDaoImpl dao, RoomSQLiteQuery _statement) {
        this.dao = dao;
        this._statement = _statement;
    }

    @Override
    public final Object call() {
        Cursor query = DBUtil.query(this.dao.database, this._statement, false, null);
        try {
            // Each lookup throws if the result lacks that column, so a query selecting fewer
            // columns fails before any row is read.
            int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "eventTime");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "eventCode");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "message");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "packageName");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "versionCode");
            int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query, "isSending");
            // Sized from the row count so the list does not grow while it fills.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                long j = query.getLong(columnIndex);
                String str;
                String string;
                // The eventCode, message, packageName and versionCode columns may be NULL and stay
                // null in the entity; eventTime and isSending are read without a null check.
                if (query.isNull(columnIndex2)) {
                    str = null;
                } else {
                    str = query.getString(columnIndex2);
                }
                if (query.isNull(columnIndex3)) {
                    string = null;
                } else {
                    string = query.getString(columnIndex3);
                }
                String string2;
                Integer valueOf;
                if (query.isNull(columnIndex4)) {
                    string2 = null;
                } else {
                    string2 = query.getString(columnIndex4);
                }
                if (query.isNull(columnIndex5)) {
                    valueOf = null;
                } else {
                    valueOf = Integer.valueOf(query.getInt(columnIndex5));
                }
                boolean z = true;
                // Any nonzero value counts as sending: 1 or 2 both give true, and only 0 gives
                // false.
                if (query.getInt(columnIndex6) == 0) {
                    z = false;
                }
                arrayList.add(new EventEntity(j, str, string, string2, valueOf, z));
            }
            return arrayList;
        } finally {
            // The cursor is closed and _statement.release() runs even if mapping a row throws.
            query.close();
            this._statement.release();
        }
    }
}
