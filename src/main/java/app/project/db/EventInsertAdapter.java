/*
 * Binds an EventEntity to the six columns of tbl_event for Room's insert path, which
 * InsertEventTask uses through the DAO's shared adapter. INSERT OR REPLACE replaces a conflicting
 * row instead of failing.
 */
package app.project.db;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.entity.EventEntity;

public final class EventInsertAdapter extends EntityInsertionAdapter {
    public EventInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `tbl_event` (`eventTime`,`eventCode`,`message`,`packageName`,`versionCode`,`isSending`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object value) {
        EventEntity event = (EventEntity) value;
        // eventTime is a primitive that is always bound, so this column is never written as NULL.
        statement.bindLong(1, event.eventTime);

        String eventCode = event.eventCode;
        if (eventCode == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, eventCode);
        }

        String message = event.message;
        if (message == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, message);
        }

        // Column packageName takes the entity's appUid field.
        String packageName = event.appUid;
        if (packageName == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, packageName);
        }

        // versionCode is a nullable Integer: null binds SQL NULL, and otherwise a value such as 42
        // binds 42L.
        Integer versionCode = event.versionCode;
        if (versionCode == null) {
            statement.bindNull(5);
        } else {
            statement.bindLong(5, (long) versionCode.intValue());
        }

        // isSending true stores 1 and false stores 0.
        statement.bindLong(6, event.isSending ? 1 : 0);
    }
}
