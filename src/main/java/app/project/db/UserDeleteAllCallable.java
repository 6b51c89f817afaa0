package app.project.db;

import kotlin.Unit;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

/**
 * Clears tbl_user inside a transaction and returns Unit.INSTANCE.
 */
public final class UserDeleteAllCallable implements Callable<Object> {
    public final UserDaoImpl userDao;

    public UserDeleteAllCallable(UserDaoImpl userDao) {
        this.userDao = userDao;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        UserDaoImpl userDao = this.userDao;
        SharedSQLiteStatement sharedSQLiteStatement = userDao.deleteAllAdapter;
        // The statement is taken before beginTransaction() and handed back in finally after
        // endTransaction(), so it returns to the adapter even when the delete throws.
        SupportSQLiteStatement statement = sharedSQLiteStatement.acquire();
        RoomDatabase roomDatabase = userDao.database;
        roomDatabase.beginTransaction();
        try {
            statement.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
            sharedSQLiteStatement.release(statement);
        }
    }
}
