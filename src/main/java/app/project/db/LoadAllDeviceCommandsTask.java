/*
 * Reads every row of tbl_device_command into a list of DeviceCommandEntity objects for
 * DeviceCommandDaoImpl.getAllCommands, which passes the query it just acquired. The task runs that
 * query on the DAO's database, finds each column position by name, and converts one row at a time.
 * It closes the cursor and frees the query on exit.
 */
package app.project.db;

import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import app.entity.DeviceCommandEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class LoadAllDeviceCommandsTask implements Callable<List<DeviceCommandEntity>> {
    public final DeviceCommandDaoImpl dao;
    public final RoomSQLiteQuery query;

    public LoadAllDeviceCommandsTask(DeviceCommandDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public List<DeviceCommandEntity> call() throws Exception {
        final Cursor cursor = DBUtil.query(dao.__db, query, false, null);
        try {
            // Columns are found by name, so the order of SELECT * does not matter. A missing
            // column makes getColumnIndexOrThrow throw before any row is read.
            final int idIdx = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int tagIdx = CursorUtil.getColumnIndexOrThrow(cursor, "tag");
            final int dataIdx = CursorUtil.getColumnIndexOrThrow(cursor, "data");
            final int statusIdx = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            final int reportedIdx = CursorUtil.getColumnIndexOrThrow(cursor, "reported");

            // The list is sized from getCount. An empty table gives an empty list, never null.
            List<DeviceCommandEntity> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String id = cursor.isNull(idIdx) ? null : cursor.getString(idIdx);
                String tag = cursor.isNull(tagIdx) ? null : cursor.getString(tagIdx);
                String data = cursor.isNull(dataIdx) ? null : cursor.getString(dataIdx);
                String status = cursor.isNull(statusIdx) ? null : cursor.getString(statusIdx);
                // reported is read as an integer: 0 gives false, and any other value, such as the
                // 1 the insert adapter writes for true, gives true.
                boolean reported = cursor.getInt(reportedIdx) != 0;

                result.add(new DeviceCommandEntity(id, tag, data, status, reported));
            }
            return result;
        } finally {
            // Runs whether or not reading succeeds. Because release() is called on the query here,
            // each call needs a fresh statement.
            cursor.close();
            query.release();
        }
    }
}
