package app.project.db;

import app.entity.UserEntity;

import java.util.concurrent.Callable;

/**
 * Inserts one user inside a transaction and returns j6.p_2.a in place of a value.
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
        y3.r_2 roomDatabase = userDao.database;
        roomDatabase.c();
        try {
            userDao.insertAdapter.e(this.user);
            // o() is reached only when the insert does not throw; k() always runs.
            roomDatabase.o();
            return j6.p_2.a;
        } finally {
            roomDatabase.k();
        }
    }
}
