/*
 * Implements UserDao over tbl_user by wrapping each operation in a Callable and passing it to
 * CoroutinesRoom.execute, which runs it for the suspending caller and completes the given
 * Continuation. The two writes pass true for Room's in-transaction flag and the read passes false.
 * The inline insert adapter turns the projects and groups lists into strings before binding them.
 * UserLoader reverses this on reads, using this DAO's jsonConverters instance and the static
 * Converters methods.
 */
package app.project.db;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;

import android.os.CancellationSignal;

import androidx.sqlite.db.SupportSQLiteStatement;

import converter.JsonConverters;
import app.entity.UserEntity;
import androidx.room.CoroutinesRoom;
import app.converter.Converters;

public final class UserDaoImpl implements UserDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter insertAdapter;
    public final UserDeleteAllStatement deleteAllAdapter;
    /**
     * Shared between this adapter's bind and UserLoader, so projects are written and read through
     * the same converter instance.
     */
    public final JsonConverters jsonConverters = new JsonConverters();
    public final Converters typeConverters = new Converters();

    public UserDaoImpl(final RoomDatabase database) {
        this.database = database;
        // An anonymous adapter; as an inner class it reaches jsonConverters through
        // UserDaoImpl.this.
        this.insertAdapter = new EntityInsertionAdapter(database) {
            @Override // SharedSQLiteStatement
            public final String createQuery() {
                // Slots 1 to 6 follow this column list, and bind fills them in the same order.
                return "INSERT OR REPLACE INTO `tbl_user` (`login`,`accessToken`,`udid`,`deviceId`,`projects`,`groups`) VALUES (?,?,?,?,?,?)";
            }

            @Override // EntityInsertionAdapter
            public final void bind(SupportSQLiteStatement statement, Object entity) {
                UserEntity userEntity = (UserEntity) entity;
                String login = userEntity.login;
                if (login == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, login);
                }
                String accessToken = userEntity.accessToken;
                if (accessToken == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, accessToken);
                }
                String udid = userEntity.udid;
                if (udid == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, udid);
                }
                // deviceId is bound as a long; UserLoader reads it back with getInt.
                statement.bindLong(4, userEntity.deviceId);
                UserDaoImpl userDao = UserDaoImpl.this;
                // Projects are serialized through the JSON converter and groups through the static
                // string-list converter. UserLoader uses the matching toProjectList and
                // toStringList.
                statement.bindString(5, userDao.jsonConverters.converter.fromProjectList(userEntity.projects));
                statement.bindString(6, Converters.fromStringList(userEntity.groups));
            }
        };
        this.deleteAllAdapter = new UserDeleteAllStatement(database);
    }

    @Override // app.project.db.UserDao
    public Object insert(final UserEntity entity, final Continuation<? super Unit> completion) {
        UserInsertCallable callable = new UserInsertCallable(this, entity);
        // true asks Room to run the callable in a transaction context; UserInsertCallable also
        // begins and ends its own transaction.
        return CoroutinesRoom.execute(this.database, true, callable, (Continuation) completion);
    }

    @Override // app.project.db.UserDao
    public Object deleteAll(final Continuation<? super Unit> completion) {
        UserDeleteAllCallable callable = new UserDeleteAllCallable(this);
        return CoroutinesRoom.execute(this.database, true, callable, (Continuation) completion);
    }

    @Override // app.project.db.UserDao
    public Object getFirst(final Continuation<? super UserEntity> completion) {
        // LIMIT 1 yields at most one row. With no ORDER BY, the query does not fix which row comes
        // first.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM tbl_user LIMIT 1", 0);
        // Passed to Room so the running query can be cancelled along with the calling coroutine.
        CancellationSignal cancellationSignal = new CancellationSignal();
        // The loader releases this statement after its single run, so it is not released here.
        UserLoader loader = new UserLoader(this, statement);
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, loader, completion);
    }
}
