package app.project.db;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import converter.JsonConverters;
import app.entity.UserEntity;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads the single user row from a LIMIT 1 query, or returns null when the table is empty.
 */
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
        Cursor cursor = c2.a_2.y(roomDatabase, roomSQLiteQuery);
        try {
            int loginIndex = a2.p_2.a0(cursor, "login");
            int accessTokenIndex = a2.p_2.a0(cursor, "accessToken");
            int udidIndex = a2.p_2.a0(cursor, "udid");
            int deviceIdIndex = a2.p_2.a0(cursor, "deviceId");
            int projectsIndex = a2.p_2.a0(cursor, "projects");
            int groupsIndex = a2.p_2.a0(cursor, "groups");
            if (cursor.moveToFirst()) {
                String groupsValue;
                String login = cursor.isNull(loginIndex) ? null : cursor.getString(loginIndex);
                String accessToken = cursor.isNull(accessTokenIndex) ? null : cursor.getString(accessTokenIndex);
                String udid = cursor.isNull(udidIndex) ? null : cursor.getString(udidIndex);
                int deviceId = cursor.getInt(deviceIdIndex);
                String projectsValue = cursor.isNull(projectsIndex) ? null : cursor.getString(projectsIndex);
                JsonConverters jsonConverters = userDao.jsonConverters;
                List emptyList = kotlin.collections.CollectionsKt.emptyList();
                List projects;
                // projects is never null: a NULL column or a null converter result both become
                // k6.y_2.a.
                if (projectsValue == null) {
                    projects = emptyList;
                } else {
                    projects = jsonConverters.converter.b(projectsValue);
                    if (projects == null) {
                        projects = emptyList;
                    }
                }
                if (cursor.isNull(groupsIndex)) {
                    groupsValue = null;
                } else {
                    groupsValue = cursor.getString(groupsIndex);
                }
                // groupsValue may be null here. Unlike projects, no fallback is applied in this
                // method.
                List groups = androidx.compose.ui.platform.b0_2.D(groupsValue);
                userEntity = new UserEntity(login, accessToken, udid, deviceId, projects, groups);
            } else {
                userEntity = null;
            }
            return userEntity;
        } finally {
            cursor.close();
            // The query is released after one use, so each getFirst call builds its own.
            roomSQLiteQuery.release();
        }
    }
}
