package app.project.db;

import app.entity.ProjectEntity;

import java.util.concurrent.Callable;

/**
 * Single-project counterpart of ProjectsInsertTask. If e() throws, o() is skipped, while k() still
 * runs.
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
        y3.r_2 roomDatabase = projectDaoImpl.database;
        roomDatabase.c();
        try {
            projectDaoImpl.insertionAdapter.e(this.project);
            roomDatabase.o();
            return j6.p_2.a;
        } finally {
            roomDatabase.k();
        }
    }
}
