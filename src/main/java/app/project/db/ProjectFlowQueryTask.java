package app.project.db;

import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;
import app.entity.ProjectEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Same row mapping as ProjectListQueryTask, but the task outlives a single call.
 */
public final class ProjectFlowQueryTask implements Callable {
    public final RoomSQLiteQuery _statement;
    public final ProjectDaoImpl dao;

    public ProjectFlowQueryTask(ProjectDaoImpl dao, RoomSQLiteQuery _statement) {
        this.dao = dao;
        this._statement = _statement;
    }

    @Override
    public final Object call() {
        // Each call opens its own cursor and closes it in finally. _statement is left intact for
        // the next call.
        Cursor query = c2.a_2.y(this.dao.database, this._statement);
        try {
            int columnIndex = a2.p_2.a0(query, "projectId");
            int columnIndex2 = a2.p_2.a0(query, "ldapGroup");
            int columnIndex3 = a2.p_2.a0(query, "description");
            int columnIndex4 = a2.p_2.a0(query, "name");
            int columnIndex5 = a2.p_2.a0(query, "selected");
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
                // The four string columns may be null. selected is true for any nonzero value.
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
