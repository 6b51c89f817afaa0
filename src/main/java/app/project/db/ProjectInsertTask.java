/*
 * Inserts one ProjectEntity inside its own transaction through the DAO's shared insertion adapter
 * and returns Unit.INSTANCE once the transaction is marked successful.
 */
package app.project.db;

import kotlin.Unit;

import androidx.room.RoomDatabase;

import app.entity.ProjectEntity;

import java.util.concurrent.Callable;

/**
 * Single-project counterpart of ProjectsInsertTask. If insert() throws, setTransactionSuccessful()
 * is skipped, while endTransaction() still runs.
 */
public final class ProjectInsertTask implements Callable {
    public final ProjectDaoImpl dao;
    public final ProjectEntity project;

    public ProjectInsertTask(ProjectDaoImpl dao, ProjectEntity project) {
        this.dao = dao;
        this.project = project;
    }

    @Override
    public final Object call() {
        ProjectDaoImpl projectDaoImpl = this.dao;
        RoomDatabase roomDatabase = projectDaoImpl.database;
        roomDatabase.beginTransaction();
        try {
            // The adapter's INSERT OR REPLACE means a project that conflicts with an existing row
            // on a unique or primary key overwrites it instead of failing.
            projectDaoImpl.insertionAdapter.insert(this.project);
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
