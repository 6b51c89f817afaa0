package app.project.db;

import android.os.CancellationSignal;
import app.entity.ProjectEntity;
import projectlist.LoadProjectsContinuation;

import java.util.ArrayList;

public final class ProjectDaoImpl implements ProjectDao {
    public final y3.r_2 database;
    public final ProjectInsertionAdapter insertionAdapter;

    /**
     * One insertion adapter is built per DAO on the same database, so every insert task shares it.
     */
    public ProjectDaoImpl(y3.r_2 __db) {
        this.database = __db;
        this.insertionAdapter = new ProjectInsertionAdapter(__db);
    }

    @Override
    public final Object insertProject(ProjectEntity project, InsertProjectContinuation $completion) {
        return androidx.compose.ui.platform.b0_2.p(database, new ProjectInsertTask(this, project), $completion);
    }

    @Override
    public final Object insertProjects(ArrayList projects, ContinuationUserInsert $completion) {
        return androidx.compose.ui.platform.b0_2.p(this.database, new ProjectsInsertTask(this, projects), $completion);
    }

    /**
     * tbl_project is listed as the table this flow depends on. Keep it matching the table named in
     * the query text.
     */
    @Override
    public final kotlinx.coroutines.flow.f0 observeAllProjects() {
        return androidx.compose.ui.platform.b0_2.m(
                this.database,
                new String[]{"tbl_project"},
                new ProjectFlowQueryTask(this, y3.t_2.h(0, "SELECT * FROM tbl_project"))
        );
    }

    /**
     * Each call builds a new query object and a new cancellation signal, so separate calls never
     * share them.
     */
    @Override
    public final Object getAllProjects(LoadProjectsContinuation $completion) {
        return androidx.compose.ui.platform.b0_2.o(this.database, new CancellationSignal(), new ProjectListQueryTask(this, y3.t_2.h(0, "SELECT * FROM tbl_project")), $completion);
    }

    /**
     * selected is stored as 1 or 0 by the insertion adapter, so "== 1" picks exactly the projects
     * saved as selected.
     */
    @Override
    public final Object getSelectedProjects(SelectedProjectsContinuation $completion) {
        return androidx.compose.ui.platform.b0_2.o(this.database, new CancellationSignal(), new ProjectLoader(this, y3.t_2.h(0, "SELECT * FROM tbl_project WHERE selected == 1")), $completion);
    }
}
