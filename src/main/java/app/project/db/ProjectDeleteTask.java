package app.project.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

/**
 * Deletes the project whose id is bound as the only statement parameter. It returns j6.p_2.a, not
 * a row count.
 */
public final class ProjectDeleteTask implements Callable {
    public final EventDaoImpl dao;
    public final long projectId;

    public ProjectDeleteTask(EventDaoImpl dao, long projectId) {
        this.dao = dao;
        this.projectId = projectId;
    }

    @Override
    public final Object call() {
        long j = this.projectId;
        y3.v_2 sharedSQLiteStatement = this.dao.deleteAdapter;
        SupportSQLiteStatement supportSQLiteStatement = sharedSQLiteStatement.a();
        // The id is bound before c() runs, so binding never happens inside the try block.
        supportSQLiteStatement.bindLong(1, j);
        y3.r_2 roomDatabase = this.dao.database;
        roomDatabase.c();
        try {
            supportSQLiteStatement.executeUpdateDelete();
            // o() is reached only if the delete returned normally. k() and the statement hand-back
            // in finally always run.
            roomDatabase.o();
            return j6.p_2.a;
        } finally {
            roomDatabase.k();
            sharedSQLiteStatement.c(supportSQLiteStatement);
        }
    }
}
