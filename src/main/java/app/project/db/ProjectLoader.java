/*
 * Reads the first row of a query over project columns and returns it as a ProjectEntity, or null
 * when no row matches. The database comes from ProjectDaoImpl's database field and the query
 * arrives already built. call() closes the cursor and then releases the query in finally, so the
 * query must not be run again after a call. The result is typed as Object to match
 * Callable<Object>.
 */
package app.project.db;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import app.entity.ProjectEntity;

import java.util.concurrent.Callable;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class ProjectLoader implements Callable<Object> {
    public final ProjectDaoImpl projectDao;
    public final RoomSQLiteQuery query;

    public ProjectLoader(ProjectDaoImpl projectDao, RoomSQLiteQuery query) {
        this.projectDao = projectDao;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        ProjectDaoImpl projectDao = this.projectDao;
        RoomDatabase roomDatabase = projectDao.database;
        RoomSQLiteQuery roomSQLiteQuery = this.query;
        Cursor cursor = DBUtil.query(roomDatabase, roomSQLiteQuery, false, null);
        try {
            // getColumnIndexOrThrow throws if any of the five columns is missing, before a row is
            // read.
            int projectIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "projectId");
            int ldapGroupIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ldapGroup");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int selectedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "selected");
            ProjectEntity projectEntity = null;
            // Only the first row is read, and any further rows are ignored.
            if (cursor.moveToFirst()) {
                String projectId = cursor.isNull(projectIdIndex) ? null : cursor.getString(projectIdIndex);
                String ldapGroup = cursor.isNull(ldapGroupIndex) ? null : cursor.getString(ldapGroupIndex);
                String description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                // Any nonzero integer reads as selected.
                boolean selected = cursor.getInt(selectedIndex) != 0;
                projectEntity = new ProjectEntity(projectId, ldapGroup, description, name, selected);
            }
            return projectEntity;
        } finally {
            // The cursor is closed first and the query is released second, both on return and when
            // mapping throws.
            cursor.close();
            roomSQLiteQuery.release();
        }
    }
}
