package app.project.db;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import app.entity.ProjectEntity;

import java.util.concurrent.Callable;

/**
 * Reads at most one project row from the query it is given and returns it, or null when the result
 * is empty.
 */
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
        Cursor cursor = c2.a_2.y(roomDatabase, roomSQLiteQuery);
        try {
            int projectIdIndex = a2.p_2.a0(cursor, "projectId");
            int ldapGroupIndex = a2.p_2.a0(cursor, "ldapGroup");
            int descriptionIndex = a2.p_2.a0(cursor, "description");
            int nameIndex = a2.p_2.a0(cursor, "name");
            int selectedIndex = a2.p_2.a0(cursor, "selected");
            ProjectEntity projectEntity = null;
            // Only the first row is read; any further rows are ignored.
            if (cursor.moveToFirst()) {
                String projectId = cursor.isNull(projectIdIndex) ? null : cursor.getString(projectIdIndex);
                String ldapGroup = cursor.isNull(ldapGroupIndex) ? null : cursor.getString(ldapGroupIndex);
                String description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                // Any nonzero integer in selected counts as true.
                boolean selected = cursor.getInt(selectedIndex) != 0;
                projectEntity = new ProjectEntity(projectId, ldapGroup, description, name, selected);
            }
            return projectEntity;
        } finally {
            cursor.close();
            roomSQLiteQuery.release();
        }
    }
}
