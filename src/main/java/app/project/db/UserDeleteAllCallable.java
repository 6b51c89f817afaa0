package app.project.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

/**
 * Clears tbl_user inside a transaction and returns j6.p_2.a.
 */
public final class UserDeleteAllCallable implements Callable<Object> {
    public final UserDaoImpl userDao;

    public UserDeleteAllCallable(UserDaoImpl userDao) {
        this.userDao = userDao;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        UserDaoImpl userDao = this.userDao;
        y3.v_2 sharedSQLiteStatement = userDao.deleteAllAdapter;
        // The statement is taken before c() and handed back in finally after k(), so it returns to
        // the adapter even when the delete throws.
        SupportSQLiteStatement statement = sharedSQLiteStatement.a();
        y3.r_2 roomDatabase = userDao.database;
        roomDatabase.c();
        try {
            statement.executeUpdateDelete();
            roomDatabase.o();
            return j6.p_2.a;
        } finally {
            roomDatabase.k();
            sharedSQLiteStatement.c(statement);
        }
    }
}
