package app.project.db;

import kotlin.Unit;

import androidx.room.RoomDatabase;

import app.entity.UserEntity;

import java.util.concurrent.Callable;

/**
 * Inserts one user inside a transaction and returns Unit.INSTANCE in place of a value.
 */
public final class UserInsertCallable implements Callable<Object> {
    public final UserEntity user;
    public final UserDaoImpl userDao;

    public UserInsertCallable(UserDaoImpl userDao, UserEntity user) {
        this.userDao = userDao;
        this.user = user;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        UserDaoImpl userDao = this.userDao;
        RoomDatabase roomDatabase = userDao.database;
        roomDatabase.beginTransaction();
        try {
            userDao.insertAdapter.insert(this.user);
            // setTransactionSuccessful() is reached only when the insert does not throw;
            // endTransaction() always runs.
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
