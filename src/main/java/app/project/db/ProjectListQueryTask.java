/*
 * Runs a tbl_project query once for getAllProjects and returns its rows as an ArrayList of
 * ProjectEntity. Columns are resolved by name, each row's four text columns are copied with NULL
 * kept as null, and the selected column reads as true when nonzero. The cursor and the query are
 * both released when call() ends, whether normally or by exception.
 */
package app.project.db;

import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;
import app.entity.ProjectEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class ProjectListQueryTask implements Callable {
    /**
     * Owned by this task: call() releases it, so each task instance can run only once.
     */
    public final RoomSQLiteQuery _statement;
    public final ProjectDaoImpl dao;

    public ProjectListQueryTask(ProjectDaoImpl dao, RoomSQLiteQuery _statement) {
        this.dao = dao;
        this._statement = _statement;
    }

    @Override
    public final Object call() {
        Cursor query = DBUtil.query(this.dao.database, this._statement, false, null);
        try {
            int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "projectId");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "ldapGroup");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "description");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "name");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "selected");
            // Pre-sized to the cursor's row count; an empty table gives an empty list, not null.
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
                arrayList.add(new ProjectEntity(str, string, str2, str3, query.getInt(columnIndex5) != 0));
            }
            return arrayList;
        } finally {
            query.close();
            // Unlike ProjectFlowQueryTask, this task releases the query right after its single
            // read.
            this._statement.release();
        }
    }
}
