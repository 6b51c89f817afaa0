package app.project.db;

import app.entity.ProjectEntity;
import projectlist.LoadProjectsContinuation;

import java.util.ArrayList;

/**
 * Methods taking a continuation are suspend-style calls. observeAllProjects instead returns a flow
 * of the whole table.
 */
public interface ProjectDao {
    kotlinx.coroutines.flow.f0 observeAllProjects();

    Object getAllProjects(LoadProjectsContinuation continuation);

    Object getSelectedProjects(SelectedProjectsContinuation continuation);

    Object insertProject(ProjectEntity projectEntity, InsertProjectContinuation continuation);

    Object insertProjects(ArrayList projects, ContinuationUserInsert continuation);
}
