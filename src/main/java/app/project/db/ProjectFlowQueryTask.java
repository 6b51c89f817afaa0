/*
 * Maps the rows of a tbl_project query to a list of ProjectEntity each time the owning Flow asks
 * for a fresh result. Each call opens a new cursor from the same RoomSQLiteQuery, reads the five
 * columns by name and closes the cursor, while the query itself lives as long as the task object.
 * Its row mapping matches ProjectListQueryTask, which differs only in releasing the query after
 * one run.
 */
package app.project.db;

import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;
import app.entity.ProjectEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class ProjectFlowQueryTask implements Callable {
    /**
     * Shared by all emissions, so call() must leave it unreleased.
     */
    public final RoomSQLiteQuery _statement;
    public final ProjectDaoImpl dao;

    public ProjectFlowQueryTask(ProjectDaoImpl dao, RoomSQLiteQuery _statement) {
        this.dao = dao;
        this._statement = _statement;
    }

    @Override
    public final Object call() {
        Cursor query = DBUtil.query(this.dao.database, this._statement, false, null);
        try {
            // Looking up columns by name keeps SELECT * working if the table's column order
            // changes; a missing column throws here.
            int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "projectId");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "ldapGroup");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "description");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "name");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "selected");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                String str;
                String string;
                String str2;
                String str3;
                if (query.isNull(columnIndex)) {
                    str = null;
                } else {
                    str = query.getString(columnIndex);
                }
                if (query.isNull(columnIndex2)) {
                    string = null;
                } else {
                    string = query.getString(columnIndex2);
                }
                if (query.isNull(columnIndex3)) {
                    str2 = null;
                } else {
                    str2 = query.getString(columnIndex3);
                }
                if (query.isNull(columnIndex4)) {
                    str3 = null;
                } else {
                    str3 = query.getString(columnIndex4);
                }
                // The selected flag is true for any nonzero value, matching the 1 or 0 that
                // ProjectInsertionAdapter writes.
                arrayList.add(new ProjectEntity(str, string, str2, str3, query.getInt(columnIndex5) != 0));
            }
            return arrayList;
        } finally {
            query.close();
        }
    }

    // The query is reused by every emission of the flow, so it is released only here.
    @Override
    public final void finalize() {
        this._statement.release();
    }
}
