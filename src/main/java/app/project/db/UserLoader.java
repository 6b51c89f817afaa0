/*
 * Reads at most one tbl_user row for UserDaoImpl.getFirst and rebuilds the UserEntity. The stored
 * projects and groups strings are turned back into lists with the same converters the insert
 * adapter used. call() closes the cursor and releases the query in finally, so each loader
 * instance serves a single run. It returns null when the table is empty.
 */
package app.project.db;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import converter.JsonConverters;
import app.entity.UserEntity;

import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import app.converter.Converters;

public final class UserLoader implements Callable<UserEntity> {
    public final UserDaoImpl userDao;
    public final RoomSQLiteQuery query;

    public UserLoader(UserDaoImpl userDao, RoomSQLiteQuery roomSQLiteQuery) {
        this.userDao = userDao;
        this.query = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final UserEntity call() {
        UserEntity userEntity;
        UserDaoImpl userDao = this.userDao;
        RoomDatabase roomDatabase = userDao.database;
        RoomSQLiteQuery roomSQLiteQuery = this.query;
        Cursor cursor = DBUtil.query(roomDatabase, roomSQLiteQuery, false, null);
        try {
            // getColumnIndexOrThrow throws if any of the six columns is missing, before any row is
            // read.
            int loginIndex = CursorUtil.getColumnIndexOrThrow(cursor, "login");
            int accessTokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "accessToken");
            int udidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "udid");
            int deviceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deviceId");
            int projectsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "projects");
            int groupsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "groups");
            // Only the first row is mapped; no row gives null.
            if (cursor.moveToFirst()) {
                String groupsValue;
                String login = cursor.isNull(loginIndex) ? null : cursor.getString(loginIndex);
                String accessToken = cursor.isNull(accessTokenIndex) ? null : cursor.getString(accessTokenIndex);
                String udid = cursor.isNull(udidIndex) ? null : cursor.getString(udidIndex);
                // deviceId is read as an int although the insert adapter binds it as a long.
                int deviceId = cursor.getInt(deviceIdIndex);
                String projectsValue = cursor.isNull(projectsIndex) ? null : cursor.getString(projectsIndex);
                JsonConverters jsonConverters = userDao.jsonConverters;
                // Kotlin's emptyList gives a read-only list, so the projects of a user with no
                // stored projects cannot be added to.
                List emptyList = kotlin.collections.CollectionsKt.emptyList();
                List projects;
                // projects is never null: a NULL column or a null converter result both become
                // an empty list.
                if (projectsValue == null) {
                    projects = emptyList;
                } else {
                    projects = jsonConverters.converter.toProjectList(projectsValue);
                    if (projects == null) {
                        projects = emptyList;
                    }
                }
                // Unlike projects, a NULL groups column is passed to toStringList as null with no
                // fallback here, so that converter alone decides the resulting list.
                if (cursor.isNull(groupsIndex)) {
                    groupsValue = null;
                } else {
                    groupsValue = cursor.getString(groupsIndex);
                }
                List groups = Converters.toStringList(groupsValue);
                userEntity = new UserEntity(login, accessToken, udid, deviceId, projects, groups);
            } else {
                userEntity = null;
            }
            return userEntity;
        } finally {
            // The cursor is closed before the query is released, on both return and exception.
            cursor.close();
            roomSQLiteQuery.release();
        }
    }
}
