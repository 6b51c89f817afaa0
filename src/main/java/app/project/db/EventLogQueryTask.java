package app.project.db;

import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;
import app.entity.EventEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Maps each cursor row to an EventEntity. Any nullable column comes through as null, not as a
 * default value.
 */
public final class EventLogQueryTask implements Callable {
    public final RoomSQLiteQuery _statement;
    public final EventDaoImpl dao;

    public EventLogQueryTask(EventDaoImpl dao, RoomSQLiteQuery _statement) {
        this.dao = dao;
        this._statement = _statement;
    }

    @Override
    public final Object call() {
        // Column positions are looked up once by name, before the loop, and reused for every row.
        Cursor query = c2.a_2.y(this.dao.database, this._statement);
        try {
            int columnIndex = a2.p_2.a0(query, "eventTime");
            int columnIndex2 = a2.p_2.a0(query, "eventCode");
            int columnIndex3 = a2.p_2.a0(query, "message");
            int columnIndex4 = a2.p_2.a0(query, "packageName");
            int columnIndex5 = a2.p_2.a0(query, "versionCode");
            int columnIndex6 = a2.p_2.a0(query, "isSending");
            // Presizing to the row count avoids regrowth. An empty result gives an empty list, not
            // null.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // eventTime is read without a null check, unlike the next four columns.
                long j = query.getLong(columnIndex);
                String str;
                String string;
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
                // Any nonzero isSending value maps to true, not just 1.
                if (query.getInt(columnIndex6) == 0) {
                    z = false;
                }
                arrayList.add(new EventEntity(j, str, string, string2, valueOf, z));
            }
            return arrayList;
        } finally {
            // The cursor is closed and _statement.l() runs even if mapping a row throws.
            query.close();
            this._statement.release();
        }
    }
}
