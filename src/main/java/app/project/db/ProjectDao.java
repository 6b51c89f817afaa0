/*
 * Declares data access for the project table: observeAllProjects returns a Flow, while the other
 * four take a Continuation and return an Object, the shape Kotlin suspend functions have when seen
 * from Java.
 */
package app.project.db;

import kotlinx.coroutines.flow.Flow;

import app.entity.ProjectEntity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import java.util.List;

import java.util.ArrayList;

public interface ProjectDao {
    Flow<List<ProjectEntity>> observeAllProjects();

    Object getAllProjects(Continuation<? super List<ProjectEntity>> continuation);

    Object getSelectedProject(Continuation<? super ProjectEntity> continuation);

    Object insertProject(ProjectEntity projectEntity, Continuation<? super Unit> continuation);

    Object insertProjects(List<ProjectEntity> projects, Continuation<? super Unit> continuation);
}
