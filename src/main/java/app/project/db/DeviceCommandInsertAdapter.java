/*
 * Maps a DeviceCommandEntity onto the five columns of tbl_device_command for Room's insert path,
 * which InsertDeviceCommandTask uses through the DAO's shared adapter. With INSERT OR REPLACE, a
 * row that conflicts on a unique key is replaced instead of raising an error.
 */
package app.project.db;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.entity.DeviceCommandEntity;

public final class DeviceCommandInsertAdapter extends EntityInsertionAdapter {
    public DeviceCommandInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `tbl_device_command` (`id`,`tag`,`data`,`status`,`reported`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        // Bind positions 1–5 follow the column list in createQuery(). Reordering either side
        // without the other puts values into the wrong columns.
        DeviceCommandEntity command = (DeviceCommandEntity) value;
        String id = command.id;
        // Each of the four string fields binds SQL NULL instead of a string when the field is
        // null.
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, id);
        }
        String tag = command.tag;
        if (tag == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, tag);
        }
        String data = command.data;
        if (data == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, data);
        }
        String status = command.status;
        if (status == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, status);
        }
        // The boolean is stored as an integer: true binds 1 and false binds 0.
        // LoadAllDeviceCommandsTask reads any non-zero value back as true.
        statement.bindLong(5, command.reported ? 1 : 0);
    }
}
