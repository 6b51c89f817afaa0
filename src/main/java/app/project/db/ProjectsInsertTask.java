package app.project.db;

import kotlin.Unit;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Inserts every project between beginTransaction() and setTransactionSuccessful().
 */
public final class ProjectsInsertTask implements Callable {
    public final ProjectDaoImpl dao;
    public final List projects;

    public ProjectsInsertTask(ProjectDaoImpl dao, List projects) {
        this.dao = dao;
        this.projects = projects;
    }

    @Override
    public final Object call() {
        ProjectDaoImpl projectDaoImpl = this.dao;
        RoomDatabase roomDatabase = projectDaoImpl.database;
        roomDatabase.beginTransaction();
        try {
            ProjectInsertionAdapter adapter = projectDaoImpl.insertionAdapter;
            // All projects are bound and inserted through one shared statement.
            SupportSQLiteStatement statement = adapter.acquire();
            try {
                // Each pass rebinds all five parameters, so no value carries over from the previous
                // entity. An empty list inserts nothing but still reaches
                // setTransactionSuccessful().
                for (Object entity : this.projects) {
                    adapter.bind(statement, entity);
                    statement.executeInsert();
                }
            } finally {
                // The statement is handed back before setTransactionSuccessful(), even when an
                // insert throws. In that case setTransactionSuccessful() is skipped.
                adapter.release(statement);
            }
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
