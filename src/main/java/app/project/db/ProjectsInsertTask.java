package app.project.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Inserts every project between c() and o().
 */
public final class ProjectsInsertTask implements Callable {
    public final ProjectDaoImpl dao;
    public final List projects;

    public ProjectsInsertTask(ProjectDaoImpl dao, ArrayList projects) {
        this.dao = dao;
        this.projects = projects;
    }

    @Override
    public final Object call() {
        ProjectDaoImpl projectDaoImpl = this.dao;
        y3.r_2 roomDatabase = projectDaoImpl.database;
        roomDatabase.c();
        try {
            ProjectInsertionAdapter adapter = projectDaoImpl.insertionAdapter;
            // All projects are bound and inserted through one shared statement.
            SupportSQLiteStatement statement = adapter.a();
            try {
                // Each pass rebinds all five parameters, so no value carries over from the
                // previous entity. An empty list inserts nothing but still reaches o().
                for (Object entity : this.projects) {
                    adapter.d(statement, entity);
                    statement.executeInsert();
                }
            } finally {
                // The statement is handed back before o(), even when an insert throws. In that
                // case o() is skipped.
                adapter.c(statement);
            }
            roomDatabase.o();
            return j6.p_2.a;
        } finally {
            roomDatabase.k();
        }
    }
}
